/*
 * Thin wrappers that join a tag and a message with a space and pass the result to AppLogger at
 * info, warn, error or debug level. showToast instead forwards the message to
 * ToastUtils2.showCenterToast.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;

import logger.AppLogger;

public class LogUtils {

    public static void logInfo(String TAG, String msg) {
    
        AppLogger.info(TAG + " " + msg);
    }

    public static void logError(String TAG, String msg) {        
        AppLogger.error(TAG + " " + msg);
    }

    public static void logWarn(String TAG, String msg) {      
        AppLogger.warn(TAG + " " + msg);
    }

    public static void showToast(Context context, String msg) {
        ToastUtils2.showCenterToast(context, msg);
    }

    public static void logWarning(String TAG, String msg) {
        AppLogger.warn(TAG + " " + msg);
    }

    public static void logDebug(String TAG, String msg) {
        AppLogger.debug(TAG + " " + msg);
    }
}
