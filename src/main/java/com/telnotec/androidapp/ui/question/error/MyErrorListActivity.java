/*
 * Shows the user's papers that contain wrong answers for one subject, with pull-to-refresh, paging
 * and a page for empty, error and login states. initData reads the subject id and builds the
 * dialog, presenter, state page, list and refresh listeners; initView sends the first request.
 * Later requests go through onRefresh, which only asks the presenter when the state page allows
 * it. The presenter reports back through showErrorList, showPageMessage or showToast. currentPage,
 * totalPages and dataList are shared by the refresh, load-more and result paths, and tapping a row
 * opens the wrong-answer exercise for that paper's report.
 */
package com.telnotec.androidapp.ui.question.error;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.WrongExerciseActivity;
import com.telnotec.androidapp.base.BaseActivityNew;
import com.telnotec.androidapp.been.ErrorListBean;
import com.telnotec.androidapp.customView.ErrorListDialog;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的错题
 */
public class MyErrorListActivity extends BaseActivityNew implements MyErrorListContract.MyErrorListView {

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.btn_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivTitleRight;
    @BindView(R.id.refresh_my_error_list)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_my_error_list)
    RecyclerView rv;

    private MyErrorListContract.MyErrorListPresenter presenter;
    private LoadingDialog loadingDialog;
    private LoadingStatePage loadingStatePage;
    private MyErrorListAdapter adapter;
    private int subjectId;
    private ArrayList<ErrorListBean.ListContainerDTO> dataList = new ArrayList<>();
    /**
     * Sent as RecordCount, e.g. "1000", so a single page normally holds every entry.
     */
    private int pageSize = 1000;
    /**
     * Starts at 1, so load-more does nothing until a response has set the real page count from
     * ExtData.
     */
    private int totalPages = 1;
    /**
     * One-based page number: pull-to-refresh resets it to 1 and load-more increments it before
     * requesting.
     */
    private int currentPage = 1;
    /**
     * A new dialog is created on every tap of the question-mark icon.
     */
    private ErrorListDialog shareDialog;

    private void initRecyclerView() {
        adapter = new MyErrorListAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the activity's own adapter field, which is the same adapter passed in as
                // the parameter.
                List<ErrorListBean.ListContainerDTO> list = MyErrorListActivity.this.adapter.getData();
                if(list.size()>0){
                    ErrorListBean.ListContainerDTO dto = list.get(position);
                    if(dto!=null){
                        // The extras carry the paper name and report id, plus the fixed tag
                        // "cuiti".
                        Intent intent = new Intent(MyErrorListActivity.this, WrongExerciseActivity.class);
                        intent.putExtra("special_name", dto.getPaperName());
                        intent.putExtra("reportID", dto.getReportID());
                        intent.putExtra("tag", "cuiti");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    //设置空界面显示的提示
    private void showNoWrongQuestions() {
        loadingStatePage.showEmptyState(getResources().getString(R.string.no_cuoti));
    }

    /**
     * Shared by the retry button, pull-to-refresh and load-more; the request is sent only when
     * checkAndShowState returns true.
     */
    @Override
    protected void onRefresh() {
        if (loadingStatePage.checkAndShowState()) {
            //开始请求服务器获取数据
            requestErrorList();
        }
    }

    private void requestErrorList() {
        // Numbers go out as strings, e.g. pageSize 1000 and page 2 become "1000" and "2".
        presenter.loadErrorList("" + pageSize, "" + currentPage, subjectId);
    }

    @Override
    public void showErrorList(ErrorListBean bean) {
        // Both finish calls run so the spinner stops whichever gesture started the request.
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }

        if (bean != null) {
            // ExtData must be a decimal integer string, because parseInt throws on anything else.
            totalPages = Integer.parseInt(bean.getExtData());
            // Page 1 replaces the list, while later pages append: after page 2 the list holds page
            // 1's rows followed by page 2's.
            if (currentPage == 1) dataList.clear();
            dataList.addAll(bean.getListContainer());
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.showCenterToast(this, message);
    }

    @Override
    public void showLoading() {
        // Skipped while the activity is finishing, when showing a dialog would no longer make
        // sense.
        if(!isFinishing()){
            loadingDialog.showWithMessage(this, "正在加载...", true, null);
        }
    }

    @Override
    public void hideLoading() {
        // Relies on initData having created the dialog, since there is no null check here.
        loadingDialog.hide();
    }

    @Override
    public void showPageMessage(String message) {
        // Used for the presenter's msgCode "100" path and shows the server's text on the state
        // page's login view.
        loadingStatePage.showLoginMessage(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_error_list;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @OnClick({R.id.btn_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_share:
                // The same id switch handles back and the question-mark icon, whose dialog can be
                // dismissed by tapping outside it.
                shareDialog = new ErrorListDialog(this);
                shareDialog.setCancelable(true);
                shareDialog.show();
                break;
        }
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        if(intent != null){
            // The extra key here is "SubjectID"; 0 is used when it is absent or when there is no
            // intent.
            subjectId = intent.getIntExtra("SubjectID", 0);
        }

        loadingDialog = new LoadingDialog(this);

        presenter = new MyErrorListPresenterImpl(this);

        // Retry reruns onRefresh with the current page unchanged, and login opens LoginActivity
        // with goToPageType 0.
        loadingStatePage = new LoadingStatePage(this) {
            @Override
            public void onRetryClick() {
                MyErrorListActivity.this.onRefresh();
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(MyErrorListActivity.this, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        // Placing the state page in fl_content lets it cover the list for empty, error or login
        // states.
        fl_content.addView(loadingStatePage);

        tvTitle.setText(getString(R.string.questions_cuoti));
        // The question-mark icon is made visible here because iv_share is the view that opens the
        // dialog.
        ivTitleRight.setImageResource(R.drawable.ic_question_mark);
        ivTitleRight.setVisibility(View.VISIBLE);
        initRecyclerView();

        refresh.setEnableLoadMore(true);
        // Auto load-more fires the load-more listener when the list is scrolled to its end.
        refresh.setEnableAutoLoadMore(true);

        //下拉刷新的回调
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 first makes showErrorList clear the old rows instead of
                // appending to them.
                currentPage = 1;
                MyErrorListActivity.this.onRefresh();
            }
        });

        //上拉加载更多的回调
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with totalPages 3, pages 1 and 2 request the next page, while at page 3
                // the spinner is simply closed.
                if (currentPage < totalPages) {
                    currentPage++;
                    MyErrorListActivity.this.onRefresh();
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initView() {
        // The first load calls the presenter directly, bypassing the state page's check in
        // onRefresh.
        requestErrorList();
    }
}
