/*
 * Holds a reply with ErrMsg, MsgCode and a single InfoBean carrying the NickName string, and each
 * accessor stores or returns its field as is.
 */
package com.telnotec.androidapp.been;

/**
 * 描述：更新昵称
 */

public class PostNickNameBean {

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
     * Info and its NickName are both null until set, so callers reading getInfo().getNickName()
     * must guard the first step.
     */
    public static class InfoBean {

        private String NickName;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }
    }
}
