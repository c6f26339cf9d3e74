package com.telnotec.androidapp.event;

/**
 * 跳转到指定进度播放: position as the player's seekTo takes it.
 */
public class PlayEvent {
    private int position;

    public PlayEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
