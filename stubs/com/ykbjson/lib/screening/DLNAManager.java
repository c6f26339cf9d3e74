/*
 * Stand-in for the DLNA screening library (com.ykbjson.lib.screening, not served by any registry): the
 * entry point that starts the UPnP service and searches for renderers. The stand-in's network has one
 * renderer, the LocalRenderer on this machine: a search started after init() finds it and hands the
 * list to every registered listener. Callbacks arrive on the main thread.
 */
package com.ykbjson.lib.screening;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.listener.DLNARegistryListener;
import com.ykbjson.lib.screening.listener.DLNAStateCallback;

import java.util.ArrayList;
import java.util.List;

public class DLNAManager {
    private static final String TAG = "DLNAManager";
    private static boolean debugMode;
    private static DLNAManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DLNARegistryListener> listeners = new ArrayList<>();
    private final List<DeviceInfo> devices = new ArrayList<>();
    private boolean started;

    private DLNAManager() {
    }

    public static void setIsDebugMode(boolean isDebugMode) {
        debugMode = isDebugMode;
    }

    static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }

    public static synchronized DLNAManager getInstance() {
        if (instance == null) {
            instance = new DLNAManager();
        }
        return instance;
    }

    /** Starts the UPnP service; the callback hears onConnected once it is up. */
    public void init(Context context, DLNAStateCallback callback) {
        started = true;
        log("init");
        if (callback != null) {
            mainHandler.post(callback::onConnected);
        }
    }

    /** Searches for renderers (the timeout, in seconds, bounds how long devices may take to answer). */
    public void startBrowser(int timeoutSeconds) {
        if (!started) {
            log("startBrowser before init: nothing searched");
            return;
        }
        log("search, timeout " + timeoutSeconds + " s");
        mainHandler.post(() -> {
            DeviceInfo found = LocalRenderer.get().deviceInfo;
            if (!devices.contains(found)) {
                devices.add(found);
            }
            notifyListeners(new ArrayList<>(listeners));
        });
    }

    public void startBrowser() {
        startBrowser(5);
    }

    /** Adds a listener; when devices are already known it hears the current list. */
    public void registerListener(DLNARegistryListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (!devices.isEmpty()) {
            List<DLNARegistryListener> one = new ArrayList<>();
            one.add(listener);
            mainHandler.post(() -> notifyListeners(one));
        }
    }

    public void unregisterListener(DLNARegistryListener listener) {
        listeners.remove(listener);
    }

    /** Stops the service: forgets the devices found and the listeners, and drops undelivered callbacks. */
    public void destroy() {
        log("destroy");
        started = false;
        listeners.clear();
        devices.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    boolean isStarted() {
        return started;
    }

    boolean knows(DeviceInfo deviceInfo) {
        return devices.contains(deviceInfo);
    }

    private void notifyListeners(List<DLNARegistryListener> targets) {
        for (DLNARegistryListener l : targets) {
            if (listeners.contains(l)) {
                l.onDeviceChanged(new ArrayList<>(devices));
            }
        }
    }
}
