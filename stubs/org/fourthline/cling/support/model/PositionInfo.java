/*
 * Stand-in for Cling support (org.fourthline.cling:cling-support, not served by any registry): the play
 * position a renderer reports for GetPositionInfo, as far as dlna/DeviceActivity reads it (elapsed
 * seconds of the current track).
 */
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final long trackElapsedSeconds;

    public PositionInfo(long trackElapsedSeconds) {
        this.trackElapsedSeconds = trackElapsedSeconds;
    }

    public long getTrackElapsedSeconds() {
        return trackElapsedSeconds;
    }
}
