/*
 * Mutable state for one resumable download: the full URL and the base URL split from it, timeout,
 * known total length, bytes already written as offset, save path, listener and a cached Retrofit
 * service. DownloadManager reads the offset and total length to build the Range header and the
 * file mapping. ProgressSubscriber updates both as bytes arrive.
 */
package com.telnotec.androidapp.http.downlaod;

import com.telnotec.androidapp.http.downlaod.DownLoadListener.DownloadCallback;

/**
 * There is no equals or hashCode override, so a task is found in sets only as the same object.
 */
public class DownloadTask {

    //请求的URL
    private String url;

    /**
     * Scheme plus host with a trailing slash, passed to Retrofit as the base.
     */
    private String baseUrl;

    //当前的状态（开始、下载、暂停、停止）
    private DownloadState state;

    //请求超时时间
    private int timeout = 6;

    //文件的总长度
    private long totalLength;

    //文件已下载的偏移量
    private long offset;

    //回调函数
    private DownloadCallback listener;
    //文件下载的保存路径
    private String filePath;
    //下载用的Retrofit service
    private DownloadService service;

    /**
     * 从一个Url得到baseUrl
     */
    protected String extractBaseUrl(String url) {
        String baseUrl = "";
        int schemeIndex = url.indexOf("://");
        if(-1 != schemeIndex){
            baseUrl = url.substring(0,schemeIndex + 3);
            url = url.substring(schemeIndex + 3);
        }
        // The first slash after the scheme ends the host part, and that slash is kept.
        int baseUrlIndex = url.indexOf("/");
        if(-1 != baseUrlIndex){
            url = url.substring(0,baseUrlIndex + 1);
        }
        baseUrl += url;

        return baseUrl;
    }

    public DownloadTask(String url) {
        this.setUrl(url);
        this.setBaseUrl(extractBaseUrl(url)); //从URL得到BaseUrl
    }

    /**
     * Same as the one-argument constructor, and also sets the listener that ProgressSubscriber
     * later holds weakly.
     */
    public DownloadTask(String url, DownloadCallback listener) {
        this.setUrl(url);
        this.setBaseUrl(extractBaseUrl(url));  //从URL得到BaseUrl
        this.setListener(listener);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getTimeout() {
        return timeout;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public DownloadCallback getListener() {
        return listener;
    }

    public long getOffset() {
        return offset;
    }

    public String getFilePath() {
        return filePath;
    }

    public DownloadService getService() {
        return service;
    }

    public DownloadState getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setService(DownloadService service) {
        this.service = service;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
