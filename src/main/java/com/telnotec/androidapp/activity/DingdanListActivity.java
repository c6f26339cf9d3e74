/*
 * Shows the user's order list and reacts to taps on each order, either by opening an order web
 * page in TGHtmlActivity or by confirming a cancellation. It acts as the view for
 * OrderInfoPresenter: reloadData checks the network and asks the presenter for orders, and the
 * presenter calls back through showLoading, showOrder, showError, showMessage and showResult. When
 * there is nothing to list, a default layout stands in for the list, and defaultState records
 * which version is visible so the default button knows what to do. Orders are reloaded on every
 * onResume.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.DingdanAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.DingDanInfo;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.presenter.OrderInfoPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import contract.OrderContract;

public class DingdanListActivity extends BaseActivity implements OrderContract.View {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Created once in setupViews and handed to the adapter; showOrder refills this same instance,
     * so it must not be replaced by a new list.
     */
    ArrayList<DingDanInfo.OrderList> orderList = null;
    DingdanAdapter adapter = null;

    private OrderInfoPresenter presenter;

    /**
     * Root of the placeholder page. It is looked up with findViewById in setupViews rather than
     * bound, while the views inside it are bound separately.
     */
    private View defaultLayout;
    // 状态(0-无网络状态,1-暂无订单,2-跳登录页)
    private int defaultState = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan_list);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        context = this;
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again whenever the screen returns to the front, for example back
        // from TGHtmlActivity or LoginActivity, so the list reflects changes made there.
        reloadData();
    }

    private void hideDefaultPage() {
        // -1 marks that no placeholder page is showing. The list's own visibility is not restored
        // here; showOrder makes it visible once orders arrive.
        defaultState = -1;
        defaultLayout.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    private void setupViews() {
        defaultLayout = findViewById(R.id.layout_default);
        tvTitle.setText(R.string.title_my_dingdan);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        Drawable divider = ContextCompat.getDrawable(context, R.drawable.divider_thick);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(divider));
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        // Paging and pull-to-refresh are off, so the list is only reloaded through reloadData.
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(false);

        // 数据初始化
        orderList = new ArrayList<>();
        // The adapter reads from orderList, so later changes reach it through
        // notifyDataSetChanged.
        adapter = new DingdanAdapter(context, orderList);
        recyclerview.setAdapter(adapter);
        adapter.setOnOrderClickListener(new DingdanAdapter.OnOrderClickListener() {
            @Override
            public void onDetailsClick(View view, int position) {
                // 查看物流或取消订单
                final DingDanInfo.OrderList order = orderList.get(position);
                // A KuaiDiStatus of 1 opens the order page with status "1"; any other number
                // offers cancellation instead. The field is a string, so a non-numeric value makes
                // parseInt throw NumberFormatException.
                if (1 == Integer.parseInt(order.KuaiDiStatus)) {
                    Intent intent = new Intent(context, TGHtmlActivity.class);
                    intent.putExtra("web_uid", UserSettings.getUserTableId());
                    intent.putExtra("web_orderid", order.OrderId);
                    intent.putExtra("web_status", "1");
                    intent.putExtra("logistics", String.valueOf(order.KuaiDiStatus));
                    startActivity(intent);
                } else {
                    // Cancelling goes through presenter.requestPayment with the order id. When a
                    // "true" result is reported to showResult, the list reloads.
                    new MessageDialog.Builder(context, 2)
                            .setBody("确定取消订单")
                            .setOkText("确定")
                            .setOkListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Uses the order captured when the row was tapped, even if the
                                    // list is refilled before the user confirms.
                                    presenter.requestPayment(order.OrderId);
                                    dialog.dismiss();
                                }
                            })
                            .setCancelText("取消")
                            .create().show();
                }
            }

            @Override
            public void onPurchaseStateClick(View view, int position) {
                // 按订单状态打开订单页面
                DingDanInfo.OrderList order = orderList.get(position);
                Intent intent = new Intent(context, TGHtmlActivity.class);
                // States "0", "1" and "4" each open TGHtmlActivity with web_status equal to the
                // state, so state "4" sends "4"; any other state starts nothing. A null State
                // throws NullPointerException, as Java does for a String switch on null.
                switch (order.State) {
                    case "0":
                        intent.putExtra("web_uid", UserSettings.getUserTableId());
                        intent.putExtra("web_orderid", order.OrderId);
                        intent.putExtra("web_status", "0");
                        startActivity(intent);
                        break;
                    case "1":
                        intent.putExtra("web_uid", UserSettings.getUserTableId());
                        intent.putExtra("web_orderid", order.OrderId);
                        intent.putExtra("web_status", "1");
                        startActivity(intent);
                        break;
                    case "4":
                        intent.putExtra("web_uid", UserSettings.getUserTableId());
                        intent.putExtra("web_orderid", order.OrderId);
                        intent.putExtra("web_status", "4");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                // 查看订单详情
                DingDanInfo.OrderList order = orderList.get(position);
                Intent intent = new Intent(context, TGHtmlActivity.class);
                // This uses the same state-to-page mapping as onPurchaseStateClick, with the same
                // null and unknown-state behaviour.
                switch (order.State) {
                    case "0":
                        intent.putExtra("web_uid", UserSettings.getUserTableId());
                        intent.putExtra("web_orderid", order.OrderId);
                        intent.putExtra("web_status", "0");
                        startActivity(intent);
                        break;
                    case "1":
                        intent.putExtra("web_uid", UserSettings.getUserTableId());
                        intent.putExtra("web_orderid", order.OrderId);
                        intent.putExtra("web_status", "1");
                        startActivity(intent);
                        break;
                    case "4":
                        intent.putExtra("web_uid", UserSettings.getUserTableId());
                        intent.putExtra("web_orderid", order.OrderId);
                        intent.putExtra("web_status", "4");
                        startActivity(intent);
                        break;
                }
            }
        });

        // These are created at the end of onCreate. onResume runs afterwards, so reloadData always
        // finds the presenter set.
        presenter = new OrderInfoPresenter(this);
        loadingDialog = new LoadingDialog(this);
    }

    private void showNoNetworkPage() {
        // State 0 is the only state in which the default button retries, through reloadData.
        defaultState = 0;
        defaultLayout.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void showNoOrderPage() {
        // The no-order page hides both the message and the button, so state 1 has no button
        // action.
        defaultState = 1;
        defaultLayout.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_dingdan_title);
        btnDefault.setText(R.string.default_null_btn);
    }

    private void showNeedLoginPage() {
        // State 2 shows the button, which then opens LoginActivity.
        defaultState = 2;
        defaultLayout.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.to_login_cjs_mess);
        btnDefault.setText(R.string.default_exitlogin_btn);
    }

    @Override
    public void showOrder(DingDanInfo dingDanInfo) {
        // Clearing and then adding keeps the adapter's list instance. dingDanInfo.OrderList must
        // be non-null, or addAll throws.
        orderList.clear();
        orderList.addAll(dingDanInfo.OrderList);
        // An empty result swaps the list for the no-order page; otherwise the placeholder is
        // hidden and the list is refreshed and shown.
        if (orderList.size() == 0) {
            showNoOrderPage();
        } else {
            hideDefaultPage();
            adapter.notifyDataSetChanged();
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // The loading dialog is created in setupViews, which runs before any request, so it is set
        // by the time the presenter calls this.
        loadingDialog.showWithMessage(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showError(String message) {
        // 出错
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        // When logged in, the message appears in a dialog whose cancel closes this screen and
        // whose confirm opens LoginActivity. When not logged in, the need-login page is shown
        // instead.
        if (UserSettings.isLogin()) {
            new MessageDialog.Builder(context, 2)
                    .setBody(message)
                    .setCancelText("取消")
                    .setCancelListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setOkText("立即登录")
                    .setOkListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }
                    })
                    .create().show();
        } else {
            showNeedLoginPage();
        }
        // Called in both branches, right after the dialog is shown, since show does not wait for
        // the user.
        UserSettings.logoutAndGoToLogin(context, message, 1);
    }

    @Override
    public void showResult(BaseResult baseResult) {
        // Only the exact string "true" triggers a reload; any other result, including null, leaves
        // the list as it is.
        if (TextUtils.equals("true", baseResult.getResult()))
            presenter.requestOrder();
    }

    @OnClick({R.id.btn_back, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                // Only states 0 and 2 act. In state 1 the button is hidden, and -1 means no
                // placeholder is up.
                if (defaultState == 0) {
                    reloadData();
                } else if (defaultState == 2) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // goToPageType 0 is the same extra that showMessage passes when it opens the
                    // login screen.
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void reloadData() {
        // Without a connection no request is sent and the no-network page is shown. With one, any
        // placeholder is hidden first so that the fresh result decides what appears.
        if (!CommonUtils.isNetworkConnected(this)) {
            showNoNetworkPage();
        } else {
            hideDefaultPage();
            presenter.requestOrder();
        }
    }
}
