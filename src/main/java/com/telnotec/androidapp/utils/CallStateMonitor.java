/*
 * Wraps call-state listening on TelephonyManager with one fixed PhoneStateListener. startListening
 * registers it and stopListening unregisters the same instance. Each state change goes to whatever
 * callback is set at that moment and is dropped when none is set, so the callback may be set
 * before or after starting.
 */
package com.telnotec.androidapp.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 监听来电/通话状态（TelephonyManager.CALL_STATE_*：0 空闲，1 响铃，2 通话中）。
 */
public class CallStateMonitor {

    public interface CallStateCallback {
        void onCallState(int state, String phoneNumber);
    }

    private final TelephonyManager telephonyManager;
    private CallStateCallback callback;

    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (CallStateMonitor.this.callback != null) {
                CallStateMonitor.this.callback.onCallState(state, phoneNumber);
            }
        }
    };

    public CallStateMonitor(Context context) {
        // Uses the application context so the monitor does not hold the caller's activity. A null
        // TelephonyManager makes start and stop do nothing.
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void setCallback(CallStateCallback callback) {
        this.callback = callback;
    }

    public void startListening() {
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void stopListening() {
        if (telephonyManager != null) {
            // Events keep arriving until this is called, because the listener stays registered
            // with the system service.
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
