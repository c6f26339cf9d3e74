package com.telnotec.androidapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 上下文工具
 */
public class ContextUtils {

    /**
     * 判断 是否存活
     *
     * @param context 上下文
     * @return true 存活或非 Activity 上下文  false 已销毁
     */
    public static boolean isContextAlive(Context context) {
        // 判断当前上下文是否在 activity 的基础上
        if (context instanceof Activity) {
            // Returns true while the Activity is alive and false once it is finishing or
            // destroyed.
            return !isActivityFinished((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one layer of ContextWrapper is unwrapped; a deeper chain counts as not
            // Activity-based and returns true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isActivityFinished((Activity) contextWrapper.getBaseContext());
            }
        }
        // 不是基于 activity 的上下文
        return true;
    }

    /**
     * 判断 Activity 是否已销毁
     *
     * @param activity Activity 对象
     * @return true 销毁 false 存活
     */
    private static boolean isActivityFinished(Activity activity) {
        if (activity == null) {
            return true;
        }
        // isFinishing covers the period between finish() and onDestroy.
        return activity.isFinishing() || activity.isDestroyed();
    }
}
