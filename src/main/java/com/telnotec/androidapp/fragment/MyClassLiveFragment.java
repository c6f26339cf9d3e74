/*
 * Lists the live classes of one package in a paged XRecyclerView and opens MyClassLiveActivity for
 * a tapped class. initViews reads the package id from the arguments and creates the presenter.
 * loadData, refresh and load-more all go through requestList, which either shows the no-network
 * state or asks the presenter for the current page. pageSize, from the base class, is 2 for a
 * first-page load and 1 for more pages, and showClassDetail uses it to clear or append. pageIndex
 * records which default state is showing, for the default button.
 */
package com.telnotec.androidapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.MyClassLiveActivity;
import com.telnotec.androidapp.adapter.MyClassLiveListAdapter;
import com.telnotec.androidapp.base.BaseMyClassFragment;
import com.telnotec.androidapp.been.MyClassDetailBean;
import com.telnotec.androidapp.presenter.MyClassDetailPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import contract.MyClassDetailContract;

import java.util.ArrayList;

public class MyClassLiveFragment extends BaseMyClassFragment implements MyClassDetailContract.View {
    /**
     * This is the same list the adapter was given, so changing it and then calling
     * notifyDataSetChanged updates the rows.
     */
    private ArrayList<MyClassDetailBean.ClassList> classList;
    private MyClassLiveListAdapter adapter;
    @BindView(R.id.live_recyclerview)
    XRecyclerView live_recyclerview;
    private String packageId;
    private MyClassDetailPresenter presenter;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    View defaultLayout;

    public static MyClassLiveFragment newInstance() {
        return new MyClassLiveFragment();
    }
    int page = 1;

    private void requestList() {
        if (!CommonUtils.isNetworkConnected(context)) {
            // No request will be made, so the refresh spinner is stopped here.
            live_recyclerview.refreshComplete();
            showNoNetwork();
        } else {
            showContent();
            presenter.onClassSelected(page + "", "2");
        }
    }

    private void showNoNetwork() {
        // State 0 makes the default button retry requestList.
        pageIndex = 0;
        defaultLayout.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void showEmpty() {
        // State 1 marks the empty view; its button is hidden here.
        pageIndex = 1;
        defaultLayout.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    private void showContent() {
        // -1 means content is showing, and the default button then does nothing. Making the list
        // visible again is left to showClassDetail.
        pageIndex = -1;
        defaultLayout.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        defaultLayout = rootView.findViewById(R.id.layout_default);
        // Requires arguments holding "packageID"; without an arguments Bundle this line throws
        // NullPointerException.
        packageId = getArguments().getString("packageID");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        live_recyclerview.setLayoutManager(linearLayoutManager);
        live_recyclerview.setRefreshProgressStyle(22);
        live_recyclerview.setLoadingMoreProgressStyle(22);
        live_recyclerview.setLoadingListener(loadListener);
        classList = new ArrayList<>();
        adapter = new MyClassLiveListAdapter(classList, context);
        live_recyclerview.setAdapter(adapter);
        live_recyclerview.setVisibility(View.VISIBLE);
        adapter.setItemListener(new MyClassLiveListAdapter.OnItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                MyClassDetailBean.ClassList classDetail = classList.get(position);
                Intent intent = new Intent(context, MyClassLiveActivity.class);
                intent.putExtra("classid", classDetail.ClassId);
                intent.putExtra("classname", classDetail.ClassName);
                startActivity(intent);
            }

        });
        presenter = new MyClassDetailPresenter(this, packageId);
    }

    XRecyclerView.LoadingListener loadListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // 2 marks a first-page load, so showClassDetail clears the list before adding rows.
            pageSize = 2;
            page = 1;
            requestList();
        }

        @Override
        public void onLoadMore() {
            // 1 marks a next-page load, so showClassDetail appends.
            pageSize = 1;
            page++;
            requestList();
        }

    };

    @Override
    protected void loadData() {
        page = 1;
        // The initial load uses the same first-page settings as a pull-to-refresh.
        pageSize = 2;
        requestList();
    }


    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog
                    .showWithMessage(getContext(), getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showWarning(String msg) {

    }

    /**
     * Load-more stays off once the collected count reaches TotalCount, which must parse as an int.
     * For example, 20 rows with TotalCount "20" disable it. An empty list after a first-page load
     * switches to the empty state. An empty next page leaves the existing rows shown.
     */
    @Override
    public void showClassDetail(MyClassDetailBean result) {
        if (pageSize == 2) {
            live_recyclerview.refreshComplete();
            classList.clear();
        } else {
            live_recyclerview.loadMoreComplete();
        }
        classList.addAll(result.ClassList);
        if (classList.size() >= Integer.parseInt(result.TotalCount)) {
            live_recyclerview.setLoadingMoreEnabled(false);
        } else {
            live_recyclerview.setLoadingMoreEnabled(true);
        }
        if (classList.size() == 0) {
            showEmpty();
        } else {
            showContent();
            adapter.notifyDataSetChanged();
            live_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_tv;
    }

    @OnClick({R.id.btn_default})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_default) {
            switch (pageIndex) {
                case 0://No network
                    requestList();
                    break;
                case 1://Empty
                    // Leaving the screen is the action in the empty state.
                    getActivity().finish();
                    break;
                case -1://Normal
                default:
                    break;
            }
        }
    }

}
