/*
 * Holds a response whose Info is a single InfoBean rather than a list, carrying a count and an
 * image URL beside an error message and a message code. Unlike several sibling beans, it is not
 * Serializable.
 */
package com.telnotec.androidapp.been;

public class RecommendGiftResult {

    private String ErrMsg;
    private InfoBean Info;
    private String MsgCode;

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public static class InfoBean {

        /**
         * Lower case, unlike ImgUrl; under name-based binding, each key's casing must match its
         * field exactly.
         */
        private int redpacketcount;
        private String ImgUrl;

        public int getRedpacketcount() {
            return redpacketcount;
        }

        public void setRedpacketcount(int redpacketcount) {
            this.redpacketcount = redpacketcount;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }
    }
}
