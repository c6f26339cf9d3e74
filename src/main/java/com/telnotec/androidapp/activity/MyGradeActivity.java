/*
 * Shows the user's learning progress: today's percentage in a circular gauge, totals, a
 * description line and a bar chart of minutes per time slot, with a share action. initView sets up
 * the loading dialog, a LoadingStatePage in fl_content, a red title bar and the presenter. Every
 * onResume calls reloadData, which first restyles the bar by network and login state and then asks
 * the presenter for the current user's grade. The presenter answers through showGrade, which fills
 * the views and reveals ll_content, or through showWarning for errors. onActivityResult passes
 * activity results on to the share library.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.MyGradeBean;
import com.telnotec.androidapp.customView.CircleProgressView;
import com.telnotec.androidapp.customView.HistogramView;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.MyGradePresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.ShareHelper;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import contract.MyGradeContract;

/**
 * 我的成绩
 */
public class MyGradeActivity extends BaseActivity implements MyGradeContract.View {
    private Unbinder unbinder;
    @BindView(R.id.chat_bar)
    HistogramView chat_bar;
    @BindView(R.id.tv_TodayPercent)
    TextView tv_TodayPercent;
    @BindView(R.id.tv_TotalVideoCount)
    TextView tv_TotalVideoCount;
    @BindView(R.id.tv_WatchVideoLength)
    TextView tv_WatchVideoLength;
    @BindView(R.id.cir_pro)
    CircleProgressView cir_pro;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.common_titile)
    RelativeLayout common_titile;
    @BindView(R.id.bottom_line)
    View bottom_line;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_des)
    TextView tv_des;
    private Context context;
    /**
     * Title-bar and status-bar color of the red style; it is set in initView and again in
     * applyStatusBarStyle when that style is chosen.
     */
    private int color;
    private MyGradePresenter presenter;
    /**
     * Parallel lists rebuilt on every showGrade: entry i of timeLabels is the x label for the bar
     * whose value is entry i of minuteValues.
     */
    private ArrayList<String> timeLabels;
    private ArrayList<Integer> minuteValues;
    private LoadingDialog loadingDialog; // loading提示框
    private LoadingStatePage loadingPage;

    @OnClick({R.id.btn_back, R.id.iv_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_share:
                ShareHelper share = new ShareHelper(this);
                // Shares a fixed link, title and message through ShareHelper; iv_share is visible
                // only in the red style.
                share.share("https://www.learning.example/app/", "全套精品课程免费学", "我正在乐学堂免费学习，快来和我一起上岸吧！");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grade);
        context = this;
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields back to null, so no view field may be used after
        // this point.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the first load, the styling and every refresh on
        // return all start here.
        reloadData();
    }

    /**
     * 显示成绩
     */
    @Override
    public void showGrade(MyGradeBean myGradeBean) {
        MyGradeBean.InfoBean infoBean = myGradeBean.getInfo();
        // A null info block leaves every view as it was, and ll_content keeps whatever visibility
        // it already had.
        if (infoBean != null) {
            int learnMin = infoBean.getLearnMin();
            int maxLength = infoBean.getMaxLength();
            int todayPercent = infoBean.getTodayPercent();
            int totalPercent = infoBean.getTotalPercent();
            int totalVideoCount = infoBean.getTotalVideoCount();
            int watchVideoLength = infoBean.getWatchVideoLength();
            List<MyGradeBean.InfoBean.WeakListBean> weakList = infoBean.getWeakList();

            // todayPercent drives both the gauge text and its fill.
            cir_pro.setmText(String.valueOf(todayPercent));
            cir_pro.setProgress(todayPercent);
            tv_TotalVideoCount.setText(totalVideoCount + "个");
            tv_WatchVideoLength.setText(watchVideoLength + "分");
            // The view named for today shows totalPercent followed by a percent sign, while
            // today's value appears only on the gauge.
            tv_TodayPercent.setText(totalPercent + "%");
            // A zero todayPercent uses the fixed default text; otherwise learnMin and todayPercent
            // fill the template in that order, for example 30 and 45.
            if (todayPercent != 0) {
                String description = String.format(getResources().getString(R.string.gride_learning_progress), learnMin, todayPercent);
                tv_des.setText(description);
            } else {
                tv_des.setText(getResources().getString(R.string.gride_learning_progress_defult));
            }


            // Clearing before refilling keeps labels and bars from piling up, since showGrade runs
            // again after every resume.
            timeLabels.clear();
            minuteValues.clear();
            // Each WeakListBean gives one x label and one bar value, added in the same order so
            // the two lists stay aligned.
            for (int i = 0; i < weakList.size(); i++) {
                MyGradeBean.InfoBean.WeakListBean weakListBean = weakList.get(i);
                timeLabels.add(weakListBean.getTimeStr());
                minuteValues.add(weakListBean.getCurrentMin());
            }
            // The y axis gets two labels, half and full maxLength, using integer division: a
            // maxLength of 45 gives "22" and "45".
            String[] yLables = {String.valueOf(maxLength / 2), String.valueOf(maxLength)};
            String[] xLables = new String[timeLabels.size()];
            // toArray fills the presized array when it is large enough, so xLables ends up with
            // exactly one label per bar.
            xLables = timeLabels.toArray(xLables);
            Integer[] data = minuteValues.toArray(new Integer[minuteValues.size()]);
            // maxLength is passed as the chart's top value as well as the source of the y labels.
            chat_bar.setData(data, yLables, maxLength);
            chat_bar.setXLabels(xLables);
            // The content block is made visible only after a non-null info block has been applied.
            ll_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showWarning(String message) {
        // Errors go to the state page's login-message view instead of a toast.
        loadingPage.showLoginMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library, so share flows started from iv_share can receive
        // what the launched screen returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void applyStatusBarStyle() {
        // The red style with a share button is used only when the device is online and the user is
        // logged in; otherwise the bar turns white with black text, the bottom line is shown and
        // the share button is hidden.
        if (CommonUtils.isNetworkConnected(this) && UserSettings.isLogin()) {
            bottom_line.setVisibility(View.GONE);
            color = context.getResources().getColor(R.color.color_ff5848);
            StatusBarUtils.setStatusBarColor(this, color);
            StatusBarUtils.setDarkMode(this);
            common_titile.setBackgroundColor(color);
            iv_share.setVisibility(View.VISIBLE);
            tv_title.setText("学习进度");
            tv_title.setTextColor(context.getResources().getColor(R.color.color_white));
            btn_back.setImageResource(R.drawable.white_back);
        } else {
            tv_title.setText("学习进度");
            bottom_line.setVisibility(View.VISIBLE);
            StatusBarUtils.setStatusBarColor(this, Color.WHITE);
            StatusBarUtils.setLightMode(this);
            common_titile.setBackgroundColor(getResources().getColor(R.color.color_white));
            iv_share.setVisibility(View.GONE);
            tv_title.setTextColor(Color.BLACK);
            btn_back.setImageResource(R.drawable.ti_back);
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        loadingDialog = new LoadingDialog(context);
        loadingPage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                reloadData();
            }

            @Override
            public void onLoginClick() {

            }
        };
        fl_content.addView(loadingPage);
        // Starts in the red style. applyStatusBarStyle in reloadData then picks the final style on
        // each resume.
        color = context.getResources().getColor(R.color.color_ff5848);
        StatusBarUtils.setStatusBarColor(this, color);
        StatusBarUtils.setDarkMode(this);
        common_titile.setBackgroundColor(color);
        bottom_line.setVisibility(View.GONE);
        btn_back.setImageResource(R.drawable.white_back);
        iv_share.setVisibility(View.VISIBLE);
        tv_title.setText("学习进度");
        tv_title.setTextColor(context.getResources().getColor(R.color.color_white));
        // Both lists are created here, before any load starts, so showGrade can always clear and
        // refill them.
        timeLabels = new ArrayList<>();
        minuteValues = new ArrayList<>();
        presenter = new MyGradePresenter(this);
    }

    @Override
    protected void reloadData() {
        applyStatusBarStyle();
        if (loadingPage.checkAndShowState()) {
            // A null user id is sent to the presenter as an empty string.
            presenter.onGradeSelected(UserSettings.getUserTableId() == null ? "" : UserSettings.getUserTableId());
        }
    }
}
