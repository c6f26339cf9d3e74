/*
 * Writes messages to the Android log under one fixed tag at debug, info, warn or error level; log
 * and debug both write at debug level, and logInfo forwards to info.
 */
package logger;

import android.util.Log;

/**
 * 应用日志
 */
public class AppLogger {
    private static final String TAG = "TGApp";

    public static void log(String msg) {
        // String.valueOf turns a null msg into the text "null", since Log does not accept a null
        // message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
