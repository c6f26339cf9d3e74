/*
 * Callback contract for PDF downloads. Start, progress, success and per-item notifications must be
 * implemented, while pause, stop and error default to doing nothing.
 */
package com.telnotec.androidapp.http.PdfDownload;

public abstract class DownloadCallback<T>{

    /**
     * 开始下载
     */
    public abstract void onStart();

    /**
     * 主要用于下载的进度
     */
    public abstract void onProgress(long currentRead, long currentCount);

    /**
     * 下载成功
     */
    public abstract void onSuccess(T task);

    /**
     * 下载中
     */
    public abstract void onNext(T task);

    public  void onPause(){}

    public void onStop(){};

    /**
     * 下载失败的错误回调
     */
    public void onError(Throwable e){}

}
