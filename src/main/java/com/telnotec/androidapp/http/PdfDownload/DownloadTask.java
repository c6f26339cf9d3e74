/*
 * Plain holder for one PDF download: the relative url, an optional host, the local file path, a
 * title and description, an id, and the callback for events. PdfDownloadManager keys its
 * subscribers by url and checks taskId against a stored setting when cancelling.
 */
package com.telnotec.androidapp.http.PdfDownload;

/**
 * There is no equals or hashCode override, so sets of tasks compare them by identity.
 */
public class DownloadTask {
    private String taskId;
    private String url;
    private String host;
    private String title;
    private String desc;
    private String filePath;
    /**
     * Held strongly here, while PdfDownloadSubscriber keeps only a weak reference to it. While the
     * task is referenced, this field keeps the callback reachable.
     */
    private DownloadCallback callback;



    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getDesc() {
        return desc;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getHost() {
        return host;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
