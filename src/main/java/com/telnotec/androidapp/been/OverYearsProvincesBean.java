/*
 * Holds a response whose Info list carries RrovinceName, ProvinceSort, PeopleNumber and CoverCount
 * for each entry. Both the outer class and InfoBean implement Serializable, so the whole object
 * can be written out with Java serialization, provided the list implementation is serializable
 * too.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class OverYearsProvincesBean implements Serializable {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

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

    /**
     * Must stay Serializable, because serializing the outer object also writes each InfoBean held
     * in Info, and a non-serializable element would make that throw NotSerializableException.
     */
    public static class InfoBean implements Serializable {

        private String RrovinceName;
        /**
         * ProvinceSort, PeopleNumber and CoverCount are ints that read as 0 when unset, and
         * nothing here sorts the list by ProvinceSort.
         */
        private int ProvinceSort;
        private int PeopleNumber;
        private int CoverCount;

        public String getRrovinceName() {
            return RrovinceName;
        }

        public void setRrovinceName(String RrovinceName) {
            this.RrovinceName = RrovinceName;
        }

        public int getProvinceSort() {
            return ProvinceSort;
        }

        public void setProvinceSort(int ProvinceSort) {
            this.ProvinceSort = ProvinceSort;
        }

        public int getPeopleNumber() {
            return PeopleNumber;
        }

        public void setPeopleNumber(int PeopleNumber) {
            this.PeopleNumber = PeopleNumber;
        }

        public int getCoverCount() {
            return CoverCount;
        }

        public void setCoverCount(int CoverCount) {
            this.CoverCount = CoverCount;
        }
    }
}
