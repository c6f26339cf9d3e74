/*
 * Process-wide event bus: getInstance lazily creates one instance, post pushes any object into one
 * shared subject, and toObservable gives each subscriber only events of the requested class posted
 * after it subscribed, since a PublishSubject does not replay.
 */
package com.telnotec.androidapp.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 基于 RxJava 的事件总线：post 发出事件，toObservable 按类型订阅。
 */
public class RxEventBus {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RxEventBus instance;

    /**
     * SerializedSubject orders onNext calls made from several threads at once, which a plain
     * PublishSubject expects to arrive one at a time.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private RxEventBus() {
    }

    public static RxEventBus getInstance() {
        if (instance == null) {
            synchronized (RxEventBus.class) {
                if (instance == null) {
                    instance = new RxEventBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** 只收到 eventType 类型的事件 */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes instances of subclasses of eventType, cast to T.
        return bus.ofType(eventType);
    }
}
