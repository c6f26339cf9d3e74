/*
 * Shows a list of provinces, each with its count of past exam paper sets, and opens
 * ProvinceQuestionActivity for the province the user taps. initData builds the loading-state page,
 * the recycler view and an adapter over the shared mProvinces list. Each onResume then goes
 * through onRefresh, which asks the presenter for provinces when the loading page allows it. The
 * presenter answers through showLoading, hideLoading, showProvinces or showNoData, and
 * showProvinces refills mProvinces in place. initData must have run before onResume, because
 * onRefresh uses mLoadingPage and showProvinces uses mProvinces and mLoadMoreWrapper.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivityNew;
import com.telnotec.androidapp.been.OverYearsProvincesBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.OverYearsProvincesPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import contract.OverYearsProvincesContract;

public class OverYearsQuestionsActivity extends BaseActivityNew implements OverYearsProvincesContract.View {

    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.x_recyclerview_overyears)
    XRecyclerView rlv;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * Created at the end of initData, so showLoading and hideLoading rely on initData having run.
     */
    private LoadingDialog mProgressDialog;
    private OverYearsProvincesContract.Presenter mPresenter;
    /**
     * The same list instance backs the CommonAdapter, so it is only cleared and refilled, never
     * replaced.
     */
    private List<OverYearsProvincesBean.InfoBean> mProvinces;
    private Context mContext;
    /**
     * Wraps the province adapter and is the adapter actually set on the recycler view, so change
     * notifications go to it.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Added into fl_content and used both for the empty and retry states and as the gate in
     * onRefresh.
     */
    private LoadingStatePage mLoadingPage;
    /**
     * Read from the launching intent's "PaperType" extra and passed on unchanged to
     * ProvinceQuestionActivity.
     */
    private String mPaperType;

    private void showEmptyState() {
        mLoadingPage.showEmptyState(mContext.getResources().getString(R.string.no_data)
        );
    }

    /**
     * Launches this screen with the given id under "SubjectID" and a fixed "PaperType" of "2",
     * which initData later reads into mPaperType.
     */
    public static void start(Context context, String extendId) {
        Intent intent = new Intent(context, OverYearsQuestionsActivity.class);
        intent.putExtra("SubjectID", extendId);
        intent.putExtra("PaperType", "2");
        context.startActivity(intent);
    }

    @Override
    public void showProvinces(OverYearsProvincesBean provinces) {
        // The list is refilled in place rather than swapped, so the adapter keeps seeing the
        // current data.
        List<OverYearsProvincesBean.InfoBean> infos = provinces.getInfo();
        mProvinces.clear();
        mProvinces.addAll(infos);
        // An empty answer shows the loading page's empty state and leaves the recycler view's
        // visibility as it was.
        if (mProvinces.size() == 0) {
            showEmptyState();
        } else {
            rlv.setVisibility(View.VISIBLE);
            // Notifies the wrapper because it, not the inner CommonAdapter, is attached to the
            // recycler view.
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        mProgressDialog.showWithMessage(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        mProgressDialog.hide();
    }

    @Override
    public void showNoData() {
        // Dismisses the progress dialog first, then shows a centered toast asking the user to
        // check the network.
        hideLoading();
        ToastUtils2.showCenterToast(mContext, "亲，请检查网络");
    }


    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back to the foreground, not only when it is
        // first shown.
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_overyears_questions;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mContext = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        mPresenter = new OverYearsProvincesPresenter(this);
        mLoadingPage = new LoadingStatePage(mContext) {
            @Override
            public void onRetryClick() {
                // Retry goes back through onRefresh, so it passes the same checkAndShowState gate
                // as a normal reload.
                OverYearsQuestionsActivity.this.onRefresh();
            }

            @Override
            public void onLoginClick() {
                Intent intent = new Intent(OverYearsQuestionsActivity.this.mContext, LoginActivity.class);
                // goToPageType 0 is passed to LoginActivity here, while PasswordSettingActivity
                // passes 1.
                intent.putExtra("goToPageType", 0);
                OverYearsQuestionsActivity.this.startActivity(intent);
            }
        };
        fl_content.addView(mLoadingPage);
        mPaperType = getIntent().getStringExtra("PaperType");
        mTvTitle.setText("历年真题");
        String loginString = CommonUtils.getStringOrEmpty(mContext, R.string.to_login_mess);
        mLoadingPage.setLogin_string(loginString);
        LinearLayoutManager layoutManger = new LinearLayoutManager(mContext);
        rlv.setLayoutManager(layoutManger);
        // With pull-to-refresh and load-more both off, the list is only filled by onRefresh.
        rlv.setPullRefreshEnabled(false);
        rlv.setLoadingMoreEnabled(false);
        mProvinces = new ArrayList<>();
        MultiItemTypeAdapter<OverYearsProvincesBean.InfoBean> provincesAdapter = new CommonAdapter<OverYearsProvincesBean.InfoBean>(mContext, R.layout.overyears_item, mProvinces) {
            @Override
            protected void convert(ViewHolder holder, OverYearsProvincesBean.InfoBean infoBean, int position) {
                TextView tv_province = holder.getView(R.id.tv_province);
                TextView tv_set = holder.getView(R.id.tv_set);
                RelativeLayout rl_item = holder.getView(R.id.rl_item);
                // the adapter position is one ahead of the list index
                OverYearsProvincesBean.InfoBean infoBean1 = mProvinces.get(position - 1);
                String province = infoBean1.getRrovinceName();
                int sum = infoBean1.getPeopleNumber();
                int set = infoBean1.getCoverCount();
                tv_province.setText(province);
                // Only the province name and the set count are shown; the count gets the suffix 套,
                // so 3 displays as "3套".
                tv_set.setText(set + "套");
            }
        };
        provincesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, ProvinceQuestionActivity.class);
                // Uses the same one-position offset as convert, so tapping row position 1 opens
                // the province at mProvinces index 0.
                OverYearsProvincesBean.InfoBean infoBean = mProvinces.get(position - 1);
                int location = infoBean.getProvinceSort();
                String province = infoBean.getRrovinceName();
                intent.putExtra("PROVINCESORT", location);
                intent.putExtra("special_name", province);
                // SubjectID is sent as the fixed value "-20" rather than the id this screen was
                // started with.
                intent.putExtra("SubjectID", "-20");
                intent.putExtra("PaperType", mPaperType);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper(provincesAdapter);
        rlv.setAdapter(mLoadMoreWrapper);
        mProgressDialog = new LoadingDialog(mContext);
    }

    @Override
    protected void onRefresh() {
        // The presenter is only asked for provinces when checkAndShowState returns true.
        if (mLoadingPage.checkAndShowState()) {
            mPresenter.requestProvinces();
        }
    }
}
