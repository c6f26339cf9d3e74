/*
 * Holds a response with a list of state entries, each carrying isRead, reApplyReadID, reState and
 * a remark, beside an error message and a message code. It has only getters and setters.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class RereadStateResult {

    private String ErrMsg;
    private String MsgCode;
    private List<InfoBean> Info;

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

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        /**
         * All fields start in lower case, unlike the capitalized ones in
         * RereadListResult.InfoBean. The int fields read 0 when never set.
         */
        private int isRead;
        private int reApplyReadID;
        /**
         * Stored as a raw int; no meaning is given to its values here.
         */
        private int reState;
        private String remark;

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getReApplyReadID() {
            return reApplyReadID;
        }

        public void setReApplyReadID(int reApplyReadID) {
            this.reApplyReadID = reApplyReadID;
        }

        public int getReState() {
            return reState;
        }

        public void setReState(int reState) {
            this.reState = reState;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
