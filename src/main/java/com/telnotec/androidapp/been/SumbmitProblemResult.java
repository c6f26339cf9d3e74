/*
 * Holds the reply to a problem submission. Info is typed Object, so its shape depends on the data
 * received, and callers must check its type before use.
 */
package com.telnotec.androidapp.been;

public class SumbmitProblemResult {

    private String ErrMsg;
    private Object Info;
    private String MsgCode;

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public Object getInfo() {
        return Info;
    }

    public void setInfo(Object Info) {
        this.Info = Info;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }
}
