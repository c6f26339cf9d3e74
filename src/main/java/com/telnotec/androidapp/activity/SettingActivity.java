/*
 * Settings screen that shows the cache size, version label, upgrade marker, two network toggles
 * and login-dependent account rows, and sends every row tap through a single onClick. Tapping
 * check-upgrade calls the version endpoint and may open a StorageUpgradeDialog. That dialog's
 * storage-permission result later comes back through onActivityResult, which is why the dialog
 * instance is kept in a field. Logout, cache clearing and account cancellation each ask for
 * confirmation in a MessageDialog first. Upgrade, login and toggle states are read from and
 * written to UserSettings, so they outlive this screen.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.VersionBeen;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.customView.StorageUpgradeDialog;
import com.telnotec.androidapp.event.CourseRefreshEvent;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.CacheUtils;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.suke.widget.SwitchButton;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    private static String TAG = SettingActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.item_clear_cache)
    LinearLayout itemClearCache;
    @BindView(R.id.item_about)
    LinearLayout itemAbout;
    @BindView(R.id.item_4g_play)
    LinearLayout item4gPlay;
    @BindView(R.id.item_4g_download)
    LinearLayout item4gDownload;
    @BindView(R.id.item_download_location)
    LinearLayout itemDownloadLocation;
    @BindView(R.id.llLogout)
    View llLogout;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.switch_button_play)
    SwitchButton switchButtonPlay;
    @BindView(R.id.switch_button_download)
    SwitchButton switchButtonDownload;
    @BindView(R.id.iv_need_upgrade)
    ImageView ivNeedUpgrade;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.item_check_upgrade)
    LinearLayout itemCheckUpgrade;

    /**
     * Holds this activity and is assigned in onCreate. The dialog builders, toasts and navigation
     * intents in onClick all read it, so it must be set before any click can arrive.
     */
    private Context context;
    /**
     * Last size string read from CacheUtils. If a later read throws, the previous value stays and
     * is shown again; before any successful read it is null.
     */
    private String cacheSize;
    /**
     * Null until an upgrade check finds a new version. Each such check replaces it, and
     * onActivityResult forwards results only to the latest one.
     */
    private StorageUpgradeDialog upgradeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before binding, and binding must finish before setupViews
        // touches the bound views.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        setupViews();
    }

    /**
     * The two 4G rows are listed here but have no case in the switch, so tapping them does
     * nothing. Their state changes only through the switch listeners set in setupViews.
     */
    @OnClick({R.id.item_check_upgrade, R.id.item_clear_cache, R.id.item_download_location, R.id.item_about, R.id.item_4g_play, R.id.item_4g_download, R.id.llLogout, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                MessageDialog dialog = new MessageDialog.Builder(context, 2)
                        .setBody("确定退出登录？")
                        .setOkText("退出")
                        .setOkListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // When logged in, this logs out, posts a CourseRefreshEvent
                                // through EventBusHelper, then closes the dialog and this screen;
                                // otherwise it only shows a toast.
                                if (UserSettings.isLogin()) {
                                    UserSettings.logoutAndGoToLogin(context, "退出登录", 1);
                                    EventBusHelper.post(new CourseRefreshEvent());
                                    dialog.dismiss();
                                    finish();
                                } else {
                                    Toast.makeText(SettingActivity.this.context, "已退出登录", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setCancelText("取消")
                        .create();
                dialog.show();
                break;
            case R.id.item_check_upgrade:
                checkUpgrade();
                break;
            case R.id.item_clear_cache:
                MessageDialog clearCacheDialog = new MessageDialog.Builder(context, 2)
                        .setBody("确定清除缓存？")
                        .setOkText("清除")
                        .setOkListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CacheUtils.clearCache(context);
                                Toast.makeText(context, "缓存清除完成", Toast.LENGTH_SHORT).show();
                                // Re-reads the size after clearing, so the row shows the new value
                                // without reopening the screen.
                                refreshCacheSize();
                                dialog.dismiss();
                            }
                        })
                        .setCancelText("取消")
                        .create();
                clearCacheDialog.show();
                break;
            case R.id.item_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.item_download_location:
                startActivity(new Intent(context, DownLoadLocationActivity.class));
                break;
            case R.id.llLogout:
                MessageDialog logoutDialog = new MessageDialog.Builder(context, 2)
                        .setBody("确定注销账户？")
                        .setDesc("(点击注销后将退出登录,请勿重复登录注册,谢谢!)")
                        .setOkText("注销")
                        .setCancelText("再想想")
                        .setOkListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog closes right away, but the logout itself waits for
                                // the server response in sendLogoutSuggestion's onNext.
                                dialog.dismiss();
                                sendLogoutSuggestion();
                            }
                        })
                        .create();
                logoutDialog.show();
                break;
        }
    }

    /**
     * Requests version information for the fixed edition and channel values below, signed with the
     * encoded parameter set. The request runs on a new thread and the callback on the main thread,
     * because the callback shows dialogs and toasts.
     */
    private void checkUpgrade() {
        RequestParams params = new RequestParams();
        params.putString("Edition", "1.1.3");
        params.putString("Channel", "huawei");
        params.putLong("TimeStamp", System.currentTimeMillis());
        String sign = params.toEncodedJson(params);
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL)
                .create(ApiService.class)
                .getVersion("Android.Users.AppEdition", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<VersionBeen>(new ResponseCallback<VersionBeen>() {
                    @Override
                    public void onSuccess(VersionBeen body) {
                        // An update is offered only when result is exactly "true" and a download
                        // URL is present. For example, result "true" with an empty URL falls to
                        // the else branch and clears the stored upgrade flag.
                        if (TextUtils.equals(body.getResult(), "true") && !TextUtils.isEmpty(body.getDownloadUrl())) {
                            UserSettings.setNeedUpgrade(true);
                            upgradeDialog = new StorageUpgradeDialog(SettingActivity.this, body);
                            upgradeDialog.show();
                        } else {
                            UserSettings.setNeedUpgrade(false);
                            Toast.makeText(SettingActivity.this.context, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A failed request is handled like a no-update reply: the flag is cleared
                        // and the same toast appears.
                        UserSettings.setNeedUpgrade(false);
                        Toast.makeText(SettingActivity.this.context, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    private void setupViews() {
        tvTitle.setText("我的设置");
        // This label and the "1.1.3" edition strings sent in checkUpgrade and sendLogoutSuggestion
        // are separate literals.
        tvVersion.setText("V1.1.3");
        // The marker reflects the flag stored by an earlier check. A check made on this screen
        // updates the flag but not the marker until setupViews runs again.
        if (UserSettings.isNeedUpgrade()) {
            ivNeedUpgrade.setVisibility(View.VISIBLE);
        } else {
            ivNeedUpgrade.setVisibility(View.GONE);
        }
        refreshCacheSize();
        // Each switch gets its stored state before its listener is attached, so this initial
        // setChecked does not write the value back to UserSettings.
        switchButtonPlay.setChecked(UserSettings.isFourGPlay());
        switchButtonPlay.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                UserSettings.setFourGPlay(isChecked);
            }
        });
        switchButtonDownload.setChecked(UserSettings.isFourGDownload());
        switchButtonDownload.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                UserSettings.setFourGDownload(isChecked);
            }
        });
        // Login state is read only once, at creation, so the logout button and the
        // account-cancellation row keep this visibility while the screen stays open.
        if (UserSettings.isLogin()) {
            btnLogout.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
            llLogout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the size string from CacheUtils and writes it to the row. Any exception is printed and
     * swallowed, so the screen still opens.
     */
    private void refreshCacheSize() {
        try {
            cacheSize = CacheUtils.getCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheSize.setText(cacheSize);
    }

    /**
     * Submits a fixed account-cancellation request through the suggestion endpoint, together with
     * app and device details. The user is logged out only once a response body arrives; any error
     * leaves the user logged in.
     */
    public void sendLogoutSuggestion() {
        String tel = UserSettings.getUserPhone();
        // Without a stored phone number, the request is sent as "anonymous".
        String userTel = TextUtils.isEmpty(tel) ? "anonymous" : tel;
        RequestParams params = new RequestParams();
        params.putString("UserTel", userTel);
        params.putString("TypeID", "1");
        params.putString("Content", "请帮我注销示例学院app账号");
        params.putString("AppEdition", "1.1.3");
        params.putInt("appId", 3);
        // Joins manufacturer and product with a dash; for example, manufacturer "maker" and
        // product "model1" give "maker-model1".
        params.putString("DeviceNum", Build.MANUFACTURER + "-" + Build.PRODUCT);
        // Sends the numeric API level, not the release name.
        params.putInt("SystemVersion", Build.VERSION.SDK_INT);
        params.putLong("TimeStamp", System.currentTimeMillis());

        String sign = params.toEncodedJson(params);

        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL)
                .create(ApiService.class)
                .fetchAuxResponse("Product.SubmitCosumerSuggestion", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            int code = exception.code();
                        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
                            // network failures are ignored
                        } else {
                            // Only errors other than HTTP, connection and timeout failures reach
                            // the log.
                            LogUtils.logError("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Logout happens only here, after the server has answered, whatever the
                        // body contains.
                        UserSettings.logoutAndGoToLogin(context, "退出登录", 1);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the manage-storage request code is forwarded, and only when this screen has created
        // an upgrade dialog. Other results are handled only by the superclass call.
        if (requestCode == StorageUpgradeDialog.REQUEST_MANAGE_STORAGE) {
            if (upgradeDialog != null)
                upgradeDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
