/*
 * Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, not served by any registry): downloads an APK into the
 * cache directory through the http service set on XUpdate, reports to an OnFileDownloadListener and, when that
 * listener's onCompleted returns true, hands the file to the install listener.
 */
package com.xuexiang.xupdate;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

/**
 * The XUpdate library starts the download in its own download service, which shows progress in a
 * notification. This stub calls the http service set on XUpdate directly, with no service and no
 * notification.
 */
public class UpdateManager {
    private final Context mContext;
    private final String mApkCacheDir;

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mApkCacheDir = builder.apkCacheDir != null ? builder.apkCacheDir
                : new File(builder.context.getCacheDir(), "xupdate").getAbsolutePath();
    }

    public void download(@NonNull final String downloadUrl, @Nullable final OnFileDownloadListener downloadListener) {
        IUpdateHttpService httpService = XUpdate.get().getIUpdateHttpService();
        if (httpService == null) {
            if (downloadListener != null) {
                downloadListener.onError(new IllegalStateException(
                        "no IUpdateHttpService: call XUpdate.get().setIUpdateHttpService(..) first"));
            }
            return;
        }
        final DownloadEntity entity = new DownloadEntity().setDownloadUrl(downloadUrl).setCacheDir(mApkCacheDir);
        httpService.download(downloadUrl, mApkCacheDir, apkNameOf(downloadUrl), new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                if (downloadListener != null) {
                    downloadListener.onStart();
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                if (downloadListener != null) {
                    downloadListener.onProgress(progress, total);
                }
            }

            @Override
            public void onSuccess(File file) {
                if (downloadListener == null || downloadListener.onCompleted(file)) {
                    _XUpdate.startInstallApk(mContext, file, entity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (downloadListener != null) {
                    downloadListener.onError(throwable);
                }
            }
        });
    }

    /**
     * The last path segment of the url when it names an .apk, else "temp.apk".
     */
    private static String apkNameOf(String downloadUrl) {
        String name = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.endsWith(".apk") ? name : "temp.apk";
    }

    public static class Builder {
        private final Context context;
        private String apkCacheDir;

        Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder apkCacheDir(@NonNull String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
