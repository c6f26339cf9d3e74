/*
 * Base activity for pages that set their own layout. It can register the page with EventBus for
 * its lifetime, and it offers helpers to open pages with optional extras, open the dialer and open
 * the login page. It also shows the VIP-only dialog, which ends in a call to the hotline.
 * Subclasses opt into events by overriding isEventBusEnabled and onEvent.
 */
package com.telnotec.androidapp.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.customView.MessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面基类。不设置布局：子类在 onCreate 里自己 setContentView 和 ButterKnife.bind。
 */
public class BaseActivity extends AppCompatActivity {

    /** 客服电话（与各页面"咨询"按钮拨打的号码相同） */
    private static final String CONSULT_PHONE = "12345678";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so the isRegistered check
        // lets onCreate run safely on an object that is already registered. The empty onEvent
        // below gives every subclass the @Subscribe method that registration requires.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering depends only on isRegistered, not on isEventBusEnabled. A page that
        // registered itself some other way is therefore released here as well.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // super.onDestroy runs last, after the page has stopped receiving events.
        super.onDestroy();
    }

    /**
     * 返回 true 时，页面在 onCreate 注册到 EventBus，在 onDestroy 注销。
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 字符串事件（如 "evenbus_tag_refresh"），需要的子类覆盖。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }

    /**
     * 重新加载数据（重试按钮），需要的子类覆盖。
     */
    protected void reloadData() {
    }

    public void openPage(Class<?> cls) {
        openPage(cls, null);
    }

    /**
     * With null extras the Intent only names the target class; a non-null Bundle is copied into
     * the Intent's extras.
     */
    public void openPage(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openPageForResult(Class<?> cls, int requestCode) {
        openPageForResult(cls, requestCode, null);
    }

    /**
     * The requestCode comes back in onActivityResult, so each caller should use a different code
     * for each page it opens this way.
     */
    public void openPageForResult(Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 打开拨号界面，号码已填好。
     */
    public void callPhone(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to press
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        startActivity(intent);
    }

    /**
     * 打开登录页。
     */
    protected void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // LoginActivity receives goToPageType as 0 in its extras.
        intent.putExtra("goToPageType", 0);
        startActivity(intent);
    }

    /**
     * 仅对 VIP 学员开放的内容：提示咨询客服，确定后拨打客服电话。
     */
    protected void showConsultDialog(Context context) {
        new MessageDialog.Builder(context, 2)
                .setBody("该内容仅对VIP学员开放，如需开通请咨询客服")
                .setCancelText("取消")
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOkText("咨询客服")
                .setOkListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the dialer opens, so it is already gone
                        // when the user comes back to this page.
                        callPhone(CONSULT_PHONE);
                    }
                })
                .create().show();
    }
}
