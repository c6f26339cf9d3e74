/*
 * Stand-in for Huawei HMS push (com.huawei.hms:push / aaid, not served by any registry): the instance id
 * that hands out push tokens. There is no Huawei push service here, so no token is given: getToken
 * returns "" (the caller treats an empty token as none).
 */
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private static HmsInstanceId instance;

    private HmsInstanceId() {
    }

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    public String getToken(String appId, String scope) {
        return "";
    }
}
