/*
 * Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, not served by any registry): hands a downloaded APK to the
 * install listener set on XUpdate.
 */
package com.xuexiang.xupdate;

import android.content.Context;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.entity.DownloadEntity;

import java.io.File;

public final class _XUpdate {
    private _XUpdate() {
    }

    public static boolean startInstallApk(@NonNull Context context, @NonNull File apkFile) {
        return startInstallApk(context, apkFile, new DownloadEntity());
    }

    public static boolean startInstallApk(@NonNull Context context, @NonNull File apkFile,
                                          @NonNull DownloadEntity downloadEntity) {
        return XUpdate.get().getOnInstallListener().onInstallApk(context, apkFile, downloadEntity);
    }
}
