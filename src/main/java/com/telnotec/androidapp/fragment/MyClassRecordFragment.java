/*
 * Shows the paged list of recorded classes in one package and opens a class's detail screen when
 * its row is tapped. The presenter is built with the packageID argument and delivers each page to
 * showClassDetail. That method, depending on refreshMode, replaces or extends classList, which is
 * the same list the adapter draws. Without a network the list is swapped for a no-network view
 * whose button retries the request. An empty result shows a no-class view whose button finishes
 * the activity.
 */
package com.telnotec.androidapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.RecordClassDetailActivity;
import com.telnotec.androidapp.adapter.RecordRvAdapter;
import com.telnotec.androidapp.base.BaseMyClassFragment;
import com.telnotec.androidapp.been.MyClassDetailBean;
import com.telnotec.androidapp.presenter.MyClassDetailPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import contract.MyClassDetailContract;

/**
 * @Description:我的课程——录播课列表
 */
public class MyClassRecordFragment extends BaseMyClassFragment implements MyClassDetailContract.View {
    @BindView(R.id.live_recyclerview)
    XRecyclerView record_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    View layoutDefault;
    private String packageId;
    private int page = 1;
    private RecordRvAdapter adapter;
    /**
     * 2 means the next result replaces the list (refresh); 1 means it is appended (load more).
     */
    private int refreshMode;
    private MyClassDetailPresenter presenter;
    private ArrayList<MyClassDetailBean.ClassList> classList;


    public static MyClassRecordFragment newInstance() {
        return new MyClassRecordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_tv;
    }

    @Override
    protected void initViews() {
        layoutDefault = rootView.findViewById(R.id.layout_default);
        // Requires a "packageID" string argument; the presenter receives it once and uses it for
        // every page.
        packageId = getArguments().getString("packageID");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        record_recyclerview.setLayoutManager(mLayoutManager);
        //设置刷新style箭头
        record_recyclerview.setRefreshProgressStyle(22);
        // 设置LoadingView动画风格--创建了一个风格,每一个风格都有相应的刷新的布局状态
        record_recyclerview.setLoadingMoreProgressStyle(22);
        //设置监听
        record_recyclerview.setLoadingListener(refreshListener);
        classList = new ArrayList<>();
        //创建
        adapter = new RecordRvAdapter(classList, context);
        record_recyclerview.setAdapter(adapter);
        record_recyclerview.setVisibility(View.VISIBLE);
        adapter.setOnItemClickListener(new RecordRvAdapter.RecordItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes classList directly, since it is the list the adapter draws.
                MyClassDetailBean.ClassList classDetail = classList.get(position);
                Intent toDetail = new Intent(context, RecordClassDetailActivity.class);
                // The detail screen gets the class name as its title and the bean's ClassId string
                // unchanged.
                toDetail.putExtra("PARAS_TITLE", classDetail.ClassName);
                toDetail.putExtra("PARAS_ClassId", classDetail.ClassId);
                startActivity(toDetail);
            }
        });

        presenter = new MyClassDetailPresenter(this, packageId);
    }

    @Override
    protected void loadData() {
        // The first load is handled as a page-1 refresh.
        page = 1;
        refreshMode = 2;
        requestList();
    }

    @Override
    public void showLoading() {
        // Shows the dialog only when it is not already up, so back-to-back requests share one
        // dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showWithMessage(getContext(), getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showWarning(String s) {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showClassDetail(MyClassDetailBean myClassDetailBean) {
        if (refreshMode == 2) {//刷新
            record_recyclerview.refreshComplete();
            classList.clear();
        } else {//加载更多
            record_recyclerview.loadMoreComplete();
        }
        classList.addAll(myClassDetailBean.ClassList);
        // For example, 20 rows held with TotalCount "25" keeps load-more on; at 25 or more it is
        // turned off.
        if (classList.size() >= Integer.parseInt(myClassDetailBean.TotalCount)) {//数据全部加载完毕
            record_recyclerview.setLoadingMoreEnabled(false);
        } else {//还有数据
            record_recyclerview.setLoadingMoreEnabled(true);
        }
        if (classList.size() == 0) {
            showEmpty();
        } else {
            hideDefaultView();
            adapter.notifyDataSetChanged();
            record_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    XRecyclerView.LoadingListener refreshListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onLoadMore() {
            refreshMode = 1;
            page++;
            requestList();
        }

        @Override
        public void onRefresh() {
            refreshMode = 2;
            page = 1;
            requestList();
        }
    };


    private void requestList() {
        if (!CommonUtils.isNetworkConnected(context)) {
            // Ends the pull animation here, because no result will arrive for showClassDetail to
            // end it.
            record_recyclerview.refreshComplete();
            showNoNetwork();
        } else {
            hideDefaultView();
            // The result comes back through showClassDetail.
            presenter.onClassSelected(String.valueOf(page), "1");
        }

    }

    //隐藏默认页面
    private void hideDefaultView() {
        // pageIndex serves as the default-view state read by onClick: -1 list shown, 0 no network,
        // 1 no classes.
        pageIndex = -1;
        layoutDefault.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    //显示无网络页面
    private void showNoNetwork() {
        pageIndex = 0;
        layoutDefault.setVisibility(View.VISIBLE);
        record_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    //显示无课程页面
    private void showEmpty() {
        pageIndex = 1;
        layoutDefault.setVisibility(View.VISIBLE);
        record_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    @OnClick({R.id.btn_default})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_default:
                // For -1 the button does nothing.
                switch (pageIndex) {
                    case 0: //无网络
                        requestList();
                        break;
                    case 1: //无课程
                        //finish对话框所在的页面
                        getActivity().finish();
                        break;
                }
                break;
        }
    }
}
