/*
 * Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, not served by any registry): holds the app's http service
 * and install listener, and builds UpdateManagers.
 */
package com.xuexiang.xupdate;

import android.content.Context;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.listener.OnInstallListener;
import com.xuexiang.xupdate.listener.impl.DefaultInstallListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * The library's init(Application) and its global update settings are absent. This stub keeps only
 * the http service and the install listener.
 */
public class XUpdate {
    private static volatile XUpdate sInstance;

    private IUpdateHttpService mIUpdateHttpService;
    private OnInstallListener mOnInstallListener = new DefaultInstallListener();

    private XUpdate() {
    }

    public static XUpdate get() {
        if (sInstance == null) {
            synchronized (XUpdate.class) {
                if (sInstance == null) {
                    sInstance = new XUpdate();
                }
            }
        }
        return sInstance;
    }

    public static UpdateManager.Builder newBuild(@NonNull Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate setIUpdateHttpService(@NonNull IUpdateHttpService updateHttpService) {
        mIUpdateHttpService = updateHttpService;
        return this;
    }

    public XUpdate setOnInstallListener(OnInstallListener onInstallListener) {
        mOnInstallListener = onInstallListener;
        return this;
    }

    IUpdateHttpService getIUpdateHttpService() {
        return mIUpdateHttpService;
    }

    OnInstallListener getOnInstallListener() {
        return mOnInstallListener;
    }
}
