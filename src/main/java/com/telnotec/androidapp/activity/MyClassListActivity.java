/*
 * Shows the user's class packages as a paged list with pull-to-refresh and load-more, handing each
 * fetch to MyClassListPresenter and taking results back through the MyClassListContract.View
 * callbacks. Every trigger (resume, pull down, pull up, pin toggle) first sets pageIndex and
 * refreshType, and then reloadData either shows the no-network placeholder or asks the presenter
 * for that page. showClassList then replaces or appends rows according to refreshType.
 * defaultState records which placeholder is showing, so the shared placeholder button knows
 * whether to retry or open login. Touch dispatch closes swiped-open rows.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.ClassAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.MyClassListBean;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.customView.OverdueDialog;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.SideslipView;
import com.telnotec.androidapp.customView.UserInfoDialog;
import com.telnotec.androidapp.presenter.MyClassListPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.PrefsHelper;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import contract.MyClassListContract;

public class MyClassListActivity extends BaseActivity implements MyClassListContract.View {

    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.iv_guide_mask)
    ImageView iv_guide_mask;
    /**
     * Looked up by hand in initView rather than bound, so initView must run before any show/hide
     * placeholder method dereferences it.
     */
    View defaultLayout;

    private ArrayList<MyClassListBean.PackageList> packageList;
    private ClassAdapter adapter;
    private Unbinder unbinder;
    /**
     * Read from the boolean extra "JPUSH_TAG"; when true, both back paths open MainActivity before
     * finishing.
     */
    private boolean fromJpush;
    /**
     * Either TYPE_REFRESH or TYPE_LOAD_MORE, set before each request; showClassList reads it to
     * decide between clearing the list and appending to it.
     */
    private int refreshType;
    /**
     * -1 means no placeholder, 0 no network, 1 empty list, 2 login required; onClick gives
     * btnDefault an action only for 0 and 2.
     */
    private int defaultState = -1;
    private LoadingDialog loadingDialog;
    protected static final int TYPE_LOAD_MORE = 1;
    protected static final int TYPE_REFRESH = 2;
    private MyClassListPresenter presenter;
    private UserInfoDialog dialogView;
    /**
     * One-based page number, sent to the presenter as a string; reset to 1 for a refresh and
     * incremented for load-more.
     */
    private int pageIndex = 1;
    /**
     * Set to this in onCreate before initView, which passes it to the adapter and LoadingDialog,
     * so that order must hold.
     */
    private Context context;

    // 下拉刷新、上拉加载
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onLoadMore() {
            MyClassListActivity.this.refreshType = TYPE_LOAD_MORE;
            // Incremented before the request, so with page 1 loaded a pull-up asks for "2".
            MyClassListActivity.this.pageIndex++;
            MyClassListActivity.this.reloadData();

        }

        @Override
        public void onRefresh() {
            MyClassListActivity.this.refreshType = TYPE_REFRESH;
            MyClassListActivity.this.pageIndex = 1;
            MyClassListActivity.this.reloadData();
        }
    };

    /**
     * Hides only the placeholder; the list is made visible again by showClassList, not here.
     */
    private void hideDefaultView() {
        this.defaultState = -1;
        this.defaultLayout.setVisibility(View.GONE);
        this.tvDefaultMsg.setVisibility(View.GONE);
    }

    private void initView() {
        fromJpush = getIntent().getBooleanExtra("JPUSH_TAG", false);
        this.defaultLayout = findViewById(R.id.layout_default);
        this.tvTitle.setText(R.string.title_my_class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        this.recyclerview.setLayoutManager(layoutManager);
        //设置刷新样式
        this.recyclerview.setRefreshProgressStyle(22);
        this.recyclerview.setLoadingMoreProgressStyle(22);
        //设置下拉刷新和上拉加载更多的回调
        this.recyclerview.setLoadingListener(this.loadingListener);

        // The adapter holds this same list instance, so showClassList mutates it in place and
        // calls notifyDataSetChanged instead of replacing the adapter.
        this.packageList = new ArrayList<>();
        this.adapter = new ClassAdapter(packageList, this.context);
        this.recyclerview.setAdapter(this.adapter);

        this.adapter.setOnClassItemClickListener(new ClassAdapter.OnClassItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyClassListBean.PackageList bean = packageList.get(position);
                if (bean != null) {
                    // Expired packages open an OverdueDialog with JumpState, Remark and
                    // reApplyReadID instead of navigating; others open ClassDetailActivity with
                    // "PARAS_TITLE" and "PARAS_PackageId" extras.
                    if (bean.IsExpire) {
                        new OverdueDialog(MyClassListActivity.this.context, bean.JumpState, bean.Remark, bean.reApplyReadID).show();
                    } else {
                        String mPackageId = bean.PackageId;
                        String mClassName = bean.PackageName;
                        Intent intent = new Intent(MyClassListActivity.this.context, ClassDetailActivity.class);
                        intent.putExtra("PARAS_TITLE", mClassName);
                        intent.putExtra("PARAS_PackageId", mPackageId);
                        MyClassListActivity.this.startActivity(intent);
                    }
                }
            }

            @Override
            public void onTopClick(int position) {
                MyClassListBean.PackageList bean = packageList.get(position);
                String mPackageId = bean.PackageId;
                // Toggle: a Settop of 1 sends "2" as the last argument, any other value sends "1".
                // Both paths reset to page 1 with TYPE_REFRESH, so the next showClassList call
                // replaces the list rather than appending.
                if (bean.Settop == 1) {
                    MyClassListActivity.this.refreshType = TYPE_REFRESH;
                    MyClassListActivity.this.pageIndex = 1;
                    MyClassListActivity.this.presenter.setTop(String.valueOf(1), mPackageId, "2");
                } else {
                    MyClassListActivity.this.refreshType = TYPE_REFRESH;
                    MyClassListActivity.this.pageIndex = 1;
                    MyClassListActivity.this.presenter.setTop(String.valueOf(1), mPackageId, "1");
                }
            }
        });

        // Returning true consumes the touch, so the first touch on the guide mask only hides it
        // and does not reach the list beneath.
        this.iv_guide_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyClassListActivity.this.iv_guide_mask.setVisibility(View.GONE);
                return true;
            }
        });

        this.loadingDialog = new LoadingDialog(this.context);
        // Created last; onResume, which runs after onCreate, calls reloadData, which needs the
        // presenter to exist.
        this.presenter = new MyClassListPresenter(this);
    }

    /**
     * State 0 makes btnDefault retry through reloadData.
     */
    private void showNoNetworkView() {
        this.defaultState = 0;
        this.defaultLayout.setVisibility(View.VISIBLE);
        this.recyclerview.setVisibility(View.GONE);
        this.tvDefaultMsg.setVisibility(View.VISIBLE);
        this.btnDefault.setVisibility(View.VISIBLE);
        this.tvDefaultTitle.setText(R.string.default_no_network_title);
        this.tvDefaultMsg.setText(R.string.default_no_network_msg);
        this.btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * State 1 hides btnDefault, so onClick has no branch for it.
     */
    private void showEmptyView() {
        this.defaultState = 1;
        this.defaultLayout.setVisibility(View.VISIBLE);
        this.recyclerview.setVisibility(View.GONE);
        this.tvDefaultMsg.setVisibility(View.GONE);
        this.btnDefault.setVisibility(View.GONE);
        this.tvDefaultTitle.setText(R.string.default_null_class_title);
        this.btnDefault.setText(R.string.default_null_btn);
    }

    /**
     * State 2 makes btnDefault open LoginActivity.
     */
    private void showLoginRequiredView() {
        this.defaultState = 2;
        this.defaultLayout.setVisibility(View.VISIBLE);
        this.recyclerview.setVisibility(View.GONE);
        this.tvDefaultMsg.setVisibility(View.GONE);
        this.btnDefault.setVisibility(View.VISIBLE);
        this.tvDefaultTitle.setText(R.string.to_login_cjs_mess);
        this.btnDefault.setText(R.string.default_exitlogin_btn);
    }

    @Override
    public void showLoading() {
        this.loadingDialog.showWithMessage(this,
                getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        this.loadingDialog.hide();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWarning(final String message) {
        // When logged in, a dialog offers cancel (finish) or login (LoginActivity with
        // goToPageType 0); otherwise the login-required placeholder is shown. In both cases
        // logoutAndGoToLogin is then called with the message and 1.
        if (UserSettings.isLogin()) {
            new MessageDialog.Builder(context, 2)
                    .setBody(message)
                    .setCancelText("取消")
                    .setCancelListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MyClassListActivity.this.finish();
                        }
                    })
                    .setOkText("立即登录")
                    .setOkListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(MyClassListActivity.this.context, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            MyClassListActivity.this.startActivity(intent);
                        }
                    }).create().show();
        } else {
            showLoginRequiredView();
        }
        UserSettings.logoutAndGoToLogin(this.context, message, 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Counts attached child views, i.e. rows currently laid out, not the adapter size.
        int itemCount = this.recyclerview.getChildCount();
        // Nothing to close on an empty list, so events go straight to super.
        if (packageList.size() > 0) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtils.logError("位置", ev.getX() + "---" + ev.getY());
                    //遍历所有可见的item
                    for (int i = 0; i < itemCount; i++) {
                        View childAt = this.recyclerview.getChildAt(i);
                        // Only RelativeLayout children are treated as rows holding an R.id.sv
                        // SideslipView; other children are skipped.
                        if (childAt instanceof RelativeLayout) {
                            RelativeLayout childLayout = (RelativeLayout) childAt;
                            SideslipView scrollView = childLayout.findViewById(R.id.sv);
                            // 已展开且触摸点不在该item内时收起
                            if (scrollView.getToggleState().equals("OPEN")
                                    && !CommonUtils.isTouchInsideView(childLayout, ev)) {
                                scrollView.close();
                                return true;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    //遍历所有可见的item
                    for (int i = 0; i < itemCount; i++) {
                        View childAt = this.recyclerview.getChildAt(i);
                        if (childAt instanceof RelativeLayout) {
                            SideslipView scrollView = childAt.findViewById(R.id.sv);
                            if (scrollView.getToggleState().equals("OPEN")) {
                                scrollView.close();
                            }
                        }
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showClassList(MyClassListBean result) {
        // A refresh ends the refresh spinner and clears old rows first; a load-more ends the
        // footer spinner and keeps them.
        if (this.refreshType == TYPE_REFRESH) {
            this.recyclerview.refreshComplete();
            this.packageList.clear();
        } else {
            this.recyclerview.loadMoreComplete();
        }
        this.packageList.addAll(result.PackageList);
        // TotalCount arrives as a string and is parsed; e.g. "25" with 20 rows held leaves
        // load-more on, while 25 rows switch it off. A non-numeric value throws
        // NumberFormatException.
        if (packageList.size() >= Integer.parseInt(result.TotalCount)) {
            this.recyclerview.setLoadingMoreEnabled(false);
        } else {
            this.recyclerview.setLoadingMoreEnabled(true);
        }
        if (packageList.size() == 0) {
            showEmptyView();
        } else {
            hideDefaultView();
            adapter.notifyDataSetChanged();
            // The placeholder views hide the list, so it has to be shown again once rows exist.
            if (this.recyclerview.getVisibility() == View.GONE) {
                this.recyclerview.setVisibility(View.VISIBLE);
            }
        }
        if (packageList.size() > 0) {
            // While the "firstToMyclass" flag reads false the guide mask is shown and the flag
            // stored as true, so the mask appears once, on a non-empty list.
            boolean firstToMyclass = PrefsHelper.getBoolean("firstToMyclass");
            if (!firstToMyclass) {
                this.iv_guide_mask.setVisibility(View.VISIBLE);
                PrefsHelper.putBoolean("firstToMyclass", true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (fromJpush) {
            openPage(MainActivity.class);
        }
        finish();
    }

    @OnClick({R.id.btn_default, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (fromJpush) {
                    openPage(MainActivity.class);
                }
                finish();
                break;
            case R.id.btn_default:
                // The action depends on which placeholder set defaultState: 0 retries, 2 opens
                // login with goToPageType 0.
                if (this.defaultState == 0) {
                    reloadData();
                } else if (this.defaultState == 2) {
                    Intent login = new Intent(context, LoginActivity.class);
                    login.putExtra("goToPageType", 0);
                    startActivity(login);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        // Must follow setContentView so the bound views exist; the Unbinder is kept for onDestroy.
        this.unbinder = ButterKnife.bind(this);
        this.context = this;

        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including a return from the detail or login screen, reloads page 1 as a
        // full refresh.
        this.pageIndex = 1;
        this.refreshType = TYPE_REFRESH;
        reloadData();
    }

    @Override
    protected void reloadData() {
        // When offline no request is sent; the no-network placeholder is shown instead.
        if (!CommonUtils.isNetworkConnected(this)) {
            showNoNetworkView();
        } else {
            hideDefaultView();
            this.presenter.getClassList(String.valueOf(this.pageIndex));
        }
    }
}
