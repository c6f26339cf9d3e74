/*
 * Shows a paged list of elective entries in an XRecyclerView, filled by an ElectiveQueryPresenter
 * that calls back through ElectiveCourseContract.View. reloadData checks connectivity and then
 * asks the presenter for page pageIndex of pageSize rows, filtered by electiveTag and electiveId
 * from the intent. The shared fields loadMode and pageIndex are set by onResume, pull-to-refresh,
 * load-more and the retry button before each reloadData, and showCourses reads them to decide
 * between replacing or appending rows. Tapping a row opens TGHtmlActivity with the row's package
 * id and the current user id.
 */
package com.telnotec.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.ChoseClassSecondaryAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.ElectiveQueryPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import contract.ElectiveCourseContract;

public class XuanKeSecondaryActivity extends BaseActivity implements ElectiveCourseContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.item_myclass)
    TextView itemMyclass;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.xuanke_back)
    ImageView xuankeBack;
    private ChoseClassSecondaryAdapter adapter;
    private ArrayList<ElectiveListResult.InfoBean> dataList;
    /**
     * Either REFRESH or LOAD_MORE. It is written just before each request and read in showCourses
     * when the response arrives.
     */
    private int loadMode;
    /**
     * One-based page number. Refresh paths reset it to 1 and load-more increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private ElectiveListResult.InfoBean selectedItem;
    private ElectiveQueryPresenter presenter;
    /**
     * Looked up with findViewById in initView rather than bound by annotation, so it is null until
     * initView runs.
     */
    View layoutDefault;
    private LoadingDialog loadingDialog;
    protected static final int LOAD_MORE = 1;
    protected static final int REFRESH = 2;
    /**
     * Both filter values come from intent extras and default to 0 when the extra is absent.
     */
    private int electiveId;
    private int electiveTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_xuan_ke);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initView();
    }

    private void initView() {
        // A GONE view receives no clicks, so the item_myclass branch of onClick cannot fire from
        // this screen.
        itemMyclass.setVisibility(View.GONE);
        xuankeBack.setVisibility(View.VISIBLE);
        Intent intent=getIntent();
        electiveId = intent.getIntExtra("ElectiveId", 0);
        String title = intent.getStringExtra("PARAS_TITLE");
        electiveTag=intent.getIntExtra("elective_tag",0);

        tvTitle.setText(title);

        layoutDefault = findViewById(R.id.layout_default);
        loadingDialog = new LoadingDialog(this);
        presenter = new ElectiveQueryPresenter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_thin);
        // Converts 15dp to pixels. At a density of 2.0 this gives 30px, which is inset on both the
        // left and right edges of each divider.
        int margin = DensityUtils.dp2px(this, 15);

        InsetDrawable idBack = new InsetDrawable(drawable, margin, 0, margin, 0);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(idBack));

        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        // listener is an instance field initialised at declaration, so it already exists when
        // onCreate reaches this line.
        recyclerview.setLoadingListener(listener);
        // showCourses clears and refills this same list object instead of assigning a new one.
        dataList = new ArrayList<>();
        adapter = new ChoseClassSecondaryAdapter(dataList, this);
        recyclerview.setAdapter(adapter);

        adapter.setItemListener(new ChoseClassSecondaryAdapter.ChoseClassSecondaryItemListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The clicked position is used directly as an index into dataList.
                selectedItem = dataList.get(position);
                Intent intent = new Intent(XuanKeSecondaryActivity.this, TGHtmlActivity.class);
                // The package id is sent as a String, while the user id is passed as UserSettings
                // returns it.
                intent.putExtra("web_pid", String.valueOf(selectedItem.getPackageId()));
                intent.putExtra("web_uid", UserSettings.getUserTableId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground, including the first one after onCreate, reloads from
        // page 1 and replaces the current rows.
        loadMode = REFRESH;
        pageIndex = 1;
        reloadData();
    }

    XRecyclerView.LoadingListener listener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            loadMode = REFRESH;
            pageIndex = 1;
            reloadData();
        }

        @Override
        public void onLoadMore() {
            loadMode = LOAD_MORE;
            // The page number is advanced before the request, so after the first page of 20 rows
            // load-more asks for page 2.
            pageIndex++;
            reloadData();
        }
    };

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
    }


    @Override
    protected void reloadData() {
        // With no connection no request is sent, and the placeholder with its retry button is
        // shown instead.
        if (!CommonUtils.isNetworkConnected(this)) {
            showNoNetwork();
        } else {
            hideDefaultView();
            // The response is delivered to showCourses, which relies on the loadMode and pageIndex
            // values set by the caller.
            presenter.requestCourses(pageIndex, pageSize, electiveTag,electiveId);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    private void hideDefaultView() {
        layoutDefault.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }


    @Override
    public void showCourses(ElectiveListResult result) {
        // loadMode must be set before reloadData is called. It decides whether results replace or
        // extend dataList, and which loading indicator is stopped.
        if (loadMode == REFRESH) {
            dataList.clear();
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
        }
        // In LOAD_MORE mode the new rows are appended after the ones already shown, so pages are
        // expected to arrive in order.
        dataList.addAll(result.getInfo());

        // Load-more is turned off once all rows are held. For example, with a total of 45 and
        // pages of 20, the rows grow to 20, 40 and then 45, and 45 >= 45 disables it.
        if (dataList.size() >= result.getTotalCount()) {
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }
        adapter.notifyDataSetChanged();

        // The list is made visible again because showNoNetwork may have hidden it.
        recyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the list with the no-network placeholder. Its button is btn_default, whose click
     * starts a fresh page-1 load.
     */
    private void showNoNetwork() {
        layoutDefault.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);

        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }


    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @OnClick({R.id.btn_default, R.id.item_myclass,R.id.xuanke_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xuanke_back:
               finish();
                break;
            case R.id.item_myclass:
                startActivity(new Intent(this, MyClassListActivity.class));
                break;
            case R.id.btn_default:
                // The retry button resets to the first page in REFRESH mode, so the list is
                // rebuilt instead of appended to.
                loadMode = REFRESH;
                pageIndex = 1;
                reloadData();
                break;
        }
    }


}
