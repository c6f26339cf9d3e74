/*
 * Shows a paged list of papers for the subject, paper type and province sort passed in the
 * launching Intent, and lets the user open, review or export each one. onCreate binds the views,
 * registers for EventBus and calls initView. initView builds the presenter, the LoadingStatePage,
 * the list and the adapter callbacks, then calls reloadData for page 1. The presenter answers
 * through showQuestionList, showDetail, showMessage and showWarning; load-more and refresh events
 * both go back through reloadData after changing mPageNumber. PDF downloads go through
 * PdfDownloadManager with mDownloadCallback, which saves each finished file path under the paper
 * ID so a later export-start tap can open it.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.ProvinceQuestionAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.QuestionListBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.http.PdfDownload.DownloadCallback;
import com.telnotec.androidapp.http.PdfDownload.DownloadTask;
import com.telnotec.androidapp.http.PdfDownload.PdfDownloadManager;
import com.telnotec.androidapp.presenter.QuestionPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import contract.QuestionListContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProvinceQuestionActivity extends BaseActivity implements QuestionListContract.View {
    private static final String TAG = ProvinceQuestionActivity.class.getSimpleName();

    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;

    @BindView(R.id.x_recyclerview_question_set)
    XRecyclerView rlv;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private List<QuestionListBean.ListContainerBean> mQuestionList;//题目数据列表
    private Unbinder mUnbinder;
    private String mSubjectId;
    private String mPaperType;
    private LoadingDialog mLoadingDialog;
    private Context mContext;
    private int mProvinceSort;
    private String mSpecialName;
    private LoadingStatePage mLoadingPage;
    private QuestionListContract.Presenter mPresenter;

    /**
     * 1-based page index. Load-more raises it; a refresh event resets it to 1.
     */
    private int mPageNumber = 1;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    /**
     * Set only when onExportResume starts a download; onError and onDestroy check it for null
     * before cancelling.
     */
    private PdfDownloadManager mDownloadManager;
    /**
     * Holds the latest download task; each export-resume tap with a VIP paper replaces it.
     */
    private DownloadTask mDownloadRequest;
    private ProvinceQuestionAdapter mAdapter;

    private void hideProgress() {
        ll_progress.setVisibility(View.GONE);
    }

    private void initView() {
        mPresenter = new QuestionPresenter(this);

        // The extras are read once and reused for the title and for every page request; a missing
        // PROVINCESORT extra becomes 0.
        mSubjectId = getIntent().getStringExtra("SubjectID");
        mPaperType = getIntent().getStringExtra("PaperType");
        mProvinceSort = getIntent().getIntExtra("PROVINCESORT", 0);
        mSpecialName = getIntent().getStringExtra("special_name");
        mTvTitle.setText(mSpecialName);
        // Retry sends the current page request again; the login button opens LoginActivity with
        // goToPageType 1.
        mLoadingPage = new LoadingStatePage(mContext) {
            @Override
            public void onRetryClick() {
                reloadData();
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(ProvinceQuestionActivity.this.mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 1);
                startActivity(intent);
            }
        };
        // The page must be in the layout before reloadData, because checkAndShowState decides
        // whether a request is sent.
        fl_content.addView(mLoadingPage);
        String loginMessage = CommonUtils.getStringOrEmpty(mContext, R.string.to_login_mess);
        mLoadingPage.setLogin_string(loginMessage);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(manager);
        // Only load-more is used: pull refresh is off and onRefresh is empty, so fresh data
        // arrives through onEvent instead.
        rlv.setPullRefreshEnabled(false);
        rlv.setLoadingListener(mLoadMoreListener);
        rlv.setLoadingMoreProgressStyle(22);
        mLoadingDialog = new LoadingDialog(mContext);

        mQuestionList = new ArrayList<>();
        // The adapter holds the same list instance that showQuestionList appends to and onEvent
        // clears, so notifyDataSetChanged shows every change and the field must not be reassigned.
        mAdapter = new ProvinceQuestionAdapter(mQuestionList, mContext);
        rlv.setAdapter(mAdapter);
        mAdapter.setItemListener(new ProvinceQuestionAdapter.ProvinceItemListener() {
            @Override
            public void onStartClick(View view, int position) {
                // The size check ignores taps while the list is empty, for example just after
                // onEvent cleared it.
                if (mQuestionList.size() > 0) {
                    QuestionListBean.ListContainerBean listContainer = mQuestionList.get(position);
                    int operateStatus = listContainer.getOperateStatus();

                    // Statuses 0, 1 and 3 open TiKuKaoShiActivity with the paper ID and status;
                    // status 2 asks the presenter for the report, which comes back in showDetail;
                    // any other value does nothing.
                    switch (operateStatus) {
                        case 0:
                        case 1:
                        case 3:
                            Intent intent = new Intent(mContext, TiKuKaoShiActivity.class);
                            intent.putExtra("PaperID", listContainer.getPaperID());
                            intent.putExtra("operateStatus", listContainer.getOperateStatus());
                            intent.putExtra("tag", "moni_linian");
                            startActivity(intent);
                            break;
                        case 2:
                            // 已完成的试卷：查询测试报告
                            if (mLoadingPage.checkAndShowState()) {
                                int paperID = listContainer.getPaperID();
                                mPresenter.requestSubmitPaperExercise(String.valueOf(paperID));
                            }
                            break;
                    }
                }
            }

            @Override
            public void onExportStart(View view, int position) {
                QuestionListBean.ListContainerBean listContainer = mQuestionList.get(position);
                // The key is the paper ID as a string, the same key mDownloadCallback.onSuccess
                // uses when it stores the local PDF path.
                String filePath = UserSettings.getValue(String.valueOf(listContainer.getPaperID()));
                // An isVip of 0 shows the consult dialog instead of opening a file; any other
                // value opens the stored path.
                if (listContainer.getIsVip() == 0) {
                    showConsultDialog(mContext);
                } else {
                    CommonUtils.openPdf(filePath, mContext);
                }
            }

            @Override
            public void onExportPause(View view, int position) {
                LogUtils.logInfo(TAG, "下载PDF出现错误");
            }

            @Override
            public void onExportResume(View view, int position) {
                boolean networkConnected = CommonUtils.isNetworkConnected(mContext);
                if (networkConnected) {
                    QuestionListBean.ListContainerBean listContainer = mQuestionList.get(position);
                    int paperID = listContainer.getPaperID();
                    String paperName = listContainer.getPaperName();
                    String downUrl = listContainer.getDownUrl();
                    if (listContainer.getIsVip() == 0) {
                        showConsultDialog(mContext);
                    } else {
                        // A null directory ends the tap with no download and no toast.
                        File pdfDir = CommonUtils.getDownloadFile(mContext, getResources().getString(R.string.pdfDownLoadPath));
                        if (pdfDir == null) {
                            return;
                        }
                        String externalPath = pdfDir.getAbsolutePath();
                        // The target name joins paper name and ID, e.g. name "Math" and ID 42 give
                        // <dir>/Math42.pdf.
                        String downLoadFile = externalPath + "/" + paperName + paperID + ".pdf";
                        mDownloadRequest = new DownloadTask();
                        // The task ID is the paper ID string, which onSuccess later uses as the
                        // settings key for the finished file.
                        mDownloadRequest.setTaskId(String.valueOf(paperID));
                        mDownloadRequest.setUrl(downUrl);
                        mDownloadRequest.setFilePath(downLoadFile);
                        mDownloadRequest.setCallback(mDownloadCallback);
                        mDownloadManager = PdfDownloadManager.getInstance();
                        mDownloadManager.startDownload(mDownloadRequest);
                    }
                } else {
                    ToastUtils2.showCenterToast(mContext, "亲，请检查网络");
                }
            }
        });
        reloadData();
    }

    private void showEmpty() {
        mLoadingPage.showEmptyState(mContext.getResources().getString(R.string.no_data));
    }

    private void showProgress() {
        ll_progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void reloadData() {
        if (mLoadingPage.checkAndShowState()) {
            // The page size is fixed at 15 and the page is whatever mPageNumber holds, so
            // load-more fetches the next page and a refresh fetches page 1; nothing is sent when
            // checkAndShowState returns false.
            mPresenter.requestQuestionList(mSubjectId, mPaperType, 15, mPageNumber, mProvinceSort);
        }
    }

    @Override
    public void showQuestionList(QuestionListBean baseBean) {
        List<QuestionListBean.ListContainerBean> list = baseBean.getListContainer();
        // Pages are appended, never replaced, so items accumulate; onEvent clears the list before
        // it reloads page 1.
        mQuestionList.addAll(list);
        // The empty state shows only when the stored list is still empty after appending; an empty
        // later page keeps the earlier items on screen.
        if (mQuestionList.size() == 0) {
            showEmpty();
            return;
        }
        rlv.loadMoreComplete();
        // extData is read as the total count: with a total of 32 and pages of 15, sizes 15 and 30
        // keep load-more on, and the third page brings the size to 32, which turns it off.
        if (mQuestionList.size() >= Integer.parseInt(baseBean.getExtData())) {
            rlv.setLoadingMoreEnabled(false);
        } else {
            rlv.setLoadingMoreEnabled(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    XRecyclerView.LoadingListener mLoadMoreListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // The page is raised before the request so reloadData asks for the next page.
            mPageNumber++;
            reloadData();
        }
    };

    @Override
    public void showDetail(TiKuResult result) {
        Intent intent = new Intent(mContext, TestReportActivity.class);
        // The report ID is taken from the result's extData.
        intent.putExtra("reportID", result.getExtData());
        intent.putExtra("tag", "moni_linian");
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showWithMessage(ProvinceQuestionActivity.this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.hide();
    }

    @Override
    public void showMessage(String message) {
        // The message argument is not displayed; the page switches to the empty state and a fixed
        // network toast appears.
        showEmpty();
        ToastUtils2.showCenterToast(mContext, "亲，请检查网络");
    }

    @Override
    public void showWarning(String message) {
        // The message goes to the loading page, whose login button leads to LoginActivity.
        mLoadingPage.showLoginMessage(message);
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }

    private DownloadCallback mDownloadCallback = new DownloadCallback() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onNext(Object entity) {
        }

        @Override
        public void onSuccess(Object entity) {
            // The entity is cast to DownloadTask; it carries the paper-ID task ID and the target
            // path set in onExportResume.
            DownloadTask task = (DownloadTask) entity;
            String taskId = task.getTaskId();
            String filePath = task.getFilePath();
            // The path is saved before notifyDataSetChanged redraws the rows, so onExportStart can
            // find the file under the paper ID.
            UserSettings.putString(taskId, filePath);
            hideProgress();
            mAdapter.notifyDataSetChanged();
            // The PDF opens only while this activity is on top, and cancelAll then runs; otherwise
            // the saved path is left for a later tap.
            boolean isTopActivity = CommonUtils.isTopActivity(mContext, ProvinceQuestionActivity.class.getSimpleName());
            if (isTopActivity) {
                CommonUtils.openPdf(filePath, mContext);
                mDownloadManager.cancelAll();
            }
        }

        @Override
        public void onError(Throwable e) {
            LogUtils.logInfo(TAG, e.toString());
            hideProgress();
            if (mDownloadManager != null && mDownloadRequest != null) {
                mDownloadManager.cancelAll();
            }
            ToastUtils2.showCenterToast(mContext, "亲，请检查网络");
        }

        @Override
        public void onProgress(long progress, long total) {
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_questions);
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Downloads are cancelled before unbinding, because the download callbacks use
        // ll_progress, which unbind sets to null.
        hideProgress();
        if (mDownloadManager != null) {
            mDownloadManager.cancelAll();
        }
        mUnbinder.unbind();
    }

    /**
     * 接收 EventBus 刷新事件，清空列表后重新加载
     *
     * @param refresh 事件标记
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String refresh) {
        // Either tag triggers a reload. The list is cleared first so the new page does not append
        // to old items, and the request starts again from page 1.
        if (refresh.equals("refresh_tag") || refresh.equals("evenbus_tag_refresh")) {
            mPageNumber = 1;
            if (mQuestionList != null && mQuestionList.size() > 0) {
                mQuestionList.clear();
            }
            reloadData();
            // Scrolls back to the top because the list restarts from page 1.
            rlv.scrollToPosition(0);
        }
    }
}
