/*
 * Shows a paged news list for one subject with pull-to-refresh and load-more; it hands fetches to
 * NewsListPresenter and receives pages back through showNewsList. pageNo, refreshType, totalCount
 * and newsList hold the shared paging state: a refresh resets to page 1 and replaces the list,
 * while a load-more advances the page and appends. reloadData is the single entry point for
 * fetching; it shows an offline page when there is no network and otherwise asks the presenter.
 * The list restarts from page 1 on every onResume.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.NewsListAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.NewsListBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.NewsListPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.MediaModeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.NewsListContract;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity implements NewsListContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Not bound by annotation but looked up in initViews, so it is null until onCreate has run.
     */
    View emptyView;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;

    private NewsListPresenter presenter;
    private LoadingDialog progressDialog;
    private NewsListAdapter adapter;
    private Context context;
    private int subjectId;
    private int pageNo = 1;
    /**
     * Null until the first page arrives; load-more is refused while it is unknown.
     */
    private Integer totalCount;
    private List<NewsListBean.DataDTO> newsList = new ArrayList<>();

    @OnClick(R.id.btn_default)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_default:
                reloadData();
                break;
        }
    }

    @Override
    public void showLoading() {
        progressDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        progressDialog.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        ButterKnife.bind(this);
        context = this;
        initViews();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means each return to the screen reloads from page 1 and replaces the list
        // instead of appending to it.
        pageNo = 1;
        refreshType = TYPE_REFRESH;
        reloadData();
    }

    private void initViews() {
        tvTitle.setText("最新消息");
        emptyView = findViewById(R.id.layout_default);
        presenter = new NewsListPresenter(this);
        progressDialog = new LoadingDialog(context);

        // A missing extra gives 0, which is still passed through normalizeMode.
        subjectId = getIntent().getIntExtra("subjectId",0);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new NewsListAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        gridView.setLayoutManager(manager);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshType = TYPE_REFRESH;
                pageNo = 1;
                reloadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with totalCount 25 and 20 items held, the page number goes up and
                // another fetch runs. At 25 items, or before any total is known, the footer is
                // told there is no more data.
                if (totalCount != null && newsList.size() < totalCount) {
                    refreshType = TYPE_LOAD_MORE;
                    pageNo++;
                    reloadData();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ActivePageActivity.class);

                // position indexes newsList directly, which matches the rows because the adapter
                // is given this same list in showNewsList.
                String linkUrl = newsList.get(position).getLinkUrl();
                // 站内链接需补全域名
                if(newsList.get(position).getOpenType() == 0){
                    intent.putExtra("3","https://www.edu-portal.example"+linkUrl);
                }else {
                    intent.putExtra("3",linkUrl);
                }

                intent.putExtra("all_url",true);
                startActivity(intent);
            }
        });

        gridView.setAdapter(adapter);
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    /**
     * Offline page hides the list and shows a title, a message and a button; the button retries
     * through reloadData.
     */
    private void showNoNetwork() {
        emptyView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setVisibility(View.VISIBLE);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * Unlike showNoNetwork, it leaves the list view's visibility alone and hides the button, so
     * the button text set here is not seen.
     */
    private void showNoData() {
        emptyView.setVisibility(View.VISIBLE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
        btnDefault.setText(R.string.default_null_btn);
    }

    /**
     * An offline load-more undoes its page increment, e.g. page 3 back to 2, so the next attempt
     * asks for the same page again. Both refresh indicators are stopped as failed so the spinner
     * does not hang.
     */
    @Override
    protected void reloadData() {
        if (!CommonUtils.isNetworkConnected(context)) {
            if (refreshType == TYPE_LOAD_MORE) {
                pageNo--;
                refreshType = TYPE_REFRESH;
            }
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            showNoNetwork();
            return;
        }

        hideEmptyView();

        // The result arrives later through showNewsList, which reads refreshType to decide whether
        // to replace or append, so refreshType must stay unchanged until then.
        presenter.onNewsSelected( MediaModeUtils.normalizeMode(subjectId), 0, pageNo);
    }

    @Override
    public void showNewsList(NewsListBean newsListBean) {
        // Any refreshType other than TYPE_REFRESH is treated as load-more here.
        if (refreshType == TYPE_REFRESH) {
            newsList.clear();
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }

        // totalCount is refreshed from every page. A null or empty data list adds nothing, but the
        // indicator has already been finished above.
        totalCount = newsListBean.getAllCount();
        if(newsListBean.getData() != null && newsListBean.getData().size() > 0){
            newsList.addAll(newsListBean.getData());
        }

        if (newsList.size() == 0) {
            //空白页面
            adapter.notifyDataSetChanged();
            showNoData();
        } else {
            hideEmptyView();
            adapter.setNewData(newsList);
            gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Values for refreshType. The field starts at 0, which matches neither value, until onResume
     * or a listener sets it.
     */
    protected static final int TYPE_LOAD_MORE = 1;
    protected static final int TYPE_REFRESH = 2;
    private int refreshType;

}
