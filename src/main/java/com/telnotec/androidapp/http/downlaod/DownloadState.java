/*
 * Lifecycle states set on a download task by its manager and subscriber.
 */
package com.telnotec.androidapp.http.downlaod;

/**
 * 文件下载的状态
 */
public enum DownloadState {

    START, DOWN, PAUSE, STOP, ERROR, FINISH;

}
