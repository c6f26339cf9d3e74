/*
 * Lets the user set a new password for the phone number passed in the RegisterPhone extra. One
 * shared text watcher shows each clear icon and enables OK only while both fields have text.
 * Tapping OK runs checkPasswordInput and, if it passes, sends the phone and both passwords through
 * SmsCodePresenter. The presenter answers through showLoading, hideLoading, showError and
 * showSmsCode; success, or one specific error text, leads to LoginActivity with goToPageType 0.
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
import com.telnotec.androidapp.presenter.SmsCodePresenter;
import com.telnotec.androidapp.utils.InputValidator;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import contract.SmsCodeSendContract;

public class ReSetPasswordActivity extends BaseActivity implements SmsCodeSendContract.View {
    private String mRegisterPhone;
    /**
     * A new dialog is created on each valid OK tap, just before the request, so the dialog exists
     * before the presenter can call showLoading.
     */
    private LoadingDialog mLoadingDialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.et_password_affirm)
    EditText etPasswordAffirm;
    @BindView(R.id.iv_clear_password_affirm)
    ImageView ivClearPasswordAffirm;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.bottom_line)
    View bottom_line;

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty, length
     * outside 6 to 16, special characters, then the same three for the confirmation, then
     * equality. For example "abc12" fails the length check at 5 characters, while two equal
     * 16-letter strings pass.
     */
    private boolean checkPasswordInput(String password, String passwordAffirm) {
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            Toast.makeText(this, "请输入6-16位中英文字符", Toast.LENGTH_SHORT).show();
            return false;
        } else if (InputValidator.containsSpecialChars(password)) {
            Toast.makeText(this, "请不要输入特殊字符", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(passwordAffirm)) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (passwordAffirm.length() < 6 || passwordAffirm.length() > 16) {
            Toast.makeText(this, "请输入6-16位中英文字符", Toast.LENGTH_SHORT).show();
            return false;
        } else if (InputValidator.containsSpecialChars(passwordAffirm)) {
            Toast.makeText(this, "请不要输入特殊字符", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!password.equals(passwordAffirm)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private void initData() {
        mRegisterPhone = getIntent().getStringExtra("RegisterPhone");
    }

    private void initViews() {
        bottom_line.setVisibility(View.GONE);
        // The button starts disabled, and only the watcher enables it.
        btnOk.setEnabled(false);
        ivClearPassword.setVisibility(View.GONE);
        ivClearPasswordAffirm.setVisibility(View.GONE);
        // One watcher instance serves both fields, so any edit re-checks both icons and the
        // button.
        PasswordTextWatcher passwordTextWatcher = new PasswordTextWatcher();
        etPassword.addTextChangedListener(passwordTextWatcher);
        etPasswordAffirm.addTextChangedListener(passwordTextWatcher);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showWithMessage(ReSetPasswordActivity.this, getString(R.string.progress_resettinging), true, null);
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.hide();
    }

    @Override
    public void showError(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
        // Only an error equal to this exact text also sends the user to login; any other error
        // only shows the toast.
        if (TextUtils.equals("原密码与新密码一致，无需修改", err)) {
            Intent intent = new Intent(ReSetPasswordActivity.this, LoginActivity.class);
            intent.putExtra("goToPageType", 0);
            startActivity(intent);
        }
    }

    @Override
    public void showSmsCode(TGSMSCode tgsmsCode) {
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        // The login page opens with goToPageType 0, and this activity is not finished here.
        Intent intent = new Intent(ReSetPasswordActivity.this, LoginActivity.class);
        intent.putExtra("goToPageType", 0);
        startActivity(intent);
    }

    class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Because the watcher is shared, it reads both fields directly rather than using s,
            // which belongs to only one of them.
            if (etPasswordAffirm.getText().toString().equals("")) {
                ivClearPasswordAffirm.setVisibility(View.GONE);
            } else {
                ivClearPasswordAffirm.setVisibility(View.VISIBLE);
            }

            if (etPassword.getText().toString().equals("")) {
                ivClearPassword.setVisibility(View.GONE);
            } else {
                ivClearPassword.setVisibility(View.VISIBLE);
            }

            if (etPasswordAffirm.getText().toString().equals("") || etPassword.getText().toString().equals("")) {
                btnOk.setEnabled(false);
            } else {
                btnOk.setEnabled(true);
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.iv_clear_password, R.id.iv_clear_password_affirm, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok:
                String password = etPassword.getText().toString();
                String passwordAffirm = etPasswordAffirm.getText().toString();
                if (checkPasswordInput(password, passwordAffirm)) {
                    mLoadingDialog = new LoadingDialog(ReSetPasswordActivity.this);
                    // A new presenter is built on each valid tap with the phone and both entered
                    // passwords.
                    new SmsCodePresenter(ReSetPasswordActivity.this, mRegisterPhone, password, passwordAffirm).requestSmsCode();
                }
                break;
            case R.id.iv_clear_password:
                // Clearing the text fires the watcher, which hides the icon and disables OK again.
                etPassword.setText("");
                break;
            case R.id.iv_clear_password_affirm:
                etPasswordAffirm.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initData();
        initViews();
    }
}
