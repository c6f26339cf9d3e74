/*
 * View click listener that ignores clicks within CLICK_INTERVAL_MS of the last accepted one and
 * passes the rest to onSafeClick. Because lastClickTime starts at 0, the first click always
 * passes.
 */
package com.telnotec.androidapp.interfaces;

import android.view.View;

import java.util.Calendar;

/** 防止快速重复点击 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int CLICK_INTERVAL_MS = 1000;
    private static final String TAG = "NoDoubleListener";
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();

        if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = currentTime;
            onSafeClick(v);  // 安全点击事件
        }
    }


    protected abstract void onSafeClick(View v);  // 子类实现点击逻辑
}
