/*
 * Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, not served by any registry): follows a download started
 * with UpdateManager.download.
 */
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    /**
     * @return true to have XUpdate install the file through its install listener
     */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
