/*
 * Stand-in for the DLNA screening library (com.ykbjson.lib.screening, not served by any registry): the
 * media renderer device on this machine that the stand-in's search finds. It keeps the transport state
 * of a UPnP MediaRenderer (media URI, playing / paused / stopped, position clock) and its volume
 * (0 to 100). It does not decode or show the media.
 */
package com.ykbjson.lib.screening;

import android.os.Build;
import android.os.SystemClock;

import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.bean.MediaInfo;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;

class LocalRenderer {
    static final int STOPPED = 0;
    static final int PLAYING = 1;
    static final int PAUSED = 2;

    private static LocalRenderer instance;

    final DeviceInfo deviceInfo;
    private MediaInfo media;
    private int state = STOPPED;
    private long volume = 50;
    /** Position in milliseconds when the clock last stopped or was moved. */
    private long positionMs;
    /** elapsedRealtime when playing last started, or -1 while not playing. */
    private long playingSince = -1;

    private LocalRenderer() {
        Device device = new Device(new DeviceDetails(Build.MODEL), Build.MANUFACTURER, Build.MODEL,
                "MediaRenderer");
        deviceInfo = new DeviceInfo(device);
    }

    static synchronized LocalRenderer get() {
        if (instance == null) {
            instance = new LocalRenderer();
        }
        return instance;
    }

    /** SetAVTransportURI: a new media stops the old one and starts from 0. */
    synchronized boolean load(MediaInfo mediaInfo) {
        if (mediaInfo == null || mediaInfo.getUri() == null || mediaInfo.getUri().isEmpty()) {
            return false;
        }
        media = mediaInfo;
        state = STOPPED;
        positionMs = 0;
        playingSince = -1;
        return true;
    }

    synchronized boolean play() {
        if (media == null) {
            return false;
        }
        if (state != PLAYING) {
            state = PLAYING;
            playingSince = SystemClock.elapsedRealtime();
        }
        return true;
    }

    synchronized boolean pause() {
        if (state != PLAYING) {
            return false;
        }
        positionMs = positionMs();
        playingSince = -1;
        state = PAUSED;
        return true;
    }

    synchronized boolean stop() {
        if (media == null) {
            return false;
        }
        state = STOPPED;
        positionMs = 0;
        playingSince = -1;
        return true;
    }

    /** Seek to a position in seconds; needs media loaded. */
    synchronized boolean seek(long seconds) {
        if (media == null || seconds < 0) {
            return false;
        }
        positionMs = seconds * 1000;
        if (state == PLAYING) {
            playingSince = SystemClock.elapsedRealtime();
        }
        return true;
    }

    synchronized boolean setVolume(long newVolume) {
        if (newVolume < 0 || newVolume > 100) {
            return false;
        }
        volume = newVolume;
        return true;
    }

    synchronized long getVolume() {
        return volume;
    }

    synchronized int getState() {
        return state;
    }

    /** Elapsed seconds of the current media. */
    synchronized long getElapsedSeconds() {
        return positionMs() / 1000;
    }

    private long positionMs() {
        if (state == PLAYING && playingSince >= 0) {
            return positionMs + SystemClock.elapsedRealtime() - playingSince;
        }
        return positionMs;
    }
}
