/*
 * Lists the user's study records in pages of ten and opens the test report for a tapped record.
 * initViews registers for EventBus, reads study_record_type and SubjectID from the arguments,
 * creates the presenter and a LoadingStatePage overlay, and then builds the list. loadData sends
 * the first request. Reaching the end of the list asks for the next page, and showStudyRecord
 * replaces the list on page 1 and appends to it otherwise, turning load-more off once the total
 * from getExtData is reached. A "evenbus_tag_refresh" string posted on the bus starts again from
 * page 1, and onDestroy unregisters the fragment.
 */
package com.telnotec.androidapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.TestReportActivity;
import com.telnotec.androidapp.base.BaseMyClassFragment;
import com.telnotec.androidapp.been.StudyRecordBean;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.StudyRecordPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.StudyRecordContract;

public class RecordFragment extends BaseMyClassFragment implements StudyRecordContract.View {
    @BindView(R.id.record_recyclerview)
    RecyclerView record_recyclerview;
    @BindView(R.id.refresh_list)
    SmartRefreshLayout refresh;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * An overlay placed in fl_content. Its retry button repeats the request and its login button
     * opens LoginActivity.
     */
    private LoadingStatePage loadingPage;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * A value of 0 tags report clicks "moni_linian", and any other value tags them "special".
     */
    private int recordType;
    private int subjectId;
    /**
     * Backs the adapter. This same list object is cleared and refilled and never replaced, so the
     * adapter always sees the current rows.
     */
    private List<StudyRecordBean.ListContainerBean> records;

    /**
     * Page numbers start at 1. The page is reset to 1 by the refresh event, raised by one
     * before each load-more request and lowered again when that request fails.
     */
    int page = 1;
    private StudyRecordPresenter presenter;

    private void setupRecyclerView() {
        records = new ArrayList<>();
        // records is created just before this line, so the adapter holds that exact list.
        final CommonAdapter commonAdapter = new CommonAdapter<StudyRecordBean.ListContainerBean>(context, R.layout.pagers_record_item, records) {
            @Override
            protected void convert(ViewHolder holder, final StudyRecordBean.ListContainerBean item, final int position) {
                TextView tv_title = holder.getView(R.id.tv_record_title);
                TextView tv_time = holder.getView(R.id.tv_time);
                //赋值
                StudyRecordBean.ListContainerBean data = records.get(position);
                tv_title.setText(data.getPaperName());
                tv_time.setText(data.getCreateTime());
            }
        };


        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Draws the divider_thick drawable between rows in a vertical list.
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_thick));
        record_recyclerview.addItemDecoration(divider);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Ignores a click that arrives while the list is empty.
                if (records != null && records.size() > 0) {
                    String reportID = records.get(position).getReportID();
                    Intent intent = new Intent(context, TestReportActivity.class);
                    intent.putExtra("reportID", reportID);
                    if (recordType == 0) {
                        intent.putExtra("tag", "moni_linian");
                    } else {
                        intent.putExtra("tag", "special");
                    }
                    RecordFragment.this.startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        // The RecyclerView gets the wrapper, not the inner adapter, so later change notices go
        // through loadMoreWrapper.
        loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
        record_recyclerview.setAdapter(loadMoreWrapper);
        refresh.setEnableLoadMore(true);
        // With auto load-more turned on, reaching the bottom fires onLoadMore without a pull
        // gesture.
        refresh.setEnableAutoLoadMore(true);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // For example, after the first page this becomes 2, and the request asks for
                // records 11 to 20.
                page++;
                //加载下一页
                requestList();


            }


        });


    }

    public static RecordFragment newInstance() {
        return new RecordFragment();

    }

    private void requestList() {
        // Nothing is requested unless loadingPage.checkAndShowState() passes.
        if (!loadingPage.checkAndShowState()) {
            return;
        }
        // Asks the presenter for 10 records of the current page, record type and subject.
        presenter.requestStudyRecord(10, page, recordType, subjectId);

    }


    private void showEmptyView() {
        loadingPage.showEmptyState(context.getResources().getString(R.string.no_julu));
    }


    @Override
    protected void initViews() {
        // Checked first so that a repeated initViews registers this subscriber only once.
        if (!EventBusHelper.isRegistered(this)) {
            EventBusHelper.register(this);
        }
        // Needs arguments that hold study_record_type and SubjectID. A missing key reads as 0.
        recordType = getArguments().getInt("study_record_type");
        subjectId = getArguments().getInt("SubjectID");
        presenter = new StudyRecordPresenter(this);
        loadingPage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                requestList();

            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(RecordFragment.this.context, LoginActivity.class);
                // Passes goToPageType 1 here, unlike the 0 used on the account page.
                intent.putExtra("goToPageType", 1);
                RecordFragment.this.startActivity(intent);
            }
        };
        fl_content.addView(loadingPage);
        fl_content.setBackgroundColor(getResources().getColor(R.color.color_f2f4f7));
        String loginString = CommonUtils.getStringOrEmpty(context, R.string.to_login_cjs_mess);
        loadingPage.setLogin_string(loginString);
        record_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        setupRecyclerView();

    }


    @Override
    protected void loadData() {
        requestList();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context, getString(R.string.progress_loading), true, null);

    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();

    }

    @Override
    public void showError(String error) {
        hideLoading();
        // A failed load-more gives its page back, so the next one asks for it again.
        if (page > 1) {
            page--;
        }
        // refresh is null once the views are released, hence the check. finishLoadMore(false) ends
        // the spinner as a failed load.
        if (refresh != null) {
            refresh.finishLoadMore(false);
        }

    }

    @Override
    public void showMessage(String errorMsg) {
        // Shows the message through the login view of the overlay.
        loadingPage.showLoginMessage(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusHelper.isRegistered(this)) {
            EventBusHelper.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String evBus) {
        // Any other string posted on the bus is ignored.
        if (evBus.equals("evenbus_tag_refresh")) {
            page = 1;
            requestList();
        }

    }


    @Override
    public void showStudyRecord(StudyRecordBean myStudyRecordBean) {
        // Message code "002" shows the empty state, but the list handling below still runs.
        if (myStudyRecordBean.getMsgCode().equals("002")) {
            showEmptyView();
        }
        //第一页时清空已有记录
        if (page == 1) {
            records.clear();
        }
        // For example, page 2 with 10 returned rows on top of 10 kept rows gives 20 records.
        records.addAll(myStudyRecordBean.getListContainer());
        if (records.size() == 0) {
            //显示没有记录的提示
            showEmptyView();
        } else {
            if (refresh != null) {
                // Stops both the refresh and the load-more spinners, whichever one started the
                // request.
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            // getExtData() must be a numeric string or this throws NumberFormatException. Example:
            // extData "25" with 10 per page gives 10, 20, then 25 records, and only after the
            // third page is setEnableLoadMore given false.
            if (records.size() >= Integer.parseInt(myStudyRecordBean.getExtData())) {
                refresh.setEnableLoadMore(false);
            } else {
                refresh.setEnableLoadMore(true);
            }
            // The notice goes to the wrapper, because the wrapper is the adapter set on the
            // RecyclerView.
            loadMoreWrapper.notifyDataSetChanged();
            record_recyclerview.setVisibility(View.VISIBLE);
        }
    }
}
