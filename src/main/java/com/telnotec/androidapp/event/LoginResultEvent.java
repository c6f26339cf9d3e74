package com.telnotec.androidapp.event;

/**
 * 协议检查结果: 0 no agreement to sign, 1 an agreement exists.
 */
public class LoginResultEvent {
    private int result;

    public LoginResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
