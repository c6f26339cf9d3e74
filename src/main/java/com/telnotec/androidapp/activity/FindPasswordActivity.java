/*
 * Lets a user enter a phone number and request an SMS code for resetting a password. A TextWatcher
 * shows the clear icon and enables the send button only while the field has text. Pressing send
 * stores the number, creates the loading dialog and a LoginCodePresenter, and requests the code.
 * The presenter reports back through showLoading, hideLoading, showError and showSmsCode, and a
 * delivered code opens CheckSmsCodeActivity with the number.
 */
package com.telnotec.androidapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.LoginCodePresenter;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import contract.SmsCodeFetchContract;

/**
 * 忘记密码
 */

public class FindPasswordActivity extends BaseActivity implements SmsCodeFetchContract.View{
    @BindView(R.id.bottom_line)
    View bottom_line;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;

    /**
     * Captured on each send press and read later by showSmsCode. The number passed on is the one
     * that was sent, even if the field has changed since.
     */
    private String phoneNumber;
    /**
     * Null until the first send press. showLoading and hideLoading depend on onClick creating it
     * before the request starts.
     */
    private LoadingDialog loadingDialog;
    private LoginCodePresenter smsCodePresenter;

    private void initViews() {
        bottom_line.setVisibility(View.GONE);
        // Starts in the same state the watcher sets for an empty field: sending disabled and the
        // clear icon hidden.
        btnSendCode.setEnabled(false);
        ivClearPhone.setVisibility(View.GONE);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field instead of s; both hold the same text here. An empty field,
                // including after the clear icon sets "", hides the icon and disables sending
                // again.
                if (etPhone.getText().toString().equals("")){
                    ivClearPhone.setVisibility(View.GONE);
                    btnSendCode.setEnabled(false);
                }else {
                    ivClearPhone.setVisibility(View.VISIBLE);
                    btnSendCode.setEnabled(true);
                }
            }
        });
    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(this, getString(R.string.progress_sending),true,null);
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showError(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取短信验证码成功回调
     */
    @Override
    public void showSmsCode(TGSMSCode tgsmsCode) {
        // The extras carry the number and the "FindPassword" origin tag to the check screen. This
        // activity stays open, so Back returns here.
        Intent i = new Intent(this, CheckSmsCodeActivity.class);
        i.putExtra("RegisterPhone", phoneNumber);
        i.putExtra("FromType","FindPassword");
        startActivity(i);

    }

    @OnClick({R.id.iv_clear_phone, R.id.btn_send_code, R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_clear_phone:
                // Clearing goes through the watcher, which hides this icon and disables the send
                // button.
                etPhone.setText("");
                break;
            case R.id.btn_send_code:

                phoneNumber = etPhone.getText().toString();
                // Still checked even though the button is disabled for empty text. Whitespace-only
                // input passes this check.
                if (TextUtils.isEmpty(phoneNumber)){
                    Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }

                //发送短信
                loadingDialog = new LoadingDialog(this);
                // A new presenter is built on every press with the number read above. The dialog
                // is created on the line before it so that the loading callbacks can use it.
                smsCodePresenter = new LoginCodePresenter(this, phoneNumber);
                smsCodePresenter.requestSmsCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this,Color.WHITE);
        StatusBarUtils.setLightMode(this);

        initViews();
    }
}
