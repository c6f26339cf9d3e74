/*
 * Forwards to android.util.Log at info and error level; String.valueOf turns a null message into
 * "null".
 */
package com.telnotec.androidapp.utils;

import android.util.Log;

/**
 * 调试日志。
 */
public class DebugUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
