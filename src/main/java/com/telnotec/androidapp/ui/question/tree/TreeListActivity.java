/*
 * Shows a two-level, expandable list of exam papers grouped by chapter for one exam id, loading
 * either practice or simulated papers depending on the launch extra. initData reads the extras and
 * builds the presenter, loading page, dialog and adapter, so it must run before initView, whose
 * onRefresh uses them. Presenter results come back through the TreeListView methods, where
 * renderPapers turns the response into header items that carry paper sub-items. Tapping a paper in
 * the submit state goes through the adapter listener to presenter.submitPaper, and success opens
 * the report screen. Pull-to-refresh, the retry button and EventBus string tags all re-enter
 * onRefresh.
 */
package com.telnotec.androidapp.ui.question.tree;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.TestReportActivity;
import com.telnotec.androidapp.base.BaseActivityNew;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.TreeListBean;
import com.telnotec.androidapp.been.TreeListLevel0Bean;
import com.telnotec.androidapp.been.TreeListLevel1Bean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreeListActivity extends BaseActivityNew implements TreeListContract.TreeListView {

    /**
     * Values for the KEY_IS_FROM extra; loadPapers treats any other value like FROM_PRACTICE.
     */
    public static final int FROM_PRACTICE = 0;
    public static final int FROM_SIMULATION = 1;
    /**
     * Extra keys that start writes and initData reads back.
     */
    public static final String KEY_IS_FROM = "keyIsFrom";
    public static final String KEY_ID = "keyId";

    public static final String EXTRA_SUBJECT_NAME = "subjectName";
    public static final String EXTRA_TITLE_NAME = "titleName";
    public static final String EXTRA_IS_BUY = "isBuy";

    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.fl_content) FrameLayout fl_content;
    @BindView(R.id.refresh_tree_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_tree_list)
    RecyclerView rv;


    /**
     * Defaults hold only until initData overwrites them from the intent; getStringExtra yields
     * null for an absent extra, so these strings can end up null.
     */
    private int from = 0;
    private String examId = "0";
    private String title = "";
    private String subjectName = "";
    private boolean isBuy;
    /**
     * Both stay null until initData, which is why the view callbacks null-check them.
     */
    private LoadingDialog progressDialog;
    private LoadingStatePage loadingStatePage;

    /**
     * The presenter keeps this activity as its view for its whole life.
     */
    private TreeListContract.TreeListPresenter presenter;
    private TreeListAdapter adapter;

    private void updateTitle() {
        mTvTitle.setText(title);
    }

    /**
     * For example, start(ctx, FROM_SIMULATION, "12", ...) opens the simulated-paper list for exam
     * "12", with the other arguments used as the header fallback name, the title and the purchase
     * flag.
     */
    public static void start(Context ctx, int fromType, String id, String subjectName, String titleName, boolean isBuy) {
        ctx.startActivity(new Intent(ctx, TreeListActivity.class).putExtra(KEY_IS_FROM, fromType).putExtra(KEY_ID, id).putExtra(EXTRA_SUBJECT_NAME, subjectName).putExtra(EXTRA_TITLE_NAME, titleName).putExtra(EXTRA_IS_BUY, isBuy));
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }

    /**
     * Any String posted on the bus arrives here; only these two tags trigger a reload, and every
     * other string is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String tag) {
        if (tag.equals("refresh_tag") || tag.equals("evenbus_tag_refresh")) {
            onRefresh();
        }
    }

    /**
     * 渲染列表（公共处理）
     */
    private void renderPapers(TreeListBean instance) {
        // The spinner is finished first so a pull-to-refresh stops even when one of the early
        // returns below leaves the list unchanged.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }

        // A null or empty response returns without touching the adapter, so whatever list was
        // shown before stays on screen.
        if (instance == null) return;

        List<TreeListBean.ResultDataDTO> resultData = instance.getResultData();
        if (resultData == null || resultData.size() <= 0) return;

        ArrayList<MultiItemEntity> datas = new ArrayList<>();
        for (TreeListBean.ResultDataDTO resultDataDTO : resultData) {
            TreeListLevel0Bean level0Bean = new TreeListLevel0Bean();
            level0Bean.setExamName(resultDataDTO.getExamName());
            // A null paper list counts as 0; a chapter with three papers records 3.
            int paperCount = resultDataDTO.getPaperList() == null ? 0 : resultDataDTO.getPaperList().size();
            level0Bean.setPagerCount(paperCount);

            // 试卷列表(每章节的所有试卷列表)
            List<TreeListBean.ResultDataDTO.PaperListDTO> paperList = resultDataDTO.getPaperList();
            if (paperList != null && paperList.size() > 0) {
                for (TreeListBean.ResultDataDTO.PaperListDTO paper : paperList) {
                    TreeListLevel1Bean level1Bean = new TreeListLevel1Bean();
                    level1Bean.setPaperName(paper.getPaperName());
                    level1Bean.setPaperId(paper.getPaperId());
                    level1Bean.setPassScore(paper.getPassScore());
                    level1Bean.setScore(paper.getScore());
                    level1Bean.setTimeLimit(paper.getTimeLimit());
                    level1Bean.setOperateStatus(paper.getOperateStatus());
                    // Papers are attached only as sub-items of their header; datas holds just the
                    // headers, and papers enter the flat list when expand inserts them under their
                    // header.
                    level0Bean.addSubItem(level1Bean);
                }
            }
            datas.add(level0Bean);
        }

        // 显示数据
        adapter.setNewData(datas);
    }

    private void loadSimulatedPapers() {
        presenter.loadSimulatedPapers(examId);
    }

    /**
     * Picks which presenter request to make from the launch type; the result arrives later through
     * showPapers or showReversedPapers.
     */
    private void loadPapers() {

        switch (from) {
            case TreeListActivity.FROM_PRACTICE:
                loadPracticePapers();
                break;
            case TreeListActivity.FROM_SIMULATION:
                loadSimulatedPapers();
                break;
            default:
                loadPracticePapers();
                break;
        }
    }

    private void loadPracticePapers() {
        presenter.loadPracticePapers(examId);
    }



    @Override
    protected void onRefresh() {
        if (loadingStatePage.checkAndShowState()) {
            loadPapers();
        }
    }

    private void setupAdapter() {
        // The adapter starts with no data and receives from, subjectName and isBuy once, so later
        // changes to these activity fields do not reach it.
        adapter = new TreeListAdapter(null, from, subjectName, isBuy);

        // 监听交卷
        adapter.setOnPaperClickListener(new TreeListAdapter.OnPaperClickListener() {
            @Override
            public void onPaperClick(String id) {
                if (presenter != null) {
                    presenter.submitPaper(id);
                }
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TreeListActivity.this, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
        // The empty layout is set after the adapter is attached and is shown while the data list
        // is empty.
        adapter.setEmptyView(R.layout.layout_empty, rv);
    }


    @Override
    public void showReversedPapers(TreeListBean instance) {
        // 每组试卷倒序显示
        if (instance.getResultData() != null) {
            for (TreeListBean.ResultDataDTO resultDataDTO : instance.getResultData()) {
                if (resultDataDTO.getPaperList() != null) {
                    Collections.reverse(resultDataDTO.getPaperList());
                }
            }
        }
        renderPapers(instance);
    }

    @Override
    public void showPapers(TreeListBean instance) {
        renderPapers(instance);
    }

    @Override
    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.showWithMessage(TreeListActivity.this, getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    @Override
    public void showError(String message) {
        if (loadingStatePage != null) {
            loadingStatePage.showLoginMessage(message);
        }
    }

    @Override
    public void showErrorToast(String code, String message) {
        hideLoading();
        ToastUtils2.showCenterToast(this, message);
    }

    @Override
    public void navigateToReport(TiKuResult result) {
        Intent intent = new Intent(TreeListActivity.this, TestReportActivity.class);
        intent.putExtra("reportID", result.getExtData());
        intent.putExtra("tag", "moni_linian");
        startActivity(intent);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {
        onRefresh();
    }

    @Override
    public void initData() {
        // The presenter is created before anything here can trigger onRefresh.
        presenter = new TreeListPresenterImpl(this);

        Intent intent = getIntent();
        from = intent.getIntExtra(KEY_IS_FROM, 0);
        examId = intent.getStringExtra(KEY_ID);
        subjectName = intent.getStringExtra(EXTRA_SUBJECT_NAME);
        title = intent.getStringExtra(EXTRA_TITLE_NAME);
        isBuy = intent.getBooleanExtra(EXTRA_IS_BUY, false);

        // Retry reloads through onRefresh, and login opens LoginActivity with goToPageType 0.
        loadingStatePage = new LoadingStatePage(this) {

            @Override
            public void onRetryClick() {
                TreeListActivity.this.onRefresh();
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(TreeListActivity.this, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                TreeListActivity.this.startActivity(intent);
            }
        };

        // The loading page is placed inside fl_content so it can cover the content area.
        fl_content.addView(loadingStatePage);

        progressDialog = new LoadingDialog(this);

        // Runs after the extras are read, so the title and the adapter see the intent values.
        updateTitle();
        setupAdapter();

        // A pull gesture takes the same path as every other reload; renderPapers finishes the
        // spinner when the response arrives.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                TreeListActivity.this.onRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tree_list;
    }
}
