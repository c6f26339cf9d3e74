package com.telnotec.androidapp.interfaces;

/**
 * Arguments come in the same order as ProgressListener: amount so far, total, finished flag.
 */
public interface OnTransferProgressListener {
    /**
     * 数据传输进度率回调
     * @param read 已传输大小
     * @param countLength 传输总大小
     * @param done 是否完成
     */
    void onProgress(long read, long countLength, boolean done);
}
