/*
 * Sets up app-wide state when the process starts, before any activity runs. It keeps the
 * application Context and the media root URLs in static fields for other code to read. It also
 * initialises the toast, file-download and update-check libraries.
 */
package com.telnotec.androidapp.application;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.telnotec.androidapp.http.TGConsts;
import com.telnotec.androidapp.service.OkHttpRequestHandler;
import com.xuexiang.xupdate.XUpdate;

public class TGApplication extends Application {

    /**
     * This is the application Context, not an activity, so holding it in a static field does not
     * keep any page alive.
     */
    public static Context appContext;
    /**
     * 视频(HLS)地址的根
     */
    public static String baseUrl = TGConsts.aliCdn;
    /**
     * It starts with the same root as baseUrl but is a separate field, so the two can be changed
     * independently.
     */
    public static String videoBaseUrl = TGConsts.aliCdn;
    /**
     * 视频下载地址的根
     */
    public static String downloadBaseUrl = TGConsts.downLoad;
    public static boolean isDebug = false;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ToastUtils.init(this);
        FileDownloader.setup(this);
        // The update library is given an OkHttp-based handler to make its HTTP calls with.
        XUpdate.get().setIUpdateHttpService(new OkHttpRequestHandler());
    }
}
