/*
 * Final step of registration, where the user sets a password twice and picks a subject of
 * interest. It receives the phone number and an activation id by intent and reads a channel value
 * from the manifest meta-data. FormTextWatcher keeps the register button disabled until both
 * password fields and the interest text are non-empty. A click on the button runs checkPasswords
 * and the interest-id check, then builds a RegisterPresenter with the collected values and
 * requests registration. Either success callback leads to registerSuccess, which opens
 * LoginActivity and finishes this screen.
 */
package com.telnotec.androidapp.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.RegisterResult;
import com.telnotec.androidapp.been.RegisterResultBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.presenter.RegisterPresenter;
import com.telnotec.androidapp.utils.InputValidator;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import contract.RegisterContract;

public class PasswordSettingActivity extends BaseActivity implements RegisterContract.View {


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
    @BindView(R.id.tv_interest)
    TextView tvInterest;
    @BindView(R.id.iv_interest)
    ImageView ivInterest;
    @BindView(R.id.ll_interest)
    LinearLayout llInterest;
    @BindView(R.id.btn_register_ok)
    Button btnRegisterOk;
    private LoadingDialog mProgressDialog;
    private String mRegisterPhone;
    private RegisterPresenter mPresenter;
    /**
     * Set only from ChooseInterestActivity's result; checked separately from tvInterest's text
     * before registering.
     */
    private String mInterestId;
    private String mActiveId;
    private String mChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initParams();
        initViews();
    }

    /**
     * The checks run in a fixed order and the first failure shows its toast and returns false.
     * Both fields get the same checks for empty input, a length outside 6 to 16 and special
     * characters, before they are compared. For example, "abc12" fails the length check with 5
     * characters, and "abc123" against "abc124" passes every check until the final equality test.
     */
    private boolean checkPasswords(String pswd, String pswd_affirm) {
        if (TextUtils.isEmpty(pswd)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (pswd.length() < 6 || pswd.length() > 16) {
            Toast.makeText(this, "请输入6-16位中英文字符", Toast.LENGTH_SHORT).show();
            return false;
        } else if (InputValidator.containsSpecialChars(pswd)) {
            Toast.makeText(this, "请不要输入特殊字符", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(pswd_affirm)) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (pswd_affirm.length() < 6 || pswd_affirm.length() > 16) {
            Toast.makeText(this, "请输入6-16位中英文字符", Toast.LENGTH_SHORT).show();
            return false;
        } else if (InputValidator.containsSpecialChars(pswd_affirm)) {
            Toast.makeText(this, "请不要输入特殊字符", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!pswd.equals(pswd_affirm)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private void initParams() {
        Intent intent = getIntent();
        mRegisterPhone = intent.getStringExtra("RegisterPhone");
        mActiveId = intent.getStringExtra("ActiveID");
        ApplicationInfo appInfo = null;
        try {
            appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The channel comes from the "UMENG_CHANNEL" key of the application's manifest meta-data.
        mChannel = appInfo.metaData.getString("UMENG_CHANNEL");
    }


    private void initViews() {
        // The button starts disabled, and only FormTextWatcher enables it, once all three inputs
        // have text.
        btnRegisterOk.setEnabled(false);
        ivClearPassword.setVisibility(View.GONE);
        ivClearPasswordAffirm.setVisibility(View.GONE);
        // One watcher instance serves all three views because it rereads every field instead of
        // using the Editable it is given.
        FormTextWatcher watcher = new FormTextWatcher();
        etPassword.addTextChangedListener(watcher);
        etPasswordAffirm.addTextChangedListener(watcher);
        tvInterest.addTextChangedListener(watcher);
    }

    /**
     * Passes the activation id and goToPageType 1 on to LoginActivity, then finishes so that Back
     * does not return to this form.
     */
    private void registerSuccess() {
        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("ActiveID", mActiveId);
        intent.putExtra("goToPageType", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void showRegisterBean(RegisterResultBean registerBean) {
        registerSuccess();
    }

    @Override
    public void showLoading() {
        mProgressDialog.showWithMessage(this, getString(R.string.progress_registing), true, null);
    }

    @Override
    public void hideLoading() {
        mProgressDialog.hide();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showRegisterDetail(RegisterResult result) {
        registerSuccess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 matches the startActivityForResult call in onClick. Setting
                // tvInterest's text fires FormTextWatcher, which then re-evaluates the register
                // button.
                case 1:
                    String interestName = data.getStringExtra("dir_name");
                    mInterestId = data.getStringExtra("dir_id");
                    tvInterest.setText(interestName);
            }
        }

    }

    @OnClick({R.id.iv_clear_password, R.id.iv_clear_password_affirm, R.id.iv_interest, R.id.ll_interest, R.id.btn_register_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_password:
                etPassword.setText("");
                break;
            case R.id.iv_clear_password_affirm:
                etPasswordAffirm.setText("");
                break;
            case R.id.iv_interest:
            case R.id.ll_interest:
                // Both the interest icon and its row open the chooser with request code 1.
                startActivityForResult(new Intent(this, ChooseInterestActivity.class), 1);
                break;
            case R.id.btn_register_ok:
                // Both inputs are trimmed before validation, so surrounding spaces do not count
                // toward the 6 to 16 length.
                String pswd = etPassword.getText().toString().trim();
                String pswd_affirm = etPasswordAffirm.getText().toString().trim();
                if (checkPasswords(pswd, pswd_affirm)) {
                    // A non-empty tvInterest enables the button, but registration still requires
                    // an id returned by the chooser.
                    if (TextUtils.isEmpty(mInterestId)) {
                        Toast.makeText(this, "请选择感兴趣的科目", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog is created here, before requestRegister, so that it exists when
                    // the presenter calls showLoading.
                    mProgressDialog = new LoadingDialog(this);
                    // A new presenter is built on each valid click from the current phone number,
                    // password, interest id, channel and activation id.
                    mPresenter = new RegisterPresenter(this, mRegisterPhone, pswd, mInterestId, mChannel, mActiveId);
                    mPresenter.requestRegister();
                }
                break;
        }
    }

    class FormTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!etPasswordAffirm.getText().toString().equals("")) {
                ivClearPasswordAffirm.setVisibility(View.VISIBLE);
            } else {
                ivClearPasswordAffirm.setVisibility(View.GONE);
            }
            if (!etPassword.getText().toString().equals("")) {
                ivClearPassword.setVisibility(View.VISIBLE);
            } else {
                ivClearPassword.setVisibility(View.GONE);
            }
            // The button is enabled only when both password fields and the interest text are
            // non-empty; their content is validated later, on click.
            if (!etPasswordAffirm.getText().toString().equals("") && !etPassword.getText().toString().equals("") && !tvInterest.getText().toString().equals("")) {
                btnRegisterOk.setEnabled(true);
            } else {
                btnRegisterOk.setEnabled(false);
            }
        }
    }

}
