/*
 * Shows a batch-download list of classes passed in through the Intent, with select-all toggling.
 * onCreate binds the views, styles the status bar, reads the "ALL_CLASS" parcelable list and then
 * builds the RecyclerView, so the list is in hand before the adapter is created. The adapter holds
 * the selection state. Both the item-click callback and the btn_all click read isAllSelected to
 * keep the button label in step: 取消 when everything is selected, 全选 otherwise. Pull-to-refresh and
 * load-more end at once without fetching data.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.DownLoadMoreAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 批量下载
 */

public class DownloadMoreListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_all)
    TextView btnAll;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.btn_download)
    Button btnDownload;
    Context context;
    ArrayList<LuBoAndHuiFangListBean.ClassList> classList;
    DownLoadMoreAdapter adapter;

    /**
     * Leaves classList null when there is no Intent or no extra under that key; the adapter then
     * receives null.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            classList = intent.getParcelableArrayListExtra("ALL_CLASS");
        }
    }

    /**
     * 初始化头部标题
     */
    private void initView() {
        tvTitle.setText("批量下载");
        //初始化recycleview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_thin);
        // The divider is inset by 15dp on the left and right only, converted to pixels for this
        // screen's density.
        int inset = DensityUtils.dp2px(context, 15f);
        InsetDrawable insetDrawable = new InsetDrawable(drawable, inset, 0, inset, 0);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(insetDrawable));
        // 设置下拉刷新进度条的颜色样式
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        recyclerview.setLoadingListener(refreshListener);

        adapter = new DownLoadMoreAdapter(context, classList);
        adapter.setOnDownloadItemClickListener(new DownLoadMoreAdapter.OnDownloadItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Re-reads the adapter's selection state on every item tap so the select-all label
                // matches it.
                if (adapter.isAllSelected()) {
                    btnAll.setText("取消");
                } else {
                    btnAll.setText("全选");
                }
            }
        });
        recyclerview.setAdapter(adapter);
    }

    XRecyclerView.LoadingListener refreshListener = new XRecyclerView.LoadingListener() {

        @Override
        public void onRefresh() {
            // Ends the refresh indicator immediately; no data is reloaded.
            recyclerview.refreshComplete();
        }

        @Override
        public void onLoadMore() {
            recyclerview.loadMoreComplete();
        }
    };

    @OnClick({R.id.btn_back, R.id.btn_all, R.id.btn_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_all:
                // Toggle: when all items are selected, the tap clears them and the label returns
                // to 全选; otherwise it selects all and shows 取消.
                if (adapter.isAllSelected()) {
                    adapter.clearSelection();
                    btnAll.setText("全选");
                } else {
                    adapter.selectAll();
                    btnAll.setText("取消");
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_more_list);
        ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        // readIntent must run before initView, because the adapter is constructed with classList.
        readIntent();
        initView();
    }

}
