package com.telnotec.androidapp.http.downlaod.DownLoadListener;

/**
 * contentLength is -1 when the body length is unknown.
 */
public interface ProgressListener {
    /**
     * @param bytesRead     --已读字节长度
     * @param contentLength --Body总长度
     * @param done          --是否完成
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
