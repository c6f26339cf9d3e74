/*
 * Static shortcuts to EventBus.getDefault(). A subscriber must be registered once and unregistered
 * later, so isRegistered can guard against registering twice, which EventBus rejects with an
 * exception.
 */
package com.telnotec.androidapp.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * greenrobot EventBus 默认实例的简写。
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
