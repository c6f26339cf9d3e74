/*
 * Reports the default display's size in pixels as a Pair, with width first and height second.
 * getDisplaySize chooses the path by API level: from API 17 it uses getRealMetrics, which counts
 * the area under system bars. Below API 17 it calls getRawWidth and getRawHeight by reflection,
 * and falls back to the resource display metrics on any exception.
 */
package com.telnotec.androidapp.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 用于获取与display相关信息的工具
 */
public class DisplayUtils {

    /**
     * The annotation only silences lint; getRealMetrics needs API 17, which getDisplaySize checks
     * before calling this method.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Pair<Integer, Integer> getRealDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);

        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    private static Pair<Integer, Integer> getRawDisplaySize(Context context) {
        try {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // getMethod throws when the method is absent, and a failed invoke or cast also throws.
            // The catch turns each of these into the fallback below.
            Method mGetRawW = Display.class.getMethod("getRawWidth");
            Method mGetRawH = Display.class.getMethod("getRawHeight");
            Integer realWidth = (Integer) mGetRawW.invoke(display);
            Integer realHeight = (Integer) mGetRawH.invoke(display);

            return new Pair<>(realWidth, realHeight);
        } catch (Exception ignore) {
            // 反射失败时使用资源中的显示尺寸
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    public static Pair<Integer, Integer> getDisplaySize(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getRealDisplaySize(context);
        } else {
            return getRawDisplaySize(context);
        }
    }

}
