/*
 * Shows one category of red envelopes as a paged list, with the category taken from the
 * red_envelopes_type argument in initViews. requestList maps that category to a request type and
 * asks the presenter for page pageNum. The presenter answers through showRedEnvelopes, which fills
 * infoList, the list behind the adapter wrapped in loadMoreWrapper, or shows an empty state.
 * Scrolling to the end increments pageNum and requests again, while a refresh string on the
 * EventBus resets pageNum to 1 so the next result replaces the list. requestList needs loadingPage
 * and presenter, and both are created in initViews.
 */
package com.telnotec.androidapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ActivePageActivity;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.base.BaseMyClassFragment;
import com.telnotec.androidapp.been.RedEnvelopesBean;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.presenter.RedEnvelopesPresenter;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import contract.RedEnvelopesContract;

public class RedEnvelopesFragment extends BaseMyClassFragment implements RedEnvelopesContract.View {


    @BindView(R.id.red_recyclerview)
    XRecyclerView red_recyclerview;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private LoadingStatePage loadingPage;
    private int type;
    private LoadMoreWrapper loadMoreWrapper;

    public static RedEnvelopesFragment newInstance() {
        return new RedEnvelopesFragment();
    }
    private List<RedEnvelopesBean.InfoBean> infoList;
    private RedEnvelopesContract.Presenter presenter;
    @BindView(R.id.tv_Instructions)
    TextView tv_Instructions;
    @BindView(R.id.rl_suoming)
    RelativeLayout rl_suoming;
    /**
     * 1-based page index sent to the presenter; showRedEnvelopes clears the list only when it is
     * 1.
     */
    int pageNum = 1;
    private int rowsPerPage =  20;

