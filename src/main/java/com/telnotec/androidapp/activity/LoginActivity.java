/*
 * Signs a user in by phone number and password, stores the returned account and site settings in
 * UserSettings, then leaves the screen. The login button handler builds a LoginPresenter with this
 * activity as its view. showLoading, hideLoading, showLogin and showError are that view's
 * callbacks, and showRegisterResult applies the same storage steps to registration data. One text
 * watcher keeps the clear icons and the login button in step with both fields, and the last used
 * phone number is pre-filled on open. Every success path ends in finishWithResult, which uses the
 * goToPageType extra to choose which refresh signal or result to send before closing.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.RegisterResultBean;
import com.telnotec.androidapp.been.TGLogin;
import com.telnotec.androidapp.customView.EmotionKeyBoard.EmotionKeyboard;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.event.CourseRefreshEvent;
import com.telnotec.androidapp.event.LoginResultEvent;
import com.telnotec.androidapp.event.LoginStateEvent;
import com.telnotec.androidapp.presenter.LoginPresenter;
import com.telnotec.androidapp.presenter.TextResultPresenter;
import com.telnotec.androidapp.service.PostPlayRecordService;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.RxEventBus;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import contract.LoginContract;
import contract.TextContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logger.AppLogger;

public class LoginActivity extends BaseActivity implements LoginContract.View, TextContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;//手机号输入框
    @BindView(R.id.et_password)
    EditText etPassword;//密码输入框
    @BindView(R.id.tv_lost)
    TextView tvLost;//丢失
    @BindView(R.id.tv_register)
    TextView tvRegister;//注册
    @BindView(R.id.btn_login)
    Button btnLogin;//登录
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;//清空手机号按钮
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;//清空密码按钮
    @BindView(R.id.ll_phone)
    FrameLayout llPhone;//手机号的线框
    @BindView(R.id.ll_password)
    FrameLayout llPassword;//密码的线框

    private Context context;
    /**
     * Where to report after a successful login. It is read from the goToPageType extra with 1 as
     * the default, and finishWithResult branches on it.
     */
    private int pageType;
    /**
     * Taken from the ActiveID extra; when present, onCreate shows a toast.
     */
    private String activeId;
    private LoginPresenter loginPresenter;
    private TextResultPresenter errorPresenter;
    /**
     * Created anew on every login tap, before the presenter, because showLoading and hideLoading
     * call it directly.
     */
    private LoadingDialog loadingDialog;//登录进度对话框

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 登录返回数据以bean的方式
     */
    @Override
    public void showLogin(TGLogin tgLogin) {
        //保存授权信息
        UserSettings.setVip(tgLogin.getIsVIP());
        UserSettings.setImgUrl(tgLogin.getImgUrl());
        UserSettings.setAuthKey(tgLogin.getAuthKey());
        UserSettings.setUserTableId(tgLogin.getUserTableId());
        UserSettings.setNickName(tgLogin.getNicName());
        UserSettings.setSiteType(tgLogin.getSiteBoFangValue());
        UserSettings.setDownloadSiteType(tgLogin.getSiteDownValue());
        UserSettings.setPlaySiteProtocol(tgLogin.getSiteBoFangProtocol());
        UserSettings.setDownloadSiteProtocol(tgLogin.getSiteDownProtocol());
        UserSettings.setCloseDownValue(tgLogin.getCloseDown());
        UserSettings.setLikeClasses(tgLogin.LikeClass);
        UserSettings.setUserClasses(tgLogin.getUserClassList());
        // The login flag is set only after every setting above is stored, and before the course
        // refresh event is posted.
        UserSettings.setLogin(true);
        EventBusHelper.post(new CourseRefreshEvent());
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task, removing the
        // screens above it and handing it this intent, rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        UserSettings.setNoAgreementCount(true);
        startService(new Intent(this, PostPlayRecordService.class));
        // With the default pageType 1, this posts the tag that LoginGuidanceActivity.onEvent
        // listens for, so the guidance screen also moves on.
        finishWithResult(pageType);
    }

    //注册完成
    @Override
    public void showRegisterResult(RegisterResultBean resultBean) {
        // A null bean or null data leaves the user on this screen, with no message and nothing
        // stored.
        if (resultBean != null) {
            RegisterResultBean.DataDTO dataDTO = resultBean.getData();
            // The steps below mirror showLogin one setting at a time. The VIP value is turned into
            // text by appending an empty string before it is stored.
            if (dataDTO != null) {
                //保存授权信息
                UserSettings.setVip(dataDTO.getIsVIP() + "");
                UserSettings.setImgUrl(dataDTO.getImgUrl());
                UserSettings.setAuthKey(dataDTO.getAuthKey());
                UserSettings.setUserTableId(dataDTO.getUserTableId());
                UserSettings.setNickName(dataDTO.getNicName());
                UserSettings.setSiteType(dataDTO.getSiteBoFangValue());
                UserSettings.setDownloadSiteType(dataDTO.getSiteDownValue());
                UserSettings.setPlaySiteProtocol(dataDTO.getSiteBoFangProtocol());
                UserSettings.setDownloadSiteProtocol(dataDTO.getSiteDownProtocol());
                UserSettings.setCloseDownValue(dataDTO.getCloseDown());
                UserSettings.setLikeClasses(dataDTO.getLikeClass());
                UserSettings.setUserClasses(dataDTO.getUserClassList());
                UserSettings.setLogin(true);
                EventBusHelper.post(new CourseRefreshEvent());
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                UserSettings.setNoAgreementCount(true);
                startService(new Intent(this, PostPlayRecordService.class));
                finishWithResult(pageType);
            }
        }
    }

    /**
     * 显示正在登录等待的dialog
     */
    @Override
    public void showLoading() {
        // Depends on login() having created loadingDialog first.
        loadingDialog.showWithMessage(this, getString(R.string.progress_logining), true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    /**
     * 登录失败
     * @param errorMsg
     */
    @Override
    public void showError(String errorMsg) {
        // The raw message is handed to errorPresenter; showText, the TextContract callback, only
        // logs what it receives.
        errorPresenter.requestText(errorMsg);
        String errorMessage = errorMsg;
        // Only an exact match of this one text is reworded into a combined account-or-password
        // message; any other message is shown as received.
        if ("密码错误".equals(errorMsg)) {
            errorMessage = "账号或密码错误";
        }
        ToastUtils2.showToast(context, errorMessage);
        // The same message is shown twice: once as a toast and once in a dialog whose only button
        // dismisses it.
        new MessageDialog.Builder(this, 1)
                .setBody("登录失败：" + errorMessage)
                .setOkText("确定")
                .setOkListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                }).create().show();
    }

    /**
     * Both clear icons share this handler, which picks the field by the clicked view's id.
     */
    @OnClick({R.id.iv_clear_password, R.id.iv_clear_phone})
    public void clear(ImageView view) {
        //清空输入框按钮
        if (view.getId() == R.id.iv_clear_phone) {
            etPhone.setText("");
        } else if (view.getId() == R.id.iv_clear_password) {
            etPassword.setText("");
        }
    }

    @Override
    public void showText(String text) {
        AppLogger.debug("TAG请求返回的错误信息=" + text);
    }

    @OnClick(R.id.tv_lost)
    public void gotoLost() {
        // Opened on top without finishing, so Back returns here.
        Intent intent = new Intent(this, FindPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_register)
    public void gotoRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    //点击登陆按钮实现网路登陆
    @OnClick(R.id.btn_login)
    public void login() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        String registrationId;
        int deviceType = 0;//标记是否是华为
        // Manufacturers matching this string case-insensitively send the getHuaWeiTokenId value
        // with deviceType 1; all others send the getJPushRegistrationId value with 0.
        if (Build.MANUFACTURER.equalsIgnoreCase("HuaWei")) {
            registrationId = UserSettings.getHuaWeiTokenId();
            deviceType = 1;
        } else {
            registrationId = UserSettings.getJPushRegistrationId();
        }
        // Saved before the network check, so setupViews pre-fills this number next time even when
        // the attempt fails or the device is offline.
        UserSettings.setUserPhone(phone);
        loadingDialog = new LoadingDialog(this);
        // When offline, only a toast is shown; no presenter is built and no request is made.
        if (!CommonUtils.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
        } else {
            errorPresenter = new TextResultPresenter(this);
            // Both presenters are rebuilt on every tap with the current field values, and
            // requestLogin starts the attempt.
            loginPresenter = new LoginPresenter(this, this, phone, password, registrationId, deviceType);
            loginPresenter.requestLogin();
        }
    }

    /**
     * 定义登录判断方式
     */
    class LoginInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // One watcher serves both fields, so any edit re-checks both. Example: phone "138"
            // with an empty password shows the phone clear icon, hides the password one and
            // disables login.
            if (etPhone.getText().toString().equals("")) {
                ivClearPhone.setVisibility(View.GONE);
            } else {
                ivClearPhone.setVisibility(View.VISIBLE);
            }

            if (etPassword.getText().toString().equals("")) {
                ivClearPassword.setVisibility(View.GONE);
            } else {
                ivClearPassword.setVisibility(View.VISIBLE);
            }

            // Login is enabled only when neither field is empty; no length or format check happens
            // here.
            if (etPhone.getText().toString().equals("") || etPassword.getText().toString().equals("")) {
                btnLogin.setEnabled(false);
            } else {
                btnLogin.setEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView and come before setupViews, which uses the bound
        // fields.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        activeId = getIntent().getStringExtra("ActiveID");
        if (activeId != null) {
            ToastUtils2.showToast(this, "69元新人福利领取成功");
        }
        setupViews();
        context = this;
    }

    private void setupViews() {
        // Listeners are attached before the saved phone is set, so the pre-fill triggers
        // afterTextChanged and shows the phone clear icon.
        LoginInputWatcher inputWatcher = new LoginInputWatcher();
        etPhone.addTextChangedListener(inputWatcher);
        etPassword.addTextChangedListener(inputWatcher);
        String phone = UserSettings.getUserPhone();//通过getter和setter方法获取
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
        pageType = getIntent().getIntExtra("goToPageType", 1);
        // Only the height of a shown keyboard is recorded; hiding the keyboard does nothing.
        EmotionKeyboard.setKeyboardHeightListener(this, new EmotionKeyboard.KeyboardHeightListener() {
            @Override
            public void onKeyboardShown(int heightBetweenScreenAndRoot) {
                // The last shown keyboard height is kept under "soft_input_height".
                getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE)
                        .edit().putInt("soft_input_height", heightBetweenScreenAndRoot)
                        .apply();
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
            }
        });
    }

    /**
     * Delivered on the main thread, so starting the service and finishing run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginResultEvent event) {
        // Result 0 takes the same closing path as a successful login, but stores no session data
        // and does not open MainActivity. Any other result only sets NoAgreementCount to false and
        // keeps this screen open.
        if (event.getResult() == 0) {
            UserSettings.setNoAgreementCount(true);
            startService(new Intent(this, PostPlayRecordService.class));
            finishWithResult(pageType);
        } else {
            UserSettings.setNoAgreementCount(false);
        }
    }

    /**
     * Worked cases: pageType 5 returns result code 1 with IsLogin true to the caller. Types 1 and
     * 15 post string tags on the default EventBus, 14 posts LoginStateEvent(true) on RxEventBus,
     * and any other value just closes.
     */
    private void finishWithResult(int pageType) {
        Intent intent = new Intent();
        switch (pageType) {
            case 1:
                EventBus.getDefault().post("evenbus_tag_refresh");
                break;
            case 5:
                intent.putExtra("IsLogin", true);
                setResult(1, intent);
                break;
            case 15:
                EventBus.getDefault().post("refresh_search");
                break;
            case 14:
                RxEventBus.getInstance().post(new LoginStateEvent(true));
                break;
        }
        // finish runs for every pageType, including values with no case.
        finish();
    }
}
