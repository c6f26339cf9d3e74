/*
 * Converts dp and sp to pixels and reads screen and navigation-bar sizes, all from the given
 * context's resources and display metrics. inflateLayout instead uses the application context held
 * by TGApplication.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.telnotec.androidapp.application.TGApplication;

/**
 * 尺寸换算和屏幕尺寸。
 */
public class DensityUtils {

    /** dp 转 px（四舍五入） */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    /** sp 转 px（四舍五入） */
    public static int sp2px(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // widthPixels and heightPixels follow the current orientation, so they swap when the
        // device rotates.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** 底部导航栏高度，没有时为 0 */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the system dimension by name. It returns 0 only when that resource does not exist,
        // not when the bar is hidden.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /** 用应用的 Context 加载布局（不挂到父布局上） */
    public static View inflateLayout(int layoutId) {
        // With no parent, the layout params on the layout's root element are not applied. The
        // application context means no activity theme is used.
        return LayoutInflater.from(TGApplication.appContext).inflate(layoutId, null);
    }
}
