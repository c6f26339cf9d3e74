/*
 * Sets the status bar colour and the light-status-bar flag that picks dark or light icons, through
 * the activity's window. Each method returns without effect for a null activity or on an Android
 * version too old for the feature: the colour needs API 21 and the icon tint API 23.
 */
package com.telnotec.androidapp.utils.startusBarUtils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：背景颜色，以及浅色背景配深色图标（setLightMode）或深色背景配浅色图标（setDarkMode）。
 */
public class StatusBarUtils {

    /** 设置状态栏背景颜色 */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status flag keeps the colour from showing, so it is cleared and the window
        // is told to draw the bar background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** 浅色状态栏：深色的文字和图标（白色背景黑色字体） */
    public static void setLightMode(Activity activity) {
        setLightStatusBarFlag(activity, true);
    }

    /** 深色状态栏：浅色（白色）的文字和图标 */
    public static void setDarkMode(Activity activity) {
        setLightStatusBarFlag(activity, false);
    }

    private static void setLightStatusBarFlag(Activity activity, boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Read-modify-write keeps any other system UI flags already set on the decor view, such as
        // fullscreen or layout flags; only the light bit changes.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
