/*
 * Shows a paged ranking list for one paper, with the user's own name, rank, score and avatar in a
 * header. reloadData asks RankingListPresenter for page pageNo. Pull-to-refresh resets to page 1
 * in refresh mode, and reaching the end advances pageNo in append mode. showRanking then replaces
 * or extends rankingList, which the row adapter reads directly, and turns loading-more off once
 * the list holds totalCount rows.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.MockRankingListResult;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.RankingListPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import contract.MockRankingContract;

public class MockRankingListActivity extends BaseActivity implements MockRankingContract.View {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.x_recyclerview)
    XRecyclerView xRecyclerview;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private Context context;

    /**
     * The page to request next; onRefresh resets it to 1 and onLoadMore increments it before
     * reloadData.
     */
    private int pageNo = 1;
    private LoadingStatePage loadingStatePage;

    private LoadingDialog loadingDialog;
    /**
     * MODE_NORMAL appends a page and MODE_REFRESH replaces the list. pageMode starts at 0, which
     * showRanking treats as appending to the still-empty list.
     */
    protected static final int MODE_NORMAL = 1;
    protected static final int MODE_REFRESH = 2;
    private int pagerId;//试卷Id
    private int pageMode;//记录下拉刷新或者上拉加载的模式
    /**
     * Shared by reference with the CommonAdapter, so changing it and notifying loadMoreWrapper
     * redraws the rows.
     */
    List<MockRankingListResult.InfoBean.RakingListBean> rankingList;
    private LoadMoreWrapper loadMoreWrapper;//上拉加载和下拉刷新的支持的adapter
    private RankingListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_ranking_list);
        ButterKnife.bind(this);
        context = this;
        // initData must run after binding, because it configures the bound RecyclerView and text
        // views.
        initData();

    }

    private void initData() {
        tvTitle.setText("排行榜");
        // Created before initRecyclerView because the adapter captures this list instance.
        rankingList = new ArrayList<>();
        initRecyclerView();
        // Defaults to 1 when the extra is missing. The presenter keeps this value, so only pageNo
        // changes per request.
        pagerId = getIntent().getIntExtra("MOCK_EXAMS_PAGERID", 1);
        presenter = new RankingListPresenter(pagerId, this);
        loadingDialog = new LoadingDialog(context);
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                MockRankingListActivity.this.reloadData();
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(MockRankingListActivity.this.context, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                MockRankingListActivity.this.startActivity(intent);
            }
        };
        flContent.addView(loadingStatePage);
        // The first request, with pageNo 1 and pageMode 0.
        reloadData();
    }

    /***
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_thin);
        xRecyclerview.addItemDecoration(xRecyclerview.new DividerItemDecoration(dividerDrawable));
        xRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        //加载进度条的样式
        xRecyclerview.setRefreshProgressStyle(22);
        xRecyclerview.setLoadingMoreProgressStyle(22);
        xRecyclerview.setLoadingListener(loadingListener);
        CommonAdapter adapter = new CommonAdapter(context, R.layout.item_ranking_list, rankingList) {

            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                // Every lookup indexes rankingList at position - 1, so position 1 shows entry 0,
                // position 2 shows entry 1, and so on.
                TextView tvScore = holder.getView(R.id.tv_score);
                TextView tvRanking = holder.getView(R.id.tv_ranking);
                ImageView ivRanking = holder.getView(R.id.iv_ranking);
                TextView tvName = holder.getView(R.id.tv_name);
                ImageView ivHeadPortrait = holder.getView(R.id.iv_portrait);
                // position 0 是 XRecyclerView 的刷新头
                tvRanking.setText(rankingList.get(position - 1).getRaking() + "");
                tvScore.setText(rankingList.get(position - 1).getNewScore() + "分");
                tvName.setText(rankingList.get(position - 1).getNickName());
                // Avatars show head_portrait while loading and on failure, then are cropped to a
                // circle.
                BaseRequestOptions options = RequestOptions.centerCropTransform();
                options = ((RequestOptions) ((RequestOptions) options
                        .placeholder(R.drawable.head_portrait))
                        .error(R.drawable.head_portrait))
                        .circleCrop();
                Glide.with(context).load(rankingList.get(position - 1).getImgUrl()).apply(options).into(ivHeadPortrait);
                // Ranks 1 to 3 show their own medal icon. Ranks above 3 hide it with INVISIBLE, so
                // the row keeps its layout space.
                if (rankingList.get(position - 1).getRaking() == 1) {
                    ivRanking.setVisibility(View.VISIBLE);
                    ivRanking.setImageResource(R.drawable.icon_ranking1);

                } else if (rankingList.get(position - 1).getRaking() == 2) {
                    ivRanking.setVisibility(View.VISIBLE);
                    ivRanking.setImageResource(R.drawable.icon_ranking2);
                } else if (rankingList.get(position - 1).getRaking() == 3) {
                    ivRanking.setVisibility(View.VISIBLE);
                    ivRanking.setImageResource(R.drawable.icon_ranking3);
                } else if (rankingList.get(position - 1).getRaking() > 3) {
                    ivRanking.setVisibility(View.INVISIBLE);
                }
            }
        };
        // XRecyclerView holds the wrapper, so data changes are announced through loadMoreWrapper
        // rather than the inner adapter.
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        xRecyclerview.setAdapter(loadMoreWrapper);
    }

    /**
     * xRecyclerview.setLoadingListener的监听事件
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts from page 1, and showRanking clears the list before adding that
            // page.
            pageMode = MODE_REFRESH;
            pageNo = 1;
            reloadData();
        }

        @Override
        public void onLoadMore() {
            // Load more requests the next page, and showRanking appends its rows.
            pageMode = MODE_NORMAL;
            pageNo++;
            reloadData();
        }
    };

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
    }


    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String message) {
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    public void showRanking(MockRankingListResult result) {
        // The header fields are rewritten from the result of every page.
        tvName.setText(result.getInfo().getNickName());
        tvRanking.setText("我的排名：" + result.getInfo().getMyRaking() + "名");
        tvScore.setText(result.getInfo().getNewScore() + "分");
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options
                .placeholder(R.drawable.head_portrait)
                .error(R.drawable.head_portrait)
                .circleCrop();
        Glide.with(context).load(result.getInfo().getImgUrl()).apply(options).into(ivHeadPortrait);
        // For example, after a refresh the list is cleared and filled with page 1, and a later
        // load more appends page 2 to it.
        if (pageMode == MODE_REFRESH) {
            //停止刷新
            xRecyclerview.refreshComplete();
            rankingList.clear();
        } else {
            //停止加载更多
            xRecyclerview.loadMoreComplete();
        }
        rankingList.addAll(result.getInfo().getRakingList());
        // Loading more is turned off once all rows are held (for example 20 rows with totalCount
        // 20) and stays on while fewer are held.
        if (rankingList.size() >= result.getTotalCount()) {
            xRecyclerview.setLoadingMoreEnabled(false);
        } else {
            xRecyclerview.setLoadingMoreEnabled(true);
        }
        // An empty result shows the empty-state page instead of the list.
        if (rankingList.size() == 0) {
            loadingStatePage.showEmptyState("暂无排名信息");
        } else {
            loadMoreWrapper.notifyDataSetChanged();
            xRecyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void reloadData() {
        // Fetches only when checkAndShowState returns true.
        if (loadingStatePage.checkAndShowState()) {
            presenter.onRankingSelected(pageNo);
        }
    }
}
