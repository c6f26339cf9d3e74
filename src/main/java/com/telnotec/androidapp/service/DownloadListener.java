package com.telnotec.androidapp.service;

/**
 * Status callbacks of one VideoDownloader, keyed by the video url it was started with.
 * state is one of VideoDownloader.STATE_* (200 started, 300 paused, 400 completed, 500 failed).
 */
public interface DownloadListener {

    void onStatusChanged(String key, int state);

    void onStart(String key);

    void onError(String key);

    void onProgress(long completed, long length, String key);

    /** Called once an mp4 task has been handed to the downloader; TGDownloadService does not need it. */
    default void onFinished(String key) {
    }
}
