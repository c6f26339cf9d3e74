/*
 * Holds a response listing entries, each with a package id and name, a state number, a remark, an
 * add time and a reApplyReadID; the wrapper adds an error message and a message code. Only getters
 * and setters exist, and neither class is Serializable.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class RereadListResult {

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

        private String AddTime;
        private int PackageId;
        private String PackageName;
        /**
         * Capitalized as ReState here but written reState in RereadStateResult.InfoBean. Under
         * name-based binding, the two fields read different keys.
         */
        private int ReState;
        private String Remark;
        /**
         * The only field here that starts in lower case. It has the same name as the field in
         * RereadStateResult.InfoBean, so both fields bind the same key.
         */
        private int reApplyReadID;

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getPackageId() {
            return PackageId;
        }

        public void setPackageId(int PackageId) {
            this.PackageId = PackageId;
        }

        public String getPackageName() {
            return PackageName;
        }

        public void setPackageName(String PackageName) {
            this.PackageName = PackageName;
        }

        public int getReState() {
            return ReState;
        }

        public void setReState(int ReState) {
            this.ReState = ReState;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getReApplyReadID() {
            return reApplyReadID;
        }

        public void setReApplyReadID(int reApplyReadID) {
            this.reApplyReadID = reApplyReadID;
        }
    }
}
