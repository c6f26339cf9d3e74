/*
 * Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, not served by any registry): what is known of the
 * downloaded APK when it is handed to the install listener (its url and cache directory, when known).
 */
package com.xuexiang.xupdate.entity;

public class DownloadEntity {
    private String mDownloadUrl;
    private String mCacheDir;

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public DownloadEntity setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public String getCacheDir() {
        return mCacheDir;
    }

    public DownloadEntity setCacheDir(String cacheDir) {
        mCacheDir = cacheDir;
        return this;
    }
}
