/*
 * Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core, not served by any registry): the share
 * entry point. It tells whether a platform's app is installed (by its package name), delivers the
 * outcome of each ShareAction on the main thread, and drops outcomes not yet delivered on release().
 * No share result ever comes back through onActivityResult, since nothing leaves the app.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** One per process, whichever context asks first. */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Whether the app that shares to this platform is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = packageOf(platform);
        if (pkg == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Results of a platform's share screen would arrive here; the stand-in starts none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops share outcomes not yet delivered (the screen that asked is going away). */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Runs one share: onStart, then onError, since the stand-in hands nothing to the platform. */
    void share(Activity activity, SHARE_MEDIA platform, Object media, UMShareListener listener) {
        if (listener == null) {
            return;
        }
        final Throwable error;
        if (platform == null) {
            error = new IllegalStateException("no share platform set");
        } else if (media == null) {
            error = new IllegalStateException("nothing to share");
        } else if (!isInstall(activity, platform)) {
            error = new IllegalStateException(platform + " app is not installed");
        } else {
            error = new UnsupportedOperationException("sharing to " + platform + " is not available in this build");
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onError(platform, error);
        });
    }

    private static String packageOf(SHARE_MEDIA platform) {
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            default:
                return null;
        }
    }
}
