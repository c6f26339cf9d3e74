/*
 * Callback contract for a PDF download: status changes, percent progress, errors.
 */
package com.telnotec.androidapp.service;

public interface PdfDownloadListener {
    void onStatusChanged(String url, int status);

    // 下载中的百分比通报功能, 目前没有使用.
    void onProgress(int progress);

    void onError(String errorMsg);
}
