package com.hjq.toast;

import android.app.Application;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Stand-in for the Toast library (com.hjq:toast, not served by any registry): shows an Android Toast
 * with the gravity last set.
 */
public final class ToastUtils {
    private static Application application;
    private static int gravity = Gravity.BOTTOM;
    private static int xOffset;
    private static int yOffset;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void show(CharSequence text) {
        if (application == null || text == null) {
            return;
        }
        Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
