/*
 * Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, not served by any registry): installs a downloaded APK.
 */
package com.xuexiang.xupdate.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.entity.DownloadEntity;

import java.io.File;

public interface OnInstallListener {
    /**
     * @return true when the install was started
     */
    boolean onInstallApk(@NonNull Context context, @NonNull File apkFile, @NonNull DownloadEntity downloadEntity);
}
