/*
 * Reads whether the app may post notifications and helps the user turn them on.
 * showEnableNotificationDialog asks first and, on confirm, calls openNotificationSettings, which
 * picks the settings screen by Android version. The user's choice is never reported back, so a
 * caller has to call isNotificationEnabled again afterwards.
 */
package com.telnotec.androidapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.telnotec.androidapp.customView.MessageDialog;

/**
 * 通知权限：是否开启、打开系统设置、提示开启。
 */
public class NotificationPermissionUtils {

    public static boolean isNotificationEnabled(Context context) {
        // Reflects the app-wide switch, not whether a single notification channel is muted.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 打开本应用的通知设置页 */
    public static void openNotificationSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent;
        // From Android 8 the app's own notification page opens directly by package name. Earlier
        // versions open the app details page through a "package:" URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // If no settings activity handles the intent, the ActivityNotFoundException from
        // startActivity reaches the caller.
        activity.startActivity(intent);
    }

    /** 提示开启通知，确定后打开通知设置页 */
    public static void showEnableNotificationDialog(final Activity activity) {
        // Cancel only dismisses the dialog. OK dismisses it first and then opens the settings page
        // through the activity captured by the listener.
        new MessageDialog.Builder(activity, 2)
                .setBody("预约直播需要开启通知权限，以便开课前提醒您")
                .setCancelText("取消")
                .setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOkText("去开启")
                .setOkListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openNotificationSettings(activity);
                    }
                })
                .create().show();
    }
}
