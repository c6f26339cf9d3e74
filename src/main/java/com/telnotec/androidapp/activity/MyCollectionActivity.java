/*
 * Shows the user's saved questions for one subject as a list, and opens the explanation screen for
 * a tapped entry. onCreate binds the views and calls initView, which builds the presenter, the
 * LoadingStatePage placed in fl_content, the loading dialog and the list adapter. Every onResume
 * calls reloadData, so the list is requested again each time the screen returns. The presenter
 * answers through the CollectionContract.View callbacks: showCollection fills the adapter or
 * switches the page to its empty state, and showMessage and showWarning report problems. onDestroy
 * releases the view bindings and clears the expansion record kept by the shared ItemTreeManager.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.CollectionBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.CollectionPresenter;
import com.telnotec.androidapp.ui.question.collection.CollectionAdapter;
import com.telnotec.androidapp.utils.ItemTreeManager;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.util.List;

import contract.CollectionContract;

public class MyCollectionActivity extends BaseActivity implements CollectionContract.View {
    @BindView(R.id.rlv_collection)
    RecyclerView rlv_collection;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private Unbinder unbinder;
    private Context context;
    private CollectionContract.Presenter presenter;
    private CollectionAdapter adapter;
    private LoadingDialog loadingDialog; // loading提示框
    private LoadingStatePage loadingPage;
    /**
     * The subject sent to the presenter on every load; it is read once from the SubjectID extra in
     * initView and is 0 when the extra is absent.
     */
    private int subjectId;

    @OnClick(R.id.btn_datika_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        unbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields back to null, so no view field may be used after
        // this point.
        unbinder.unbind();
        // Clears the tree expansion record held by the ItemTreeManager singleton so it does not
        // outlive this screen.
        ItemTreeManager.getInstance().clearTreeExpanded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this is where the first load starts as well as every
        // later refresh.
        reloadData();
    }

    @Override
    public void showCollection(CollectionBean collectionBean) {
        List<CollectionBean.ListContainerDTO> list = collectionBean.getListContainer();
        // A null list and a zero-length list both count as no collection; a non-empty list
        // replaces the adapter's data instead of being appended.
        if (list != null && list.size() != 0) {
            adapter.setNewData(list);
        } else {//empty view
            showEmptyView();
        }
    }

    /**
     * 收藏为空
     */
    private void showEmptyView() {
        // The text goes to the LoadingStatePage layered over the list, which is separate from the
        // adapter's own empty layout set in initView.
        loadingPage.showEmptyState(context.getResources().getString(R.string.no_soucang));
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context, "正在加载...", true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String message) {
        // Messages go to the state page's login-message view, whose login button is handled by
        // onLoginClick in initView.
        loadingPage.showLoginMessage(message);
    }

    @Override
    public void showWarning(String message) {
        ToastUtils2.showCenterToast(context, message);
    }

    /**
     * 初始化
     */
    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            subjectId = intent.getIntExtra("SubjectID", 0);
        }
        presenter = new CollectionPresenter(this);
        // The anonymous subclass wires the state page's buttons back to this activity: retry
        // repeats the load, and login opens LoginActivity with goToPageType 0.
        loadingPage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                reloadData();
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        fl_content.addView(loadingPage);
        loadingDialog = new LoadingDialog(context);
        mTvTitle.setText("我的收藏");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rlv_collection.setLayoutManager(layoutManager);
        adapter = new CollectionAdapter();
        rlv_collection.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CollectionBean.ListContainerDTO> list = adapter.getData();
                // Guards against an empty data list; the clicked position indexes that same list
                // to find the paper id passed on.
                if (list.size() > 0) {
                    CollectionBean.ListContainerDTO infoDTO = list.get(position);
                    if (null != infoDTO) {
                        int paperId = infoDTO.getPaperID();
                        Intent intent = new Intent(context, TestExpalinActivity.class);
                        intent.putExtra("PaperID", paperId);
                        intent.putExtra("tag", "shoucang");
                        context.startActivity(intent);
                    }
                }
            }
        });
        // This empty layout is shown inside the RecyclerView when the adapter has no data,
        // independent of loadingPage's empty state.
        adapter.setEmptyView(R.layout.layout_empty, rlv_collection);
    }

    @Override
    protected void reloadData() {
        // The request to the presenter is made only when checkAndShowState returns true; the retry
        // button re-enters here through reloadData.
        if (loadingPage.checkAndShowState()) {
            presenter.onCollectionSelected(subjectId);
        }
    }
}
