/*
 * Forwards both lookups to UserSettings, so after logout they read as empty strings because
 * clearSession removes those keys.
 */
package com.telnotec.androidapp.utils;

/**
 * 当前登录用户的标识，读的是 UserSettings 中的同一份值。
 */
public class TGConfig {

    public static String getUserTableId() {
        return UserSettings.getUserTableId();
    }

    public static String getUserAuthKey() {
        return UserSettings.getAuthKey();
    }
}
