/*
 * Shows one subject's paper-tree rows as a flat vertical list, and opens ZhangjieActivity for the
 * row that is tapped. initView registers the fragment on the event bus, creates the presenter,
 * adds a loading-state page to the content frame and builds the adapter. The first showing, the
 * retry button, updateArguments and the two refresh messages on the bus all go through loadData.
 * loadData asks the presenter for the tree, and the answer comes back through showPaperTree into
 * the adapter. subjectId, courseKey and isSubjectMode are read by the request, the adapter and the
 * click handler, and they survive recreation through the saved-state bundle.
 */
package com.telnotec.androidapp.fragment.mytiku;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.TestReportActivity;
import com.telnotec.androidapp.activity.ZhangjieActivity;
import com.telnotec.androidapp.adapter.ZhangjieAdpter;
import com.telnotec.androidapp.been.PaperTreeListBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.fragment.BaseFragment;
import com.telnotec.androidapp.presenter.TiKuPresenter2;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.PaperTreeContract;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhangjieFragment extends BaseFragment implements PaperTreeContract.View {
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.refresh_tree_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_tree_list)
    RecyclerView recyclerView;
    private ZhangjieAdpter adapter;
    /**
     * Sent to requestPaperTree and passed on to ZhangjieActivity on a click. It is replaced by the
     * constructor, by updateArguments or by the saved state.
     */
    private String subjectId = "0";
    private String pendingQuery = "";
    private PaperTreeContract.Presenter presenter;
    private LoadingStatePage loadingPage;
    private String courseKey = "";
    private boolean isSubjectMode;

    /**
     * The values are only stored here. They reach the adapter when initView builds it, so these
     * values shape the first list.
     */
    public ZhangjieFragment(String paramType, String subjectName, boolean isBuy) {
        subjectId = paramType;
        courseKey = subjectName;
        isSubjectMode = isBuy;
    }

    /**
     * Used when the system recreates the fragment; onCreate then reads the subject back from the
     * saved state.
     */
    public ZhangjieFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null on a fresh start, so the constructor's values stay. After recreation the
        // bundle written by onSaveInstanceState puts them back, and the keys must match the ones
        // used there.
        if (savedInstanceState != null) {
            subjectId = savedInstanceState.getString("subjectId");
            courseKey = savedInstanceState.getString("courseKey");
            isSubjectMode = savedInstanceState.getBoolean("isSubjectMode");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("subjectId", subjectId);
        outState.putString("courseKey", courseKey);
        outState.putBoolean("isSubjectMode", isSubjectMode);
    }

    /**
     * mRefreshLayout.finishRefresh() runs before the early returns, so it happens on every response, including
     * null or empty ones. A null or empty ResultData clears the rows already shown.
     */
    private void showTreeList(PaperTreeListBean paperTreeList) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        // A null bean leaves the rows on screen unchanged; only the refresh animation is stopped.
        if (paperTreeList == null) return;
        List<PaperTreeListBean.ResultDataBean> resultDataBeans = paperTreeList.ResultData;
        // setNewData turns a null list into an empty one, so the empty view shows.
        adapter.setNewData(resultDataBeans);
    }

    private void setupAdapter() {
        // The adapter starts with no data and gets its rows from showTreeList. The 1 is passed as
        // given.
        adapter = new ZhangjieAdpter(null, 1, courseKey, isSubjectMode);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,  false));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's current data, so the bean passed is the row on
                // screen. The three fields are read at click time, so values set by
                // updateArguments apply.
                ZhangjieActivity.start(getContext(), adapter.getData().get(i)
                        , subjectId, courseKey, isSubjectMode);
            }
        });
    }

    private void loadData() {
        // Nothing is requested when the check returns false. onRetryClick calls this method again.
        if (loadingPage.checkAndShowState()) {
            this.presenter.requestPaperTree(subjectId);
        }
    }

    @Override
    public void initView() {
        // The check keeps the fragment from being registered twice if initView runs again on the
        // same instance.
        if (!EventBusHelper.isRegistered(this)) {
            EventBusHelper.register(this);
        }

        presenter = new TiKuPresenter2(this);
        loadingPage = new LoadingStatePage(getContext()) {
            @Override
            public void onRetryClick() {
                ZhangjieFragment.this.loadData();
            }
            @Override
            public void onLoginClick() {
                final Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                loginIntent.putExtra("goToPageType", 0);
                ZhangjieFragment.this.startActivity(loginIntent);
            }
        };
        // loadData dereferences loadingPage without a null check, so this must happen before
        // onFirstVisible, updateArguments or a bus event calls loadData.
        fl_content.addView(loadingPage);
        setupAdapter();
    }

    @Override
    public void showPaperTree(PaperTreeListBean treeData) {
        showTreeList(treeData);
    }

    @Override
    protected void onFirstVisible() {
        loadData();
    }

    @Override
    public void showMessage(String message) {
        // Before initView has created the page, the message is dropped.
        if (loadingPage != null) {
            loadingPage.showLoginMessage(message);
        }
    }

    /**
     * Used to switch subject on a live fragment. The adapter gets the new name and flag before the
     * reload, so the rows from the answer use them. adapter and loadingPage must already exist.
     */
    public void updateArguments(String subjectId, String courseKey, boolean isBuy) {
        this.subjectId = subjectId;
        this.courseKey = courseKey;
        this.isSubjectMode = isBuy;
        adapter.setChapterName(courseKey);
        adapter.setExpanded(isBuy);

        loadData();
    }

    @Override
    public void showPaperPath(String testPath, String willTestCount) {
        // onFinish comes from the superclass. testPath is unused here, and only willTestCount is
        // shown, as a centered toast.
        onFinish();
        ToastUtils2.showCenterToast(getContext(), willTestCount);
    }

    @Override
    public void showPaperResult(TiKuResult result) {
        final Intent intent = new Intent(getContext(), TestReportActivity.class);
        // The report id is the result's ExtData. The tag string is passed as given.
        intent.putExtra("reportID", result.getExtData());
        intent.putExtra("tag", "moni_linian");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView. The check covers a fragment whose initView
        // never ran.
        if (EventBusHelper.isRegistered(this)) {
            EventBusHelper.unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so loadData may touch views. Only the two listed strings
     * trigger a reload; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventMsg) {
        if (eventMsg.equals("refresh_tag") || eventMsg.equals("evenbus_tag_refresh")) {
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain fl_content, refresh_tree_list and rv_tree_list, which the view
        // binding looks up.
        return R.layout.fragment_tiku;
    }
}
