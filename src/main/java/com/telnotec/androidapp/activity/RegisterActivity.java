/*
 * Collects a phone number for registration and asks SmsCodePresenter2 to send an SMS code to it.
 * The register button is enabled only while the phone field has text, and a tap goes ahead only
 * when the agreement checkbox is ticked. On success the number, the source "Register" and activeId
 * go to CheckSmsCodeActivity and this screen closes. On error the user is offered LoginActivity,
 * which also receives activeId. The agreement link opens ActivePageActivity with a policy URL
 * chosen from the app's channel metadata.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.presenter.SmsCodePresenter2;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import contract.SmsCodeCheckContract;

public class RegisterActivity extends BaseActivity implements SmsCodeCheckContract.View {
    private SmsCodePresenter2 presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.cb_market_car_selection)
    CheckBox cbRegister;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    private LoadingDialog loadingDialog;
    private String phone;
    /**
     * Optional value from the starting intent, forwarded unchanged to whichever screen follows; it
     * stays null when the intent had no extras.
     */
    private String activeId;

    private Context context;

    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activeId = (String) bundle.get("ActiveID");
        }
        // The field starts empty, so the clear icon is hidden and the button disabled until the
        // watcher sees input.
        ivClear.setVisibility(View.GONE);
        btnRegister.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even spaces, enables the button; no format check happens
                // here.
                if (etPhone.getText().toString().equals("")) {
                    ivClear.setVisibility(View.GONE);
                    btnRegister.setEnabled(false);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    btnRegister.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // loadingDialog is only created on the register tap, so this relies on the presenter
        // calling it after that tap.
        loadingDialog.showWithMessage(this, getString(R.string.progress_sending), false, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showError(String error) {
        // Whatever the error text, the dialog shows the phone_exist message; OK opens login with
        // activeId and closes this screen.
        new MessageDialog.Builder(this, 2)
                .setBody(getString(R.string.phone_exist))
                .setOkListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("ActiveID", activeId);
                        startActivity(intent);
                        dialog.dismiss();
                        RegisterActivity.this.finish();
                    }
                })
                .setCancelText("取消")
                .setOkText("登录")
                .create().show();
    }

    @Override
    public void showSmsCode(TGSMSCode tgSmsCode) {
        LogUtils.logWarn("RegisterActivity-register", tgSmsCode.toString());
        Intent intent = new Intent(this, CheckSmsCodeActivity.class);
        intent.putExtra("RegisterPhone", phone);
        intent.putExtra("FromType", "Register");
        intent.putExtra("ActiveID", activeId);
        startActivity(intent);
        finish();

    }

    @OnClick({R.id.iv_clear, R.id.btn_register, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text fires the watcher, which hides this icon and disables the
                // register button again.
                etPhone.setText("");
                break;
            case R.id.btn_register:
                if (cbRegister.isChecked()) {

                    phone = etPhone.getText().toString();
                    // Each tap makes a new dialog and presenter, the presenter being bound to the
                    // phone number read at that moment.
                    loadingDialog = new LoadingDialog(this);
                    presenter = new SmsCodePresenter2(this, phone);
                    presenter.requestSmsCode();
                } else
                    ToastUtils2.showCenterToast(this,"请勾选同意《示例应用隐私协议》");
                break;

            case R.id.tv_agreement:
                ApplicationInfo appInfo = null;
                try {
                    appInfo = getPackageManager()
                            .getApplicationInfo(getPackageName(),
                                    PackageManager.GET_META_DATA);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Reads the channel name from the manifest meta-data; one particular channel value
                // gets a different policy page.
                String channel = appInfo.metaData.getString("UMENG_CHANNEL");
                String url = "https://www.company.example/items/policy/";
                if(channel.equals("huawei")){
                    url = "https://www.company.example/items/policy1/index.html";
                }
                Intent intent = new Intent(this, ActivePageActivity.class);
                intent.putExtra("3", url);
                intent.putExtra("all_url", true);
                startActivity(intent);
        }
    }


    /**
     * Binding must come before initViews, which touches the bound views; context is set for the
     * error dialog's OK handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initViews();
    }

}
