/*
 * Lists a user's agreements of one type in a RecyclerView and opens a tapped agreement's URL in
 * ActivePageActivity. initViews reads the type from arguments, builds the list, presenter, loading
 * dialog and state page, then wires the adapter. Both onResume and the state page's retry call
 * loadAgreements, which checks the network and asks MyAgreementPresenter for the list. The
 * presenter answers through showAgreement, which refills the shared list, refreshes the wrapper
 * and shows an empty state or the content. For type 0 it also posts a LoginResultEvent on the
 * event bus saying whether any agreement exists.
 */
package com.telnotec.androidapp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.ActivePageActivity;
import com.telnotec.androidapp.base.BaseMyClassFragment;
import com.telnotec.androidapp.been.MyAgreementResult;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.event.LoginResultEvent;
import com.telnotec.androidapp.presenter.MyAgreementPresenter;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.UserSettings;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import contract.MyAgreementContract;

public class AgreementFragment extends BaseMyClassFragment implements
        MyAgreementContract.View {

    /**
     * The adapter built in setupRecyclerView holds this same list, so it is refilled in place and
     * never reassigned, which keeps the adapter showing current data.
     */
    List<MyAgreementResult.InfoBean> agreements;
    /**
     * Read from the AGREEMENT_TAG argument; only the values 0 and 1 change the button styling, the
     * empty text and event posting.
     */
    private int agreementType;
    private MyAgreementPresenter presenter;
    /**
     * Wraps the CommonAdapter and is the adapter actually set on the RecyclerView, so every
     * refresh goes through it.
     */
    private LoadMoreWrapper loadMoreWrapper;
    private LoadingStatePage loadingPage;
    @BindView(R.id.live_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private LoadingDialog loadingDialog2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agreement;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the order id, the package name and the title in 《》 brackets; tapping
        // either the sign button or the row opens the same agreement URL.
        MultiItemTypeAdapter adapter = new CommonAdapter<MyAgreementResult.InfoBean>(context,
                R.layout.item_my_agreement,
                agreements) {
            @Override
            protected void convert(ViewHolder holder, final MyAgreementResult.InfoBean bean,
                             int position) {
                TextView tvOrderID = holder.getView(R.id.tv_order_id);
                TextView tvPackageName = holder.getView(R.id.tv_class_name);
                TextView tvAgreementName = holder.getView(R.id.tv_agreement_name);
                final TextView btnSign = holder.getView(R.id.btn_sign);

                // Any other type value leaves the button's layout text and background untouched.
                if (agreementType == 0) {
                    btnSign.setText("待签署");
                    btnSign.setBackgroundResource(R.drawable.shape_bg_corner_red);
                } else if (agreementType == 1) {
                    btnSign.setText("查看");
                    btnSign.setBackgroundResource(R.drawable.shape_bg_corner_orange);
                }

                // The item is looked up in agreements by position, and the click listener captures
                // it, so a tap opens the row it was bound to.
                final MyAgreementResult.InfoBean item = agreements.get(position);
                // The id is turned into a String by concatenating "" and then formatted into the
                // my_agreement_order_id string resource.
                String orderID = getString(R.string.my_agreement_order_id, item.getOrderID() + "");

                tvOrderID.setText(orderID);
                tvPackageName.setText(item.getPackageName());
                tvAgreementName.setText("《" + item.getXieyiTitle() + "》");
                btnSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.btn_sign) {
                            openAgreementUrl(item.getUrl());
                        }
                    }
                });
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder,
                          int position) {
                // Row taps resolve the bean by its position in agreements at the moment of the
                // click.
                MyAgreementResult.InfoBean bean = agreements.get(position);
                openAgreementUrl(bean.getUrl());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        loadMoreWrapper = new LoadMoreWrapper<>(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
    }

    public static AgreementFragment newInstance() {
        return new AgreementFragment();
    }

    @Override
    protected void loadData() {

    }

    private void loadAgreements() {
        // When checkNetworkState reports no network, no request is sent from here.
        boolean networkOk = loadingPage.checkNetworkState();
        if (networkOk) {
            int userTableId;
            // An empty stored user id sends 0; otherwise the string is parsed, and a non-numeric
            // id would throw NumberFormatException.
            if (TextUtils.isEmpty(UserSettings.getUserTableId())) {
                userTableId = 0;
            } else {
                userTableId = Integer.parseInt(UserSettings.getUserTableId());
            }
            presenter.onAgreementChanged(userTableId, agreementType);
        }
    }

    private void openAgreementUrl(String agreementUrl) {
        Intent intent = new Intent(context, ActivePageActivity.class);
        // The URL travels under the extra key "3", with all_url set to true.
        intent.putExtra("3", agreementUrl);
        intent.putExtra("all_url", true);
        startActivity(intent);
    }

    @Override
    public void showAgreement(MyAgreementResult result) {
        // The list is replaced only when the message code equals "001"; any other code keeps the
        // previous contents, and the emptiness check below then runs on those.
        if (TextUtils.equals("001", result.getMsgCode())) {
            agreements.clear();
            agreements.addAll(result.getInfo());
            loadMoreWrapper.notifyDataSetChanged();
        }
        // Example: type 0 with three returned items shows the content and posts
        // LoginResultEvent(1); type 0 with none shows the empty text and posts
        // LoginResultEvent(0). Type 1 posts no event in either case.
        if (agreements.size() <= 0) {
            if (agreementType == 0) {
                loadingPage.showEmptyState("您还没有要签的协议哦");
                EventBusHelper.post(new LoginResultEvent(0));//协议不存在
            } else if (agreementType == 1) {
                loadingPage.showEmptyState("呀，一个协议都没签？");
            }
        } else {
            loadingPage.checkAndShowState();
            loadMoreWrapper.notifyDataSetChanged();
            if (agreementType == 0) {
                EventBusHelper.post(new LoginResultEvent(1));//无论如何只要存在就发
            }
        }
    }

    @Override
    public void showLoading() {
        loadingDialog2.showWithMessage(getContext(), "加载中...", true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog2.hide();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void initViews() {
        // Bundle.getInt yields 0 when AGREEMENT_TAG is absent, and getArguments must not return
        // null here.
        agreementType = getArguments().getInt("AGREEMENT_TAG");
        // The list must exist before setupRecyclerView hands it to the adapter, and the presenter
        // and loadingPage must exist before any loadAgreements call.
        agreements = new ArrayList<>();
        loadingDialog2 = new LoadingDialog(getContext());
        presenter = new MyAgreementPresenter(this);
        loadingPage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                loadAgreements();
            }

            @Override
            public void onLoginClick() {

            }
        };
        // The state page goes into fl_content, so the bound views must already be in place when
        // initViews runs.
        flContent.addView(loadingPage);
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the agreement page fetches the list again.
        loadAgreements();
    }
}
