/*
 * Tells whether the WeChat or Alipay package is present by asking PackageManager for its package
 * info under a fixed package name.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 是否安装了微信、支付宝。
 */
public class AppInstallUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, ALIPAY_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra data. An absent package throws NameNotFoundException,
            // which is the false case. From Android 11 the answer also depends on the package
            // visibility the app declares.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
