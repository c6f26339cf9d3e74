/*
 * Boolean flags under caller-chosen keys in the preferences file named by UserSettings.PREFS_NAME,
 * so they share one namespace with the UserSettings keys; a key there holding a non-boolean value
 * makes getBoolean throw ClassCastException.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnotec.androidapp.application.TGApplication;

/**
 * 按键名存取布尔开关（如 "cannot_test"、"firstToMyclass"），与 UserSettings 同一个存储。
 */
public class PrefsHelper {

    private static SharedPreferences prefs() {
        return TGApplication.appContext.getSharedPreferences(UserSettings.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 没有存过时为 false */
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
