/*
 * Shows a paged, pull-to-refresh list of free trial classes for one subject, taking the starting
 * subject from the launching Intent and letting the user switch subjects through a popup anchored
 * on the right title text. Every fetch goes through reloadData, which checks the network and then
 * asks FreeClassListPresenter for the current pageNumber and subjectId. Results come back in
 * showFreeClassList, which uses loadType to decide whether to replace or extend classList. The
 * refresh, load-more and subject-select handlers set pageNumber and loadType before each
 * reloadData call, and load-more compares classList against the stored totalCount. Tapping a class
 * opens its detail page, or the login page when no user is logged in.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.FreeClassAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.FreeClassListBean;
import com.telnotec.androidapp.been.LikeClassBean;
import com.telnotec.androidapp.customView.ClassSelectPop;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.FreeClassListPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import contract.FreeClassListContract;

/**
 * 免费试听课列表页面
 */
public class FreeClassListActivity extends BaseActivity implements FreeClassListContract.View {

    /**
     * Values for loadType: with TYPE_LOAD_MORE, showFreeClassList appends the page to classList;
     * with TYPE_REFRESH, it clears classList first.
     */
    protected static final int TYPE_LOAD_MORE = 1;
    protected static final int TYPE_REFRESH = 2;
    View emptyLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.view_maskView)
    View viewMaskView;
    @BindView(R.id.lv_mune)
    ListView lvMune;
    private Context context;
    /**
     * A 1-based page number sent to the presenter; it is reset to 1 on refresh or subject change
     * and incremented only by load-more.
     */
    private int pageNumber = 1;
    private int subjectId;
    private String subjectName;
    private boolean hasBought;
    private FreeClassListPresenter presenter;
    private FreeClassAdapter adapter;
    private ClassSelectPop classSelectPop;
    /**
     * Holds every loaded page and is the same list handed to the adapter, so an item click
     * position indexes it directly.
     */
    List<FreeClassListBean.DataBean> classList = new ArrayList<>();

    /**
     * The total item count from the last response; it stays null until the first response arrives,
     * and while null, load-more stops at once.
     */
    private Integer totalCount;
    private int loadType;
    private LoadingDialog loadingDialog;


    /**
     * 隐藏缺省页面
     */
    private void hideDefaultLayout() {
        // Only hides the default page; the caller decides whether the list is visible.
        emptyLayout.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    private void readIntentArgs() {
        Intent intent = getIntent();
        // Missing extras fall back to subject 0 and not bought; subjectName may be null, which
        // leaves tvRight empty.
        subjectId = intent.getIntExtra("subjectId", 0);
        subjectName = intent.getStringExtra("subjectName");
        hasBought = intent.getBooleanExtra("isBuy", false);
        tvRight.setText(subjectName);
    }

    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        gridView.setLayoutManager(layoutManager);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // TYPE_REFRESH makes showFreeClassList clear the old rows before adding page 1.
                loadType = TYPE_REFRESH;
                pageNumber = 1;//重置页码
                reloadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no response yet there is no total to compare against, so the spinner is
                // just stopped.
                if (totalCount == null) {
                    mRefreshLayout.finishLoadMore();
                } else if (classList.size() < totalCount) {
                    // Offline, pageNumber and loadType are left unchanged, so a failed load-more
                    // skips no page; reloadData then shows the network page and stops the spinner.
                    if (CommonUtils.isNetworkConnected(context)) {
                        loadType = TYPE_LOAD_MORE;
                        pageNumber++;//增加页码
                    }
                    reloadData();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        adapter = new FreeClassAdapter();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Details require login; the "goToPageType" extra 0 is passed to LoginActivity as
                // it is.
                if (!UserSettings.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                } else {
                    FreeClassListBean.DataBean data = classList.get(position);
                    Intent intent = new Intent(context, FreeClassDetailActivity.class);
                    intent.putExtra("PARAS_ClassId", data.getClassID());
                    intent.putExtra("PARAS_ClassName", data.getClassName());
                    startActivity(intent);
                }
            }
        });

        gridView.setAdapter(adapter);

    }

    private void initViews() {
        emptyLayout = findViewById(R.id.layout_default);

        tvTitle.setText("免费试听");
        tvRight.setVisibility(View.VISIBLE);

        // Choosing a subject replaces subjectId, subjectName and hasBought, then reloads from page
        // 1 with TYPE_REFRESH so the previous subject's rows are cleared.
        classSelectPop = new ClassSelectPop(this, tvRight, new ClassSelectPop.LikeClassListener() {
            @Override
            public void onClassSelected(LikeClassBean likeClassBean) {
                subjectId = likeClassBean.DirectoryID;
                subjectName = likeClassBean.DirectoryName;
                hasBought = likeClassBean.isBuy;//是否购买
                tvRight.setText(likeClassBean.DirectoryName);
                pageNumber = 1;
                loadType = TYPE_REFRESH;
                reloadData();

            }
        });

        // initListView must run before the first reloadData so the refresh layout and adapter
        // exist when results arrive.
        initListView();

        // Relies on context, which onCreate sets before calling initViews.
        loadingDialog = new LoadingDialog(context);


        // The presenter must exist before the first reloadData below, which calls it.
        presenter = new FreeClassListPresenter(this);
        pageNumber = 1;
        loadType = TYPE_REFRESH;
        // Passes the subject id read from the Intent so the popup marks the starting subject.
        classSelectPop.setSelectedIndex(subjectId);

        reloadData();

    }

    /**
     * 无网络
     */
    private void showNetworkError() {
        // Hides the list and shows the retry button; tapping the button calls reloadData again.
        emptyLayout.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setVisibility(View.VISIBLE);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * 缺省页面，当数据列表为空时显示
     */
    private void showEmptyState() {
        // The button is hidden here, so the empty page offers no retry, unlike the network page.
        emptyLayout.setVisibility(View.VISIBLE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
        btnDefault.setText(R.string.default_null_btn);
    }


    private void callService() {
        callPhone("55501234");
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
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFreeClassList(FreeClassListBean freeClassListBean) {
        // A refresh drops earlier pages before appending and a load-more keeps them. Example: a
        // refresh returns 10 rows of allCount 25, leaving 10; the next load-more adds 10, giving
        // 20.
        if (loadType == TYPE_REFRESH) {
            classList.clear();
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // Stored so onLoadMore can compare it with classList.size().
        totalCount = freeClassListBean.getAllCount();

        if (freeClassListBean.getData() != null && freeClassListBean.getData().size() > 0) {
            classList.addAll(freeClassListBean.getData());
        }

        // setNewData is called even when the list is empty, so the adapter drops rows from a
        // previous subject before the empty page is shown.
        if (classList.size() == 0) {
            adapter.setNewData(classList);
            gridView.setVisibility(View.GONE);
            showEmptyState();
        } else {
            hideDefaultLayout();
            adapter.setNewData(classList);
            gridView.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.tv_right, R.id.view_maskView, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                classSelectPop.show();
                break;
            // Retries with the current pageNumber and subjectId.
            case R.id.btn_default:
                reloadData();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_class_list);
        ButterKnife.bind(this);
        // context must be set before initViews, which uses it for the loading dialog and the click
        // handlers.
        context = this;

        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        // Needs tvRight, which ButterKnife binds above. It must also run before initViews so the
        // first request uses the Intent's subject.
        readIntentArgs();

        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void reloadData() {
        // The caller may be a refresh or a load-more, so offline both finish calls run to stop
        // whichever spinner is active.
        if (!CommonUtils.isNetworkConnected(context)) {
            showNetworkError();
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        } else {
            hideDefaultLayout();
            //加载数据
            presenter.requestFreeClassList(String.valueOf(pageNumber), String.valueOf(subjectId));
        }
    }

}
