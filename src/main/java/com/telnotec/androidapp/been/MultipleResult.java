/*
 * Holds a result with a message code, an error message and one InfoBean wrapping a single int
 * Multiple, which reads 0 if never set.
 */
package com.telnotec.androidapp.been;

public class MultipleResult {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    /**
     * Returns null until setInfo runs, so getInfo().getMultiple() needs a null check first.
     */
    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        private int Multiple;

        public int getMultiple() {
            return Multiple;
        }

        public void setMultiple(int Multiple) {
            this.Multiple = Multiple;
        }
    }
}
