/*
 * Abstract callback for a download typed by its result T: subclasses must handle start, success,
 * progress and finish, while error, cancel and pause do nothing unless overridden.
 */
package com.telnotec.androidapp.http.downlaod.DownLoadListener;

public abstract class DownloadCallback<T> {
    /**
     * 开始回调
     */
    public abstract void onStart();

    /**
     * 成功回调
     */
    public abstract void onSuccess(T t);

    /**
     * 失败回调
     */
    public void onError(Throwable e) {
    }

    /**
     * 下载进度
     */
    public abstract void onProgress(long progress, long total);

    /**
     * 完成回调
     */
    public abstract void onFinish();

    /**
     * 取消回调
     */
    public void onCancel() {
    }

    /**
     * 暂停回调
     */
    public void onPause() {
    }
}
