/*
 * Holds a response with MsgCode, ErrMsg and a list of InfoBean entries, each pairing an int
 * problemIdTypeId with a problemTypeName.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class ProblemTypeBean {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    /**
     * This explicit no-argument constructor keeps such a constructor available even if other
     * constructors are added.
     */
    public ProblemTypeBean() {
    }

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

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        /**
         * This is an int, so an entry whose id was never set reads as 0 rather than null.
         */
        private int problemIdTypeId;
        private String problemTypeName;

        public int getProblemIdTypeId() {
            return problemIdTypeId;
        }

        public void setProblemIdTypeId(int problemIdTypeId) {
            this.problemIdTypeId = problemIdTypeId;
        }

        public String getProblemTypeName() {
            return problemTypeName;
        }

        public void setProblemTypeName(String problemTypeName) {
            this.problemTypeName = problemTypeName;
        }
    }
}
