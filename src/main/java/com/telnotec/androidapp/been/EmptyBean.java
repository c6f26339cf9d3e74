package com.telnotec.androidapp.been;

/**
 * Reply read only for its message.
 */
public class EmptyBean {
    public String errMsg;
}
