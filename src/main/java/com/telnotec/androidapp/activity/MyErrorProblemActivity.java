/*
 * Shows the user's wrong answers as an expandable tree list. initView builds the presenter, a
 * LoadingStatePage added to fl_content, the loading dialog and a TreeRecylerAdapter created with
 * dataList. Every onResume calls reloadData to request the data again. When the presenter delivers
 * it through showThree, ItemTreeManager turns the entries into tree items on an io thread. The
 * result is then copied into dataList on the main thread before the adapter is notified. onDestroy
 * unbinds the views and clears the special expansion record in the shared ItemTreeManager.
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

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.ItemData;
import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.ThreeBeanPresenter;
import com.telnotec.androidapp.threerecyclerview.TreeRecylerAdapter;
import com.telnotec.androidapp.utils.ItemTreeManager;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import contract.ThreeContract;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class MyErrorProblemActivity extends BaseActivity implements ThreeContract.View {
    private Unbinder unbinder;
    private Context context;
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.rlv_mep)
    RecyclerView rlv_mep;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private ThreeBeanPresenter presenter;
    private LoadingDialog loadingDialog; // loading提示框
    private LoadingStatePage loadingPage;
    private TreeRecylerAdapter adapter;
    /**
     * The same list object is handed to the adapter in initView, so updates clear and refill it in
     * place instead of assigning a new list.
     */
    private List<ItemData> dataList = new ArrayList<>();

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
        setContentView(R.layout.activity_my_error_prom);
        unbinder = ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Clears this screen's expansion record in the ItemTreeManager singleton so the expanded
        // state does not carry over past this activity.
        ItemTreeManager.getInstance().clearSpecialExpanded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so both the first load and every refresh on return start
        // here.
        reloadData();
    }

    private void initView() {
        presenter = new ThreeBeanPresenter(this);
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
        mTvTitle.setText("我的错题");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The adapter is created with dataList itself, which showThree later refills.
        adapter = new TreeRecylerAdapter(context, dataList);
        rlv_mep.setLayoutManager(layoutManager);
        rlv_mep.setAdapter(adapter);
    }

    @Override
    protected void reloadData() {
        // The presenter is asked only when checkAndShowState returns true; the state page's retry
        // button also comes back through here.
        if (loadingPage.checkAndShowState()) {
            presenter.requestThree();
        }
    }

    @Override
    public void showThree(ThreeBean threeBean) {
        // A null bean leaves the screen unchanged, while a null or empty info list switches the
        // page to its empty state.
        if (null != threeBean) {
            List<ThreeBean.InfoBean> list = threeBean.getInfo();
            if (list != null && list.size() != 0) {
                // build the tree items off the main thread, then show them
                Observable.create(new Observable.OnSubscribe<List<ItemData>>() {
                    @Override
                    public void call(Subscriber<? super List<ItemData>> subscriber) {
                        // buildSpecialItems runs on the io scheduler chosen below, so building the
                        // tree does not block the main thread.
                        subscriber.onNext(ItemTreeManager.getInstance().buildSpecialItems(list));
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<ItemData>>() {
                            @Override
                            public void call(List<ItemData> itemList) {
                                // This runs on the main thread because of observeOn. Clearing
                                // first means a repeated load replaces the old items instead of
                                // adding to them.
                                dataList.clear();
                                dataList.addAll(itemList);
                                adapter.notifyDataSetChanged();
                            }
                        });
            } else {//empty view
                showEmptyView();
            }
        }
    }

    /**
     * 错题为空
     */
    private void showEmptyView() {
        loadingPage.showEmptyState(context.getResources().getString(R.string.no_cuoti));
    }

    @Override
    public void showLoading() {
        // Skipped when the activity is finishing, so a late loading callback does not raise the
        // dialog while the screen closes.
        if (!isFinishing()) {
            loadingDialog.showWithMessage(context, "正在加载...", true, null);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showError(String errorMsg) {
        // Errors go to the state page's login-message view, whose login button opens LoginActivity
        // through onLoginClick.
        loadingPage.showLoginMessage(errorMsg);
    }

    @Override
    public void showNoData() {

    }
}
