package com.telnotec.androidapp.event;

/**
 * 播放记录变化通知. value is the result of the write that was done: rows updated, the new row id,
 * or 0 after a record was uploaded; -1 is a failed insert, after which nothing changed.
 */
public class DownloadProgressEvent {
    private int value;

    public DownloadProgressEvent(int value) {
        this.value = value;
    }

    public boolean shouldRefresh() {
        return value >= 0;
    }
}
