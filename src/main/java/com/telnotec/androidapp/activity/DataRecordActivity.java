/*
 * Shows a signed-in user's practice report: a circular accuracy gauge with answer count and streak
 * days, and a list of accuracy per question type. Each resume runs reloadData, which restyles the
 * title bar. If the loading page reports a usable state, reloadData also starts a chain of three
 * presenter requests: self info, then the per-type report, then its details. Each result callback
 * fills part of the screen and fires the next request. The list rows are rebuilt in showReport,
 * and their counts and rates are filled in showReportDes by position. The adapter holds the
 * dataList created in initViews, so that list is cleared and refilled in place rather than
 * replaced.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.DataInfoBean;
import com.telnotec.androidapp.been.DataReportBean;
import com.telnotec.androidapp.been.DataReportDes;
import com.telnotec.androidapp.been.TiKuSelfInfoBean;
import com.telnotec.androidapp.customView.CircleBarView;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.DataReportPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.ShareHelper;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import contract.DataReportContract;

public class DataRecordActivity extends BaseActivity implements DataReportContract.View{
    public static final String TAG = "DataRecordActivity";
    @BindView(R.id.common_titile)
    RelativeLayout common_titile;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bottom_line)
    View bottom_line;//标题底部线
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.cir_pro)
    CircleBarView cir_pro;
    @BindView(R.id.tv_count_des)
    TextView tv_count_des;
    @BindView(R.id.tv_accuracy_rate_des)
    TextView tv_accuracy_rate_des;
    @BindView(R.id.tv_keep_des)
    TextView tv_keep_des;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rlv_data_report)
    RecyclerView rlv_data_report;

    private Context context;
    private LoadingDialog loadingDialog;
    private LoadingStatePage loadingPage;
    /**
     * classId is read once in initViews and sent with the report requests; themeColor is set only
     * for the online, logged-in title bar.
     */
    private int themeColor, classId;
    private Unbinder unbinder;

    private LoadMoreWrapper loadMoreWrapper;
    private List<DataInfoBean> dataList = new ArrayList<>();
    private List<String> questionTypes;

    private DataReportPresenter presenter;

    private void updateTitleBar() {
        // Blue theme only when there is a network connection and a logged-in user; this runs on
        // every resume, so coming back from login switches the bar.
        if (CommonUtils.isNetworkConnected(this) && UserSettings.isLogin()) {
            bottom_line.setVisibility(View.GONE);
            themeColor = Color.parseColor("#0068C5");
            StatusBarUtils.setStatusBarColor(this, themeColor);
            StatusBarUtils.setDarkMode(this);
            common_titile.setBackgroundColor(themeColor);
            iv_share.setVisibility(View.GONE);
            tv_title.setText("数据报告");
            tv_title.setTextColor(context.getResources().getColor(R.color.color_white));
            btn_back.setImageResource(R.drawable.white_back);
        } else {//未联网或未登录
            tv_title.setText("数据报告");
            bottom_line.setVisibility(View.VISIBLE);
            StatusBarUtils.setStatusBarColor(this, Color.WHITE);
            StatusBarUtils.setLightMode(this);
            common_titile.setBackgroundColor(getResources().getColor(R.color.color_white));
            iv_share.setVisibility(View.GONE);
            tv_title.setTextColor(Color.BLACK);
            btn_back.setImageResource(R.drawable.ti_back);
        }
    }

    @OnClick({R.id.btn_back, R.id.iv_share})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_share:
                String shareTitle = "系统题库练习，精品课程免费学";
                String shareContent = "我已在示例学堂生成刷题报告，快来和我一起上岸吧";
                ShareHelper shareHelper =new ShareHelper(this);
                shareHelper.share("https://www.share-site.example/app/", shareTitle, shareContent);
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void showReport(DataReportBean bean) {
        // Rebuilds the list rows from scratch, one per question type in response order, with only
        // id and name set; counts and rates arrive later in showReportDes.
        List<DataReportBean.InfoBean> info = bean.getInfo();
        questionTypes = new ArrayList<>();
        // Cleared in place because the adapter holds this same list object; assigning a new list
        // would leave the RecyclerView showing the old one.
        dataList.clear();
        for (DataReportBean.InfoBean ib : info) {
            String name = ib.getQuestionTypeName();
            questionTypes.add(name.trim());
            DataInfoBean dataInfoBean = new DataInfoBean();
            dataInfoBean.setQuestionTypeId(ib.getQuestionTypeId());
            dataInfoBean.setQuestionTypeName(ib.getQuestionTypeName());
            dataList.add(dataInfoBean);
        }
        loadMoreWrapper.notifyDataSetChanged();
        // Second hop of the chain; the user table id must parse as an int or parseInt throws
        // NumberFormatException.
        presenter.requestReportDes(classId, 1, Integer.parseInt(UserSettings.getUserTableId()));
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String msg) {
        loadingPage.showLoginMessage(msg);
    }

    @Override
    public void showError(String error) {
        ToastUtils2.showCenterToast(context, error);
    }

    @Override
    public void showSelfInfo(TiKuSelfInfoBean selfInfoBean) {
        LogUtils.logWarn(TAG, selfInfoBean.toString());
        List<TiKuSelfInfoBean.ListContainerBean> listContainer = selfInfoBean.getListContainer();
        // Only the first container entry is shown, so an empty list throws
        // IndexOutOfBoundsException here before the report request is made.
        TiKuSelfInfoBean.ListContainerBean listContainerBean = listContainer.get(0);
        // Animates the gauge to the correct rate; its label text comes from formatProgress through
        // the listener set in initViews.
        cir_pro.animateTo(listContainerBean.getCorrectRate(), 300);
        tv_count_des.setText(String.valueOf(listContainerBean.getAnswerQuantity() + "道"));
        tv_keep_des.setText(String.valueOf(listContainerBean.getInsistDays() + "天"));
        tv_accuracy_rate_des.setText(String.valueOf(listContainerBean.getCorrectRate() + "%"));
        //拿到self数据之后请求下半部分的数据
        presenter.requestReport(classId, Integer.parseInt(UserSettings.getUserTableId()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share library so it can finish shares started from the share
        // icon.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_data_record);
        unbinder = ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        context = this;
        initViews();
    }

    private void initViews() {
        presenter = new DataReportPresenter(this);
        tv_title.setText("数据报告");
        // The gauge writes its formatted progress into tv_progress through this listener.
        cir_pro.setTextView(tv_progress);
        cir_pro.setOnAnimationListener((value, scale, total) -> {
            return formatProgress(value, scale, total);
        });
        // Retry reruns the whole load; the login button opens LoginActivity, and coming back
        // triggers onResume and thus a reload.
        loadingPage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                reloadData();
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
        };
        fl_content.addView(loadingPage);
        loadingDialog = new LoadingDialog(context);
        // getClassIdArray(1) picks screen_free_class_id, and the element at index 1 is parsed; a
        // non-numeric entry would throw NumberFormatException.
        classId = Integer.parseInt(getResources().getStringArray(getClassIdArray(1))[1]);

        rlv_data_report.setLayoutManager(new LinearLayoutManager(context));
        // Replaces the list from the field initializer before the adapter is built, so the adapter
        // and every later update share this object.
        dataList = new ArrayList<>();
        //题库佳绩列表
        CommonAdapter adapter = new CommonAdapter(context, R.layout.data_report_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_count = holder.getView(R.id.tv_count);
                TextView tv_rate = holder.getView(R.id.tv_rate);
                DataInfoBean dataInfoBean = dataList.get(position);
                if (dataInfoBean != null) {
                    tv_title.setText(dataInfoBean.getQuestionTypeName());
                }
                tv_count.setText("答题数量 " + dataInfoBean.getAnswerCount());
                tv_rate.setText("准确率 " + dataInfoBean.getRate() + "%");
            }
        };
        // The RecyclerView gets the wrapper, so changes are announced through
        // loadMoreWrapper.notifyDataSetChanged rather than the inner adapter.
        loadMoreWrapper = new LoadMoreWrapper<>(adapter);
        rlv_data_report.setAdapter(loadMoreWrapper);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs on every resume, not just in onCreate, so the report refreshes each time
        // the screen comes back.
        reloadData();
    }

    @Override
    public void showReportDes(DataReportDes dataReportDes) {
        List<DataReportDes.InfoBean> info = dataReportDes.getInfo();
        if (info != null && info.size() > 0) {
            // Matched by index: the i-th detail entry updates the i-th question type, so an info
            // list longer than dataList throws IndexOutOfBoundsException.
            for (int i = 0; i < info.size(); i++) {
                info.get(i).getRate();
                DataInfoBean dataInfoBean = dataList.get(i);
                dataInfoBean.setAnswerCount(info.get(i).getAnswerCount());
                dataInfoBean.setRate(info.get(i).getRate());
                dataList.set(i, dataInfoBean);
            }
            loadMoreWrapper.notifyDataSetChanged();
        }
        // The content block is revealed even when info is null or empty.
        ll_content.setVisibility(View.VISIBLE);
    }

    @Override
    protected void reloadData() {//刷新
        updateTitleBar();
        // checkAndShowState decides whether to request; when it returns false, no request is sent.
        if (loadingPage.checkAndShowState()) {
            presenter.requestSelfInfo(UserSettings.getUserTableId());
        }
    }
    private static String formatProgress(float value, float scale, float total) {
        // With value 45, scale 1 and total 100 this gives 45 * 1 / 100 * 100 = 45.0, printed as
        // 45.0; the format uses the default locale, so some locales print a comma.
        return String.format("%.1f", value * scale / total * 100.f) ;
    }
    private int getClassIdArray(int isScreenFree) {
        // Any argument other than 0 selects screen_free_class_id; initViews passes 1.
        return isScreenFree == 0 ? R.array.screen_free_class_id_test :
                R.array.screen_free_class_id;
    }
}
