package com.telnotec.androidapp.event;

/**
 * 涂鸦状态 (sent on RxEventBus): canUndo is true once a stroke exists.
 */
public class TuyaStateEvent {
    private boolean canUndo;

    public TuyaStateEvent(boolean canUndo) {
        this.canUndo = canUndo;
    }

    public boolean canUndo() {
        return canUndo;
    }
}
