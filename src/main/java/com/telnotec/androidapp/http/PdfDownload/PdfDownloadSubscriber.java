/*
 * Forwards RxJava events for one PDF download to the task's DownloadCallback, held by weak
 * reference so that a discarded callback is skipped. onCompleted reports success with the task
 * itself, and the other events pass straight through.
 */
package com.telnotec.androidapp.http.PdfDownload;

import java.lang.ref.WeakReference;

import rx.Subscriber;

public class PdfDownloadSubscriber<T> extends Subscriber<T> {

    private WeakReference<DownloadCallback> callbackRef;

    private DownloadTask task;

    public PdfDownloadSubscriber(DownloadTask task) {
        // The callback is captured once at construction, so a later setCallback on the task does
        // not reach this subscriber.
        this.callbackRef = new WeakReference<>(task.getCallback());
        this.task = task;
    }

    @Override
    public void onCompleted() {
        if (callbackRef.get() != null) {
            callbackRef.get().onSuccess(task);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callbackRef.get() != null) {
            callbackRef.get().onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (callbackRef.get() != null) {
            callbackRef.get().onNext(t);
        }
    }

    @Override
    public void onStart() {
        if (callbackRef.get() != null) {
            callbackRef.get().onStart();
        }
    }

}
