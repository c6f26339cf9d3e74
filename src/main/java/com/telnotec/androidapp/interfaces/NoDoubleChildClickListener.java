/*
 * Child-click listener for ExpandableListView that drops clicks arriving within CLICK_INTERVAL_MS
 * of the last accepted one and forwards the rest to onSafeChildClick.
 */
package com.telnotec.androidapp.interfaces;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.Calendar;

/** 防止快速重复点击 */
public abstract class NoDoubleChildClickListener implements ExpandableListView.OnChildClickListener {
    public static final int CLICK_INTERVAL_MS = 1000;
    private static final String TAG = "NoDoubleListener";
    private long lastClickTime = 0;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();

        // The gap must exceed 1000 ms, and only accepted clicks move lastClickTime. After an
        // accepted click at 5000, a click at 5900 is dropped and one at 6001 passes.
        if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = currentTime;
// 安全点击事件
            return onSafeChildClick(parent, v, groupPosition, childPosition, id);
        }else {
            return false;
        }

    }


    protected abstract boolean onSafeChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);  // 子类实现点击逻辑
}
