/*
 * Shows the answer explanations of a report as swipeable pages and lets the user collect or
 * uncollect the question on the current page. Each onResume refetches the list through
 * WrongQuestionPresenter, and the explain_tag extra chooses between analysis and favorites;
 * showAnalysisList then fills the pager and the header labels. A collect click changes the icon at
 * once, stores the page and the requested state in pendingCollectPosition and pendingCollectState,
 * and sends onNoteChanged. showEmpty later confirms the change and caches that state in
 * collectStates, which updateCollectView prefers over the server's isCollect until the next
 * reload.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.expalinadapter.JieXiAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.WrongQuestionPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import contract.QuestionAnalysisContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as the presenter's view: showLoading, hideLoading, showMessage, showAnalysisList and
 * showEmpty are its callbacks, and showEmpty is treated here as the success reply to a collect
 * change.
 */
public class MockExpalinActivity extends BaseActivity implements QuestionAnalysisContract.View {

    @BindView(R.id.tv_datika_title)
    TextView tv_datika_title;
    @BindView(R.id.vp_mockjiexi_content)
    ViewPager vp_mockjiexi_content;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.ll_jiexi)
    LinearLayout ll_jiexi;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;

    private JieXiAdapter adapter;
    private Context context;
    /**
     * Backs the adapter and every index lookup; this same list instance is passed to
     * adapter.setData and is refilled in place on each load.
     */
    private List<TiKuJiXiBean.ListContainerBean> explainList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private LoadingStatePage loadingStatePage;
    private WrongQuestionPresenter presenter;
    private Unbinder unbinder;
    private String reportId;
    /**
     * Compared against explain_no_all in reloadData; any other value, including null, loads
     * favorites.
     */
    private String explainTag;

    private int sbjId;
    private int collectState; // 1 已收藏, 0 未收藏
    private String paperId;
    private int currentPosition = 0; // 当前分页
    /**
     * Maps page position to the collect state last confirmed by showEmpty, stored as the String
     * "0" or "1". Entries are cleared on each list reload and take precedence over the server's
     * isCollect in updateCollectView.
     */
    private SparseArray collectStates = new SparseArray();
    private int pendingCollectPosition; // page of the last collect request sent
    private int pendingCollectState; // state requested by the last collect request sent

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_explain);
        // Binding must follow setContentView, because it looks up views in the window's decor
        // view; unbind in onDestroy releases them.
        unbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        // initViews creates the presenter and loadingStatePage, which the first onResume call to
        // reloadData needs.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null, and a second call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the activity returns to the foreground; the reload also resets
        // collectStates through showAnalysisList.
        reloadData();
    }

    @Override
    protected void reloadData() {
        // Sends a request only when checkAndShowState returns true; otherwise nothing is
        // requested.
        if (loadingStatePage.checkAndShowState()) {
            if ("explain_no_all".equals(explainTag)) {
                presenter.onAnalysisSelected(reportId);
            } else {
                presenter.onFavorite(reportId);
            }
        }
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(context);
        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        // Both extras must be read before the first reloadData, which passes reportId to the
        // presenter.
        explainTag = getIntent().getStringExtra("explain_tag");
        reportId = getIntent().getStringExtra("reportID");
        presenter = new WrongQuestionPresenter(this);
        // Retry repeats the same fetch; the login button opens LoginActivity with goToPageType 0.
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                MockExpalinActivity.this.reloadData();
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(MockExpalinActivity.this.context, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                MockExpalinActivity.this.startActivity(intent);
            }
        };
        fl_content.addView(loadingStatePage);
        // Starts without data; showAnalysisList supplies the list through setData.
        adapter = new JieXiAdapter(context, null);
        // Keeps one page on each side of the current one built, so adjacent explanations are ready
        // when the user swipes to them.
        vp_mockjiexi_content.setOffscreenPageLimit(1);
        vp_mockjiexi_content.setAdapter(adapter);
        vp_mockjiexi_content.setOnPageChangeListener(pageChangeListener);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {// 选中页
            currentPosition = position;
            // First resets collectState from the server's isCollect, turning any value other than
            // 1 into 0 (for example "2" gives 0); updateCollectView then lets a cached, confirmed
            // state override it.
            collectState = Integer.parseInt(explainList.get(currentPosition).getIsCollect());
            if (collectState != 1) {
                collectState = 0;
            }
            // The labels are 1-based: page index 2 of a 10-item list shows 3 and /10.
            mTvCurrentNum.setText(String.valueOf(currentPosition + 1));
            mTvTotalNum.setText("/" + String.valueOf(explainList.size()));
            tv_special_titile.setText(explainList.get(currentPosition).getSpecialName());
            updateCollectView();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public void showAnalysisList(List<TiKuJiXiBean.ListContainerBean> analysisList) {
        // The list is refilled in place and the cache is cleared, so cached states from the
        // previous load never apply to the new list.
        explainList.clear();
        explainList.addAll(analysisList);
        collectStates.clear();
        // Clamps the remembered page to the new size: position 5 with 3 items becomes 2, and an
        // empty list gives 0.
        if (currentPosition >= explainList.size()) {
            currentPosition = Math.max(explainList.size() - 1, 0);
        }
        // Returns before the labels and updateCollectView, because both index into the list.
        if (explainList.isEmpty()) {
            adapter.setData(explainList);
            return;
        }
        tv_special_titile.setText(explainList.get(currentPosition).getSpecialName());
        mTvCurrentNum.setText(String.valueOf(currentPosition + 1));
        mTvTotalNum.setText("/" + String.valueOf(explainList.size()));
        adapter.setData(explainList);
        updateCollectView();
        // The explanation area becomes visible only after a non-empty load.
        ll_jiexi.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        if (!isFinishing()) {
            loadingDialog.showWithMessage(context, "正在加载...", true, null);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String message) {
        loadingStatePage.showLoginMessage(message);
    }

    @OnClick({R.id.btn_datika_back, R.id.iv_shoucang, R.id.tv_soucang})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
            case R.id.tv_soucang:
            case R.id.iv_shoucang:
                // The network check comes before any state change, so an offline click leaves the
                // icon and collectState as they were.
                if (!CommonUtils.isNetworkConnected(context)) {
                    ToastUtils2.showCenterToast(context, "亲，请检查网络");
                    break;
                }
                // sbjId is kept in a field because the cancel dialog's OK listener sends it later.
                sbjId = explainList.get(currentPosition).getSbjId();

                // State 1 asks for confirmation before uncollecting; state 0 collects at once.
                switch (collectState) {
                    case 1:
                        showCancelCollectDialog();
                        break;
                    case 0:
                        // The icon and text switch before the server replies. The request's page
                        // and target state are stored so that showEmpty records the result against
                        // that page, even if the user has swiped away.
                        collectState = 1;
                        iv_shoucang.setImageResource(R.drawable.soucang_press);
                        tv_soucang.setText(context.getString(R.string.have_souchang));
                        disableCollectClicks();
                        paperId = String.valueOf(explainList.get(currentPosition).getPaperId());
                        pendingCollectPosition = currentPosition;
                        pendingCollectState = collectState;
                        presenter.onNoteChanged(paperId, String.valueOf(sbjId));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only OK changes anything: it mirrors the collect branch with target state 0. Cancel just
     * closes the dialog.
     */
    private void showCancelCollectDialog() {
        MessageDialog mMessageDialog = new MessageDialog.Builder(context, 2)
                .setBody(context.getResources().getString(R.string.cancleCollect))
                .setOkText(context.getResources().getString(R.string.confime))
                .setCancelText(context.getResources().getString(R.string.cancle))
                .setOkListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        collectState = 0;
                        iv_shoucang.setImageResource(R.drawable.soucang_normal);
                        tv_soucang.setText(context.getString(R.string.soucang));
                        // paperId is read from the page that is current when OK is pressed; sbjId
                        // comes from the field set by the click that opened the dialog.
                        paperId = String.valueOf(explainList.get(currentPosition).getPaperId());
                        pendingCollectPosition = currentPosition;
                        pendingCollectState = collectState;
                        presenter.onNoteChanged(paperId, String.valueOf(sbjId));
                        dialog.dismiss();
                        disableCollectClicks();
                    }
                }).setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        mMessageDialog.show();
    }

    private void disableCollectClicks() {// 收藏点击后 2 秒内禁止再次点击
        iv_shoucang.setClickable(false);
        tv_soucang.setClickable(false);
        // Observable.timer emits on a background scheduler, so observeOn moves the callback to the
        // main thread before views are touched.
        Observable.timer(2000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            // The views are null if unbind ran in onDestroy before the timer fired, and in that
            // case the re-enable is skipped.
            if (iv_shoucang != null && tv_soucang != null) {
                iv_shoucang.setClickable(true);
                tv_soucang.setClickable(true);
            }
        });
    }

    private void updateCollectView() {
        // Cached entries are the Strings "0" or "1", so the raw SparseArray value is cast and
        // parsed.
        String isCollectString = (String) collectStates.get(currentPosition);
        if (isCollectString != null) {// 以缓存为主，而不是网络数据
            int isCollect = Integer.parseInt(isCollectString);
            if (isCollect != collectState) {
                collectState = isCollect;
            }
        } else {
            // With no cached entry, the server value is normalized the same way as in
            // onPageSelected.
            collectState = Integer.parseInt(explainList.get(currentPosition).getIsCollect());
            if (collectState != 1) {
                collectState = 0;
            }
        }
        // collectState is 0 or 1 at this point, so one of the two cases applies.
        switch (collectState) {
            case 0:
                iv_shoucang.setImageResource(R.drawable.soucang_normal);
                tv_soucang.setText(context.getString(R.string.soucang));
                break;
            case 1:
                iv_shoucang.setImageResource(R.drawable.soucang_press);
                tv_soucang.setText(context.getString(R.string.have_souchang));
                break;
        }
    }

    @Override
    public void showEmpty() { // is collect question success
        // The toast reflects the requested state, not a value read from the reply.
        switch (pendingCollectState) {
            case 1:
                ToastUtils2.showToast(context, "收藏成功");
                break;
            case 0:
                ToastUtils2.showToast(context, "取消收藏");
                break;
        }
        // 记录修改过的收藏状态, 以便于再次返回到该页时快速显示正确的收藏状态(不必等待再次网络查询请求的延时)
        collectStates.put(pendingCollectPosition, String.valueOf(pendingCollectState));
    }
}
