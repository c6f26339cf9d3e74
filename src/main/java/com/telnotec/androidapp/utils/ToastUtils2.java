/*
 * Forwards toast text to the com.hjq.toast ToastUtils library; the context argument is not used.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.ToastUtils;

public class ToastUtils2 {
    /**
     * 显示toast弹窗
     * @param toastMsg  String 要显示文字
     */
    public static void showToast(Context context, String toastMsg) {
        ToastUtils.show(toastMsg);
    }

    public static void showCenterToast(Context context, String toastMsg) {
        // Gravity is set to bottom, not center, with a y offset of 200 before the text is shown.
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);
        ToastUtils.show(toastMsg);
    }
}
