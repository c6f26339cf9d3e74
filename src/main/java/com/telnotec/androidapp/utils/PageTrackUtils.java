/*
 * Thin static wrappers over Umeng MobclickAgent: register sets SDK logging and switches page
 * collection to manual mode, after which page visits are recorded only through the onPageStart and
 * onPageEnd calls here, while onEvent reports a custom event id with or without a label.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟页面和事件统计。页面由各页面手动上报（onPageStart / onPageEnd）。
 */
public class PageTrackUtils {

    public static void register(boolean debug, Context context) {
        UMConfigure.setLogEnabled(debug);
        // In manual mode the SDK does not track pages by itself, so a page that never calls
        // onPageStart and onPageEnd is not counted.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
