/*
 * Shows one subject's exam groups as an expandable two-level tree of papers; tapping a paper asks
 * the presenter to start a paper exercise with that paper's id. initView registers on the event
 * bus, creates the presenter, adds a loading-state page and builds the adapter. The first showing,
 * the retry button, updateArguments and the two refresh messages all call loadData. The answer
 * comes back through showSearchTree, which rebuilds the tree and expands the first group. The
 * subject fields are shared by the request and the adapter, and they survive recreation through
 * the saved-state bundle.
 */
package com.telnotec.androidapp.fragment.mytiku;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.TestReportActivity;
import com.telnotec.androidapp.been.PaperTreeListBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.TreeListLevel0Bean;
import com.telnotec.androidapp.been.TreeListLevel1Bean;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.fragment.BaseFragment;
import com.telnotec.androidapp.presenter.TiKuPaperPresenter;
import com.telnotec.androidapp.ui.question.tree.TreeListAdapter;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.PaperTreeSearchContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhentiFragment extends BaseFragment implements PaperTreeSearchContract.View {
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.refresh_tree_list)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_tree_list)
    RecyclerView recyclerView;

    private TreeListAdapter adapter;
    private String subjectId = "0";
    private String pendingQuery = "";
    private PaperTreeSearchContract.Presenter presenter;
    private LoadingStatePage loadingPage;
    private String courseKey = "";
    private boolean isSubjectMode;

    public ZhentiFragment(String paramType, String subjectName, boolean isBuy) {
        subjectId = paramType;
        courseKey = subjectName;
        isSubjectMode = isBuy;
    }

    /**
     * Used when the system recreates the fragment; onCreate then reads the subject back from the
     * saved state.
     */
    public ZhentiFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // This is null on a fresh start, so the constructor's values stay. After recreation
            // the values come back under the keys written in onSaveInstanceState.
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

    private void buildTreeData(PaperTreeListBean paperTreeList) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        // A null bean keeps the tree already shown; only the refresh animation is stopped.
        if (paperTreeList == null) return;
        List<PaperTreeListBean.ResultDataBean> resultDataBeans = paperTreeList.ResultData;
        // A null or empty ResultData clears the tree already shown.
        if (resultDataBeans == null || resultDataBeans.size() <= 0) {
            adapter.setNewData(new ArrayList<MultiItemEntity>());
            return;
        }

        // Each exam group becomes one level-0 item that holds its papers as level-1 sub-items. For
        // example, groups with 3 and 0 papers give two level-0 items with counts 3 and 0, and
        // three sub-items under the first one.
        final ArrayList<MultiItemEntity> treeData = new ArrayList<>();

        for (PaperTreeListBean.ResultDataBean data: resultDataBeans) {
            final TreeListLevel0Bean v0Data = new TreeListLevel0Bean();

            v0Data.setExamName(data.ExamName);
            // A null PaperList counts as 0 papers, so the group header still appears.
            v0Data.setPagerCount(data.PaperList == null ? 0 : data.PaperList.size());

            final List<PaperTreeListBean.PaperListBean> v0List = data.PaperList;
            // A group without papers is still added below, with no sub-items.
            if (v0List != null && v0List.size()>0) {
                for (PaperTreeListBean.PaperListBean v1PaperList: v0List) {
                    final TreeListLevel1Bean v1Data = new TreeListLevel1Bean();
                    v1Data.setPaperName(v1PaperList.PaperName);
                    v1Data.setPaperId(v1PaperList.PaperID);
                    v1Data.setOperateStatus(v1PaperList.OperateStatus);
                    // Sub-items keep the order of PaperList.
                    v0Data.addSubItem(v1Data);
                }
            }
            treeData.add(v0Data);
        }
        // Only level-0 items go into the list. Their papers appear when a group is expanded, as
        // showSearchTree does for position 0.
        adapter.setNewData(treeData);
    }

    private void setupAdapter() {
        // The adapter starts with no data. The 0 is passed as given.
        adapter = new TreeListAdapter(null, 0, courseKey, isSubjectMode);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnPaperClickListener(new TreeListAdapter.OnPaperClickListener() {
            @Override
            public void onPaperClick(String paperId) {
                // The tapped paper's id goes straight to requestSubmitPaperExercise; the fragment
                // does nothing else on a click.
                if (presenter !=null) {
                    presenter.requestSubmitPaperExercise(paperId);
                }
            }
        });
        adapter.setEmptyView(R.layout.layout_empty, recyclerView);
    }

    private void loadData() {
        // Nothing is requested when checkNetworkState returns false. onRetryClick calls this
        // method again.
        if (loadingPage.checkNetworkState()) {
            this.presenter.requestPaperTree(subjectId);
        }
    }

    @Override
    public void showSearchTree(PaperTreeListBean treeData) {
        buildTreeData(treeData);
        // This runs after every answer. That includes a null one, which left the old tree in
        // place, so the expanded group is whatever now sits at position 0.
        adapter.expand(0);
    }

    @Override
    public void initView() {
        // The check keeps the fragment from registering twice if initView runs again on the same
        // instance.
        if (!EventBusHelper.isRegistered(this)) {
            EventBusHelper.register(this);
        }

        // The presenter is created before setupAdapter, because the paper click listener reads it.
        presenter = new TiKuPaperPresenter(this);
        loadingPage = new LoadingStatePage(getContext()) {
            @Override
            public void onRetryClick() {
                ZhentiFragment.this.loadData();
            }
            @Override
            public void onLoginClick() {
                final Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                loginIntent.putExtra("goToPageType", 0);
                ZhentiFragment.this.startActivity(loginIntent);
            }
        };
        // loadData uses loadingPage without a null check, so initView must run before any call
        // that reaches loadData.
        fl_content.addView(loadingPage);
        setupAdapter();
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
     * Switches subject on a live fragment. The adapter is updated before the reload, so the
     * rebuilt tree uses the new name and flag. adapter and loadingPage must already exist.
     */
    public void updateArguments(String subjectId, String courseKey, boolean isBuy) {
        this.subjectId = subjectId;
        this.courseKey = courseKey;
        this.isSubjectMode = isBuy;
        adapter.setSubjectName(courseKey);
        adapter.setBuy(isBuy);

        loadData();
    }

    @Override
    public void showSearchPath(String searchPath, String willTestCount) {
        // onFinish comes from the superclass. searchPath is unused here, and willTestCount is
        // shown as a centered toast.
        onFinish();
        ToastUtils2.showCenterToast(getContext(), willTestCount);
    }

    @Override
    public void showSearchResult(TiKuResult result) {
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
     * Delivered on the main thread. Only the two listed strings reload the tree; any other message
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventMsg) {
        if (eventMsg.equals("refresh_tag") || eventMsg.equals("evenbus_tag_refresh")) {
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout supplies the three views that the view binding looks up by id.
        return R.layout.fragment_tiku;
    }

}
