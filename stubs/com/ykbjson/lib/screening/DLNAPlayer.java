/*
 * Stand-in for the DLNA screening library (com.ykbjson.lib.screening, not served by any registry): the
 * controller that connects to a renderer found by DLNAManager and drives it (set the media and start,
 * play, pause, stop, seek, volume) and queries its volume and play position. The only renderer is the
 * LocalRenderer on this machine. Every answer arrives on the main thread.
 */
package com.ykbjson.lib.screening;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.bean.MediaInfo;
import com.ykbjson.lib.screening.listener.DLNAControlCallback;
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.support.model.PositionInfo;

/**
 * Every action here runs at once on the in-process LocalRenderer, whichever device was connected,
 * and the answer is posted to the main thread. The library instead sends each action over UPnP to
 * the connected renderer and reports that device's reply.
 */
public class DLNAPlayer {
    private static final int CONNECT_INFO_CONNECT_SUCCESS = 100000;
    private static final int CONNECT_INFO_CONNECT_FAILURE = 100001;
    private static final int TYPE_DLNA = 1;
    /** UPnP error codes: 402 invalid args, 701 transition not available, 714 illegal MIME/URI. */
    private static final int ERROR_INVALID_ARGS = 402;
    private static final int ERROR_TRANSITION = 701;
    private static final int ERROR_NO_CONTENT = 714;
    private static final int ERROR_NO_DEVICE = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DLNADeviceConnectListener connectListener;
    private DeviceInfo deviceInfo;
    private MediaInfo mediaInfo;

    public DLNAPlayer(Context context) {
    }

    public void setConnectListener(DLNADeviceConnectListener listener) {
        this.connectListener = listener;
    }

    /** Connects to a device the search found; the listener hears onConnect(device, 100000) or a failure. */
    public void connect(DeviceInfo device) {
        // A connect here only checks that the stub's own search found the device. No network
        // connection to a renderer is made, as the library would.
        boolean ok = device != null && DLNAManager.getInstance().isStarted()
                && DLNAManager.getInstance().knows(device);
        if (ok) {
            deviceInfo = device;
        }
        DLNAManager.log("connect " + (ok ? "ok" : "failed"));
        mainHandler.post(() -> {
            if (connectListener == null) {
                return;
            }
            if (ok) {
                connectListener.onConnect(device, CONNECT_INFO_CONNECT_SUCCESS);
            } else {
                connectListener.onDisconnect(device, TYPE_DLNA, CONNECT_INFO_CONNECT_FAILURE);
            }
        });
    }

    /** Forgets the device; later control calls fail until connect is called again. */
    public void disconnect() {
        deviceInfo = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void setDataSource(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    /** Hands the media to the renderer (SetAVTransportURI) and starts it (Play). */
    public void start(DLNAControlCallback callback) {
        ActionInvocation inv = new ActionInvocation("SetAVTransportURI");
        if (deviceInfo == null) {
            fail(callback, inv, ERROR_NO_DEVICE, "no device connected");
            return;
        }
        LocalRenderer renderer = LocalRenderer.get();
        // Only the URI is checked and kept, and the media type is ignored. The library sends
        // DIDL-Lite metadata built from that type along with SetAVTransportURI.
        if (!renderer.load(mediaInfo)) {
            fail(callback, inv, ERROR_NO_CONTENT, "no media uri");
            return;
        }
        renderer.play();
        succeed(callback, new ActionInvocation("Play"));
    }

    public void play(DLNAControlCallback callback) {
        control(callback, "Play", LocalRenderer.get()::play);
    }

    public void pause(DLNAControlCallback callback) {
        control(callback, "Pause", LocalRenderer.get()::pause);
    }

    public void stop(DLNAControlCallback callback) {
        control(callback, "Stop", LocalRenderer.get()::stop);
    }

    /** Seeks to a target written as H+:MM:SS. */
    public void seekTo(String target, DLNAControlCallback callback) {
        long seconds = parseTime(target);
        if (seconds < 0) {
            if (deviceInfo == null) {
                fail(callback, new ActionInvocation("Seek"), ERROR_NO_DEVICE, "no device connected");
            } else {
                fail(callback, new ActionInvocation("Seek"), ERROR_INVALID_ARGS, "bad seek target " + target);
            }
            return;
        }
        control(callback, "Seek", () -> LocalRenderer.get().seek(seconds));
    }

    /** Sets the volume, 0 to 100. */
    public void setVolume(long volume, DLNAControlCallback callback) {
        ActionInvocation inv = new ActionInvocation("SetVolume");
        if (deviceInfo == null) {
            fail(callback, inv, ERROR_NO_DEVICE, "no device connected");
        } else if (!LocalRenderer.get().setVolume(volume)) {
            fail(callback, inv, ERROR_INVALID_ARGS, "volume out of range " + volume);
        } else {
            succeed(callback, inv);
        }
    }

    /** Delivers the volume (an Integer) through onReceived. */
    public void getVolume(DLNAControlCallback callback) {
        ActionInvocation inv = new ActionInvocation("GetVolume");
        if (deviceInfo == null) {
            fail(callback, inv, ERROR_NO_DEVICE, "no device connected");
            return;
        }
        Integer volume = (int) LocalRenderer.get().getVolume();
        receive(callback, inv, volume);
    }

    /** Delivers a PositionInfo through onReceived. */
    public void getPositionInfo(DLNAControlCallback callback) {
        ActionInvocation inv = new ActionInvocation("GetPositionInfo");
        if (deviceInfo == null) {
            fail(callback, inv, ERROR_NO_DEVICE, "no device connected");
            return;
        }
        receive(callback, inv, new PositionInfo(LocalRenderer.get().getElapsedSeconds()));
    }

    private interface Action {
        boolean run();
    }

    private void control(DLNAControlCallback callback, String name, Action action) {
        ActionInvocation inv = new ActionInvocation(name);
        if (deviceInfo == null) {
            fail(callback, inv, ERROR_NO_DEVICE, "no device connected");
        } else if (action.run()) {
            succeed(callback, inv);
        } else {
            fail(callback, inv, ERROR_TRANSITION, name + " not available now");
        }
    }

    /** "01:02:05" gives 3725; anything else that is not H+:MM:SS gives -1. */
    private static long parseTime(String target) {
        if (target == null) {
            return -1;
        }
        // Fractional seconds, which the UPnP time format H+:MM:SS[.F+] allows, make parseTime
        // return -1. For example, "00:01:02.5" fails Long.parseLong on "02.5", so seekTo reports
        // 402 instead of passing the target to the renderer.
        String[] parts = target.split(":");
        if (parts.length != 3) {
            return -1;
        }
        try {
            long h = Long.parseLong(parts[0]);
            long m = Long.parseLong(parts[1]);
            long s = Long.parseLong(parts[2]);
            if (h < 0 || m < 0 || m > 59 || s < 0 || s > 59) {
                return -1;
            }
            return h * 3600 + m * 60 + s;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void succeed(DLNAControlCallback callback, ActionInvocation inv) {
        DLNAManager.log(inv + " ok");
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(inv));
        }
    }

    private void receive(DLNAControlCallback callback, ActionInvocation inv, Object value) {
        if (callback != null) {
            mainHandler.post(() -> {
                callback.onReceived(inv, value);
                callback.onSuccess(inv);
            });
        }
    }

    private void fail(DLNAControlCallback callback, ActionInvocation inv, int code, String msg) {
        DLNAManager.log(inv + " failed: " + msg);
        if (callback != null) {
            mainHandler.post(() -> callback.onFailure(inv, code, msg));
        }
    }
}
