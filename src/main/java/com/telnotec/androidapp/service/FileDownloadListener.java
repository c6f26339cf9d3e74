/*
 * Callback contract reporting a file download's status changes, byte progress, completion and
 * errors.
 */
package com.telnotec.androidapp.service;

public interface FileDownloadListener {
    void onStatusChanged(String url, int status);

    void onProgress(long totalBytes, long downloadedBytes, String fileName);

    void onFinished(String fileName);

    void onError(String errorMsg);
}