    @Override
    protected void initViews() {
        if(!EventBusHelper.isRegistered(this)) EventBusHelper.register(this);
        // Throws if the fragment has no arguments; a missing key yields 0, which matches no
        // styling or empty-text case and sends request type 1.
        type = getArguments().getInt("red_envelopes_type");
        presenter = new RedEnvelopesPresenter(this);
        // Retry reissues the request for the current pageNum; the login action opens LoginActivity
        // with goToPageType 1.
        loadingPage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                requestList();
            }
            @Override
            public void onLoginClick() {
                Intent intent = new Intent(RedEnvelopesFragment.this.context,LoginActivity.class);
                intent.putExtra("goToPageType", 1);
                RedEnvelopesFragment.this.startActivity(intent);
            }
        };
        fl_content.addView(loadingPage);
        red_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Only loading more is used here; pull-to-refresh is off and onRefresh below does nothing.
        red_recyclerview.setPullRefreshEnabled(false);
        red_recyclerview.setLoadingMoreProgressStyle(22);

        red_recyclerview.setLoadingListener(loadingListener);
        setupAdapter(type);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_redenvelopes;
    }
    @Override
    protected void loadData() {
        requestList();

    }
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request, so the first scroll to the end asks for page 2.
            pageNum++;
            requestList();
        }
    };
    private void setupAdapter(int type) {
        // A fresh list is created before the adapter, because both the adapter and convert read
        // this same infoList, so later clear and addAll calls show after notifyDataSetChanged
        // without a new adapter.
        infoList = new ArrayList<>();
        CommonAdapter adapter = createAdapter(type);
        loadMoreWrapper = new LoadMoreWrapper<>(adapter);
        red_recyclerview.setAdapter(loadMoreWrapper);
    }
    private CommonAdapter createAdapter(final int viewType) {
        CommonAdapter adapter = new CommonAdapter(context,R.layout.pagers_redenvelopes_item, infoList) {
            @Override
            protected void convert(ViewHolder holder, Object data, int position) {
                RelativeLayout rl_item = holder.getView(R.id.rl_item);
                TextView tv_money = holder.getView(R.id.tv_money);
                TextView tv_yuan = holder.getView(R.id.tv_yuan);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_data = holder.getView(R.id.tv_data);
                TextView tv_des = holder.getView(R.id.tv_des);
                // Reads infoList one behind the adapter position, so adapter position 1 shows
                // entry 0; the data argument is not used.
                RedEnvelopesBean.InfoBean infoBean = infoList.get(position - 1);
                tv_money.setText(infoBean.getAccount()+"");
                tv_title.setText(infoBean.getRemark());
                tv_data.setText("有效期："+infoBean.getTimetext());
                tv_des.setText(infoBean.getXiangmu());
                // viewType is the fragment type captured when the adapter was built: 1 gets the
                // valid background and first colour, 2 and 3 get their own backgrounds with grey
                // text, and any other value leaves the item's styling as it was.
                switch (viewType) {
                    case 1:
                        rl_item.setBackground(context.getResources().getDrawable(R.drawable.red_vialble));
                        tv_money.setTextColor(context.getResources().getColor(R.color.color_first));
                        tv_yuan.setTextColor(context.getResources().getColor(R.color.color_first));
                        break;
                    case 2:
                        rl_item.setBackground(context.getResources().getDrawable(R.drawable.red_used));
                        tv_money.setTextColor(context.getResources().getColor(R.color.color_999999));
                        tv_yuan.setTextColor(context.getResources().getColor(R.color.color_999999));
                        break;
                    case 3:
                        rl_item.setBackground(context.getResources().getDrawable(R.drawable.red_overdue));
                        tv_money.setTextColor(context.getResources().getColor(R.color.color_999999));
                        tv_yuan.setTextColor(context.getResources().getColor(R.color.color_999999));
                        break;
                    default:
                        break;
                }
            }
        };
        return adapter;
    }

    private void requestList(){
        // Nothing is sent unless checkAndShowState returns true.
        if (loadingPage.checkAndShowState()) {
            // Types 2 and 3 are swapped for the request: type 2 sends 3, type 3 sends 2, and every
            // other type sends 1.
            int requestType = 1;
            if(type==2){
                    requestType = 3;

            } else if(type==3){
                requestType = 2;
            }
            presenter.onReceive(requestType,pageNum,rowsPerPage);
        }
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
    public void showMessage(String message) {
        ToastUtils2.showCenterToast(context,"亲，请检查网络");
        hideLoading();
    }

    @Override

    public void showRedEnvelopes(List<RedEnvelopesBean.InfoBean> data, int totalCount) {
        // A null result shows the empty state without touching infoList, the footer or the
        // adapter.
        if (data == null) {
            showEmptyTip();
            return;
        }

        // Page 1 replaces the list; later pages append to it.
        if(pageNum==1) {
            infoList.clear();
        }
        infoList.addAll(data);
        // Checked after the merge, so an empty later page still keeps and shows the rows already
        // loaded.
        if (infoList.size() == 0) {
            showEmptyTip();
            return;
        }
        red_recyclerview.loadMoreComplete();

        // Load-more stops once the rows held reach totalCount; with 20 per page and totalCount 45,
        // pages 1 and 2 hold 40 (still enabled) and page 3 brings 45 (disabled).
        if (infoList.size() >= totalCount) {
            red_recyclerview.setLoadingMoreEnabled(false);
        } else {
            red_recyclerview.setLoadingMoreEnabled(true);
        }
        loadMoreWrapper.notifyDataSetChanged();
        red_recyclerview.setVisibility(View.VISIBLE);
        // The instructions row is shown only once at least one envelope is listed.
        rl_suoming.setVisibility(View.VISIBLE);
    }

    private void showEmptyTip() {
        // Empty text depends on type; any other type leaves the loading page unchanged.
        if (type == 1) {
            loadingPage.showEmptyStateWithLink("竟然一点红包都没有", "搞点红包和优惠吧，这里找客服", "这");
        } else if (type == 2) {
            loadingPage.showEmptyState("您还没有已经使用的红包");
        } else if (type == 3) {
            loadingPage.showEmptyState("您还没有已失效的红包");
        }
    }
    @OnClick({R.id.tv_Instructions})
        public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_Instructions:
                Intent i = new Intent(context, ActivePageActivity.class);
                // Opens the instructions page, passing its address under key "3" with all_url set
                // to true.
                i.putExtra("3", "http://m.company.example/bk/bk_redeDes.html");
                i.putExtra("all_url", true);
                startActivity(i);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the guarded register call in initViews.
        if (EventBusHelper.isRegistered(this)) {
            EventBusHelper.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String result) {
        // Every String posted on the bus arrives here; only this tag reloads, starting from page 1
        // so the result replaces the list.
        if (result.equals("evenbus_tag_refresh")) {
            pageNum = 1;
            requestList();
        }
    }
}
