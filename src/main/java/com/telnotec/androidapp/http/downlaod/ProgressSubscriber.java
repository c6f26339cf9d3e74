/*
 * Subscriber for a DownloadManager download that also receives byte counts as a ProgressListener.
 * It records the counts on the task as offset and total length, and forwards events to the task's
 * listener held by weak reference. Progress is posted to the main thread and dropped once the task
 * is paused or stopped.
 */
package com.telnotec.androidapp.http.downlaod;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.telnotec.androidapp.http.downlaod.DownLoadListener.DownloadCallback;
import com.telnotec.androidapp.http.downlaod.DownLoadListener.ProgressListener;

/**
 * 进度回调，用于下载进度的监听
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressListener {

    /**
     * Weak, so a listener nobody else holds is skipped instead of kept alive by a running
     * download.
     */
    private WeakReference<DownloadCallback> listenerRef;

    private DownloadTask task;

    public ProgressSubscriber(DownloadTask task) {
        this.listenerRef = new WeakReference<>(task.getListener());
        this.task = task;
    }

    /**
     * 监听下载的进度
     *
     * @param readLength  读取到的数量
     * @param countLength 文件总的大小
     */
    @Override
    public void onProgress(long readLength, long countLength, boolean done) {

        //读取的偏移量
        if (task.getTotalLength() > countLength) {
            // On a resumed request the response covers only the remainder, so the gap is added.
            // Example: total 5000, response 3000, 500 bytes read gives 500 + 2000 = 2500.
            readLength += task.getTotalLength() - countLength;              //已经下载的+（总大小-当前响应体大小）
        } else {
            // On a first request the response size becomes the file's total length.
            task.setTotalLength(countLength);                               //拿文件总大小
        }
        // The offset is saved so that a later start resumes from this byte.
        task.setOffset(readLength);                                         //偏移

        if (listenerRef.get() != null) {
            Observable
                    .just(readLength)
                    .observeOn(AndroidSchedulers.mainThread())                              //以下在主线程中
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Checked on the main thread, so an update queued before a pause or
                            // stop is discarded.
                            if (task.getState() == DownloadState.PAUSE
                                    || task.getState() == DownloadState.STOP)
                                return;
                            task.setState(DownloadState.DOWN);                  //下载中
                            DownloadCallback listener = listenerRef.get();
                            if (listener != null)
                                listener.onProgress(aLong, task.getTotalLength());
                        }
                    });
        }
    }

    @Override
    public void onCompleted() {
        if (listenerRef.get() != null) {
            listenerRef.get().onFinish();
        }
        task.setState(DownloadState.FINISH);                            //下载完成
    }

    @Override
    public void onError(Throwable e) {
        // stopTask runs first to free the URL for another start. The ERROR state set afterwards
        // replaces the STOP it sets.
        DownloadManager.getInstance().stopTask(task);                   //下载错误，停止任务
        if (listenerRef.get() != null) {
            listenerRef.get().onError(e);
        }
        task.setState(DownloadState.ERROR);
    }

    @Override
    public void onNext(T t) {
        if (listenerRef.get() != null) {
            // Receives the task returned from DownloadManager's map step after the file is
            // written.
            listenerRef.get().onSuccess(t);                             //下载成功
        }
    }

    @Override
    public void onStart() {
        if (listenerRef.get() != null) {
            listenerRef.get().onFinish();
        }
        // onStart runs when subscribe is called, on the thread calling start, before the request
        // goes out.
        task.setState(DownloadState.START);                             //下载开始
    }
}
