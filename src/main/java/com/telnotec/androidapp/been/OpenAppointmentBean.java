/*
 * Holds a reply with ErrMsg, MsgCode and a single InfoBean whose only content is an int Statue.
 */
package com.telnotec.androidapp.been;

/**
 * 描述：预约
 */

public class OpenAppointmentBean {

    private String ErrMsg;
    private String MsgCode;
    private InfoBean Info;

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    /**
     * Statue is a plain int, so a reply without it and one with 0 look the same; Info itself is
     * null until set.
     */
    public static class InfoBean {

        private int Statue;

        public int getStatue() {
            return Statue;
        }

        public void setStatue(int Statue) {
            this.Statue = Statue;
        }
    }
}
