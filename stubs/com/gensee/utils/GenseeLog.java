/*
 * Stand-in for the Gensee live-class SDK (com.gensee.*, proprietary, not served by any registry):
 * the SDK's log helper, as far as LiveNewActivity and the kept app/util and com/gensee classes call it.
 * It writes to android.util.Log under the tag "GenseeLog" when no tag is given.
 */
package com.gensee.utils;

import android.util.Log;

public class GenseeLog {
    private static final String TAG = "GenseeLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
