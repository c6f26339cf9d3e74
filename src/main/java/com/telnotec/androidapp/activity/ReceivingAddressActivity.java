/*
 * Shows the signed-in user's receiving addresses and lets them add, edit or delete one, or mark
 * one as default. When there is no network or no login, a placeholder replaces the list.
 * reloadData loads the list: it checks network and login, then asks AddressPresenter for data, and
 * the presenter answers through the AddressContract.View callbacks showAddressList, showAddress,
 * showResult and showMessage. Delete and set-default go through a confirmation MessageDialog whose
 * field stays non-null until showResult or cancel clears it, and onResume reloads only while
 * neither dialog is pending. addressList is the same list object the adapter displays, so it is
 * only cleared and refilled in place.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.AddressAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.AddressBean;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.ReceiverAddressBean;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.AddressPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import contract.AddressContract;

public class ReceivingAddressActivity extends BaseActivity implements AddressContract.View {

    private Context context;
    private Unbinder unbinder;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.add_receiving_address)
    LinearLayout add_receiving_address;
    @BindView(R.id.rv_receiving_address)
    RecyclerView rv_receiving_address;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Read by the btn_default case of OnClick: -1 means no placeholder, 0 makes the button reload,
     * and 2 makes it open LoginActivity. Any other value makes the button do nothing.
     */
    private int defaultState=-1;//0没网,2去登录
    private LoadingDialog loadingDialog;
    /**
     * Shared with addressAdapter by reference, and showAddressList refills it in place, so
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<ReceiverAddressBean.InfoBean> addressList;
    private AddressAdapter addressAdapter;
    private AddressPresenter addressPresenter;
    /**
     * Holds the "type" extra; when it equals "PersonalCenter", leaving by the back key or the back
     * button sets RESULT_OK for the caller.
     */
    private String openType;
    /**
     * Non-null from the moment a confirmation is shown until it is cancelled or showResult clears
     * it; while either dialog field is set, onResume skips reloading.
     */
    private MessageDialog changeDefaultDialog;
    private MessageDialog deleteDialog;

    View defaultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving);
        // Binding has to happen before initViews, which writes to the bound views; the Unbinder is
        // kept for onDestroy.
        unbinder= ButterKnife.bind(this);
        context=this;

        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        // Only a non-null "type" is copied; otherwise openType stays null and neither back path
        // sets a result.
        if(getIntent().getExtras().getString("type")!= null) {
            openType = getIntent().getExtras().getString("type");
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and their click listeners once the activity is torn down.
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like btn_back in OnClick: an optional RESULT_OK, then finish, then
        // a return of false. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("PersonalCenter".equals(openType))
                setResult(RESULT_OK, new Intent());

            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, e.g. after returning from AddAddressActivity, but only while
        // both dialog fields are null. They are reset to null in showResult or when cancelled.
        if (changeDefaultDialog == null && deleteDialog == null)
            reloadData();
    }

    private void initViews() {
        defaultLayout=findViewById(R.id.layout_default);
        loadingDialog = new LoadingDialog(context);

        tvTitle.setText(getResources().getString(R.string.address_title));

        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        rv_receiving_address.setLayoutManager(linearLayout);
        addressList = new ArrayList<>();
        // The adapter keeps addressList itself, which is why later updates mutate this list and
        // call notifyDataSetChanged.
        addressAdapter = new AddressAdapter(addressList,context);
        rv_receiving_address.setAdapter(addressAdapter);

        addressAdapter.setItemListener(new AddressAdapter.AddressItemListener(){

            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onDelete(View view, int position) {
                // The id is read when the delete icon is tapped and captured by the OK listener,
                // so the request targets this row even if the list reloads before confirmation.
                final int tableId=addressList.get(position).getTableId();

                deleteDialog = new MessageDialog.Builder(context, 2)
                        .setBody("确定要删除此收货地址么？")
                        .setCancelText("取消")
                        .setOkText("确定")
                        .setOkListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The OK listener neither dismisses nor nulls deleteDialog;
                                // showResult does both once the presenter reports back, and then
                                // reloads the list.
                                addressPresenter.requestDeleteAddress(tableId);
                            }
                        })
                        .setCancelListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Nulling the field lets onResume reload again.
                                deleteDialog = null;
                            }
                        }).create();
                deleteDialog.show();
            }

            @Override
            public void onEdit(View view, int position) {
                ReceiverAddressBean.InfoBean bean = addressList.get(position);
                Bundle params = new Bundle();
                // The tapped row goes to AddAddressActivity as CURRENT_ADDRESS. The presenter's
                // last AddressBean goes as DATA once one has arrived, the same DATA extra the add
                // button sends.
                params.putSerializable("CURRENT_ADDRESS", bean);
                if (currentAddress != null)
                    params.putSerializable("DATA",currentAddress);
                openPage(AddAddressActivity.class, params);
            }

            @Override
            public void onSetDefault(final View view,final int position) {
                final ReceiverAddressBean.InfoBean bean = addressList.get(position);
                final int tableId=bean.getTableId();

                if(bean.isIsChangYong()) {
                    return;
                    //如果已经是默认就不再操作
                } else {
                    // The row's tableId is captured for the OK listener, which calls
                    // setDefaultAddress with type 1; as with delete, the dialog stays open until
                    // showResult closes it.
                    changeDefaultDialog = new MessageDialog.Builder(context, 2)
                            .setBody(context.getString(R.string.change_default_address))
                            .setCancelText("取消")
                            .setOkText("确定")
                            .setOkListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setDefaultAddress(view,position,tableId,1);
                                }
                            })
                            .setCancelListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    changeDefaultDialog = null;
                                }
                            }).create();
                    changeDefaultDialog.show();
                }
            }

        });

        // Created last but still within onCreate, so it exists before onResume first calls
        // reloadData and before any row listener can fire.
        addressPresenter = new AddressPresenter(this);
    }

    private void setDefaultAddress(View view,int position,int tableId,int type) {
        // Only tableId and type reach the presenter; the screen refreshes when showResult is
        // called.
        addressPresenter.setDefaultAddress(tableId, type);

    }

    /**
     * Hides the list and shows the placeholder with message and button. State 0 makes the button
     * rerun reloadData.
     */
    private void showNoNetwork() {
        defaultState=0;
        defaultLayout.setVisibility(View.VISIBLE);

        ll_content.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText( R.string.default_no_network_title);
        tvDefaultMsg.setText( R.string.default_no_network_msg);
        btnDefault.setText( R.string.default_no_network_btn);

    }
    /**
     * State 2 shows only the title and a button whose tap opens LoginActivity; unlike the
     * no-network page, the message line is hidden.
     */
    private void showNotLoggedIn() {
        defaultState=2;

        defaultLayout.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.to_login_cjs_mess);
        btnDefault.setText( R.string.default_exitlogin_btn);

    }

    /**
     * Resets defaultState to -1 so btn_default does nothing, but leaves ll_content hidden;
     * showAddressList makes it visible again once data arrives.
     */
    private void hideDefaultPage() {
        defaultState=-1;
        defaultLayout.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    @Override
    public void showAddressList(List<ReceiverAddressBean.InfoBean> content) {
        if (ll_content.getVisibility()== View.GONE) {
            ll_content.setVisibility(View.VISIBLE);
        }
        // A null list shows as empty; both branches clear first, so no old rows remain.
        if (content == null) {
            addressList.clear();
        } else {
            addressList.clear();
            addressList.addAll(content);
        }
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * The last address pushed by the presenter through showAddress. It is null until then, and in
     * that case the DATA extra is left out.
     */
    private AddressBean currentAddress;
    @Override
    public void showAddress(AddressBean bean) {
        currentAddress=bean;
    }

    /**
     * Handles clicks on the three views wired by ReceivingAddressActivity_ViewBinding. For
     * btn_default the action depends on defaultState, so a tap while it is -1 matches no inner
     * case and does nothing.
     */
    @OnClick({R.id.add_receiving_address,R.id.btn_back,R.id.btn_default})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.btn_back:
                if ("PersonalCenter".equals(openType))
                    setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.add_receiving_address:
                Bundle params = new Bundle();
                if (currentAddress != null)
                    params.putSerializable("DATA",currentAddress);
                openPage(AddAddressActivity.class, params);
                break;
            case R.id.btn_default:
                switch (defaultState) {
                    case 0:
                        reloadData();
                        break;
                    case 2:
                        intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("goToPageType", "13");
                        startActivity(intent);
                        break;
                }

                break;
        }
    }

    private Intent intent;

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context,"正在加载...", true,null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(String message) {

        // Logged-in users get a dialog whose cancel button finishes this screen and whose OK
        // button opens LoginActivity; otherwise the not-logged-in placeholder replaces the list.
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
                    }).create().show();
        } else {
            showNotLoggedIn();
        }

        // Runs after either branch, so UserSettings.logoutAndGoToLogin receives the message
        // whether or not the dialog was shown.
        UserSettings.logoutAndGoToLogin( context,  message,  1);
    }

    @Override
    public void showResult(BaseResult result) {
        // Closes whichever confirmation was waiting and nulls both fields, which re-enables the
        // reload in onResume. It then reloads so the list reflects the delete or the default
        // change.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        if (changeDefaultDialog != null) {
            changeDefaultDialog.dismiss();
            changeDefaultDialog = null;
        }

        reloadData();
    }

    @Override
    protected void reloadData() {
        // Network is checked first, so an offline user sees the no-network page even when logged
        // out.
        if (!CommonUtils.isNetworkConnected(this)) {
            showNoNetwork();
                return;
            }
        // Clears any earlier placeholder before the login check; if that check fails,
        // showNotLoggedIn puts one back.
        hideDefaultPage();

        String strUserTableId = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(strUserTableId)) {
            showNotLoggedIn();
            return;
        }

        // Integer.parseInt throws NumberFormatException unless the stored id is a decimal int; for
        // example "1024" becomes 1024.
        int userTableId = Integer.parseInt(strUserTableId);
        String authkey = UserSettings.getAuthKey();
        // TextUtils.isEmpty is also true for null, so a null key is sent as "".
        if (TextUtils.isEmpty(authkey)) {
            authkey = "";
        }

        addressPresenter.requestSaveAddress(userTableId, authkey);
        addressPresenter.requestAddress();
    }
}
