/*
 * Maps the active network reported by ConnectivityManager to NETWORK_NONE, NETWORK_MOBILE or
 * NETWORK_WIFI. checkNetwork shows a short toast when the result is NETWORK_NONE.
 */
package com.telnotec.androidapp.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络类型：1 WiFi，0 移动网络，-1 无网络。
 */
public class NetworkUtils {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network or a network that is not connected all count as no
        // network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every connected type other than WiFi is reported as mobile, ethernet included.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /** 没有网络时提示 */
    public static void checkNetwork(Activity activity) {
        if (getNetworkType(activity) == NETWORK_NONE) {
            Toast.makeText(activity, "当前无网络，请检查网络状况", Toast.LENGTH_SHORT).show();
        }
    }
}
