package com.telnotec.androidapp.been;

/**
 * 通用返回 (api/* replies): only the code is read, straight from the field. Subclasses declare
 * their own Info.
 */
public class BaseResultNew {
    public String MsgCode;
}
