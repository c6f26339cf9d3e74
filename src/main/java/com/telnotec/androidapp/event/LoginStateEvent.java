/*
 * Immutable event whose one flag, fixed at construction, says whether the user is now logged in.
 */
package com.telnotec.androidapp.event;

/**
 * 登录状态变化 (sent on RxEventBus).
 */
public class LoginStateEvent {
    private boolean loggedIn;

    public LoginStateEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
