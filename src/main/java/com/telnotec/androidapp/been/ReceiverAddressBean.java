/*
 * Holds an address-list response: an error message, a message code and a list of InfoBean entries,
 * each carrying names, ids, a mobile number and a boolean flag. Both the outer class and InfoBean
 * implement Serializable, so the whole object, list included, can go through Java serialization.
 * Only plain getters and setters exist.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class ReceiverAddressBean implements Serializable {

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

    /**
     * Must itself stay Serializable. Serializing the outer object writes every element of Info,
     * and a non-serializable element would throw NotSerializableException.
     */
    public static class InfoBean implements Serializable {

        private String DiZhi;
        /**
         * A primitive boolean, so it reads false when never set. Its getter is named isIsChangYong
         * because the bean convention puts the is prefix in front of the field name.
         */
        private boolean IsChangYong;
        private String Mobile;
        /**
         * ShengId, ShiId and TableId are ints that read 0 when never set.
         */
        private int ShengId;
        private String ShengName;
        private int ShiId;
        private String ShiName;
        private String ShouHuoRen;
        private int TableId;

        public String getDiZhi() {
            return DiZhi;
        }

        public void setDiZhi(String DiZhi) {
            this.DiZhi = DiZhi;
        }

        public boolean isIsChangYong() {
            return IsChangYong;
        }

        public void setIsChangYong(boolean IsChangYong) {
            this.IsChangYong = IsChangYong;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public int getShengId() {
            return ShengId;
        }

        public void setShengId(int ShengId) {
            this.ShengId = ShengId;
        }

        public String getShengName() {
            return ShengName;
        }

        public void setShengName(String ShengName) {
            this.ShengName = ShengName;
        }

        public int getShiId() {
            return ShiId;
        }

        public void setShiId(int ShiId) {
            this.ShiId = ShiId;
        }

        public String getShiName() {
            return ShiName;
        }

        public void setShiName(String ShiName) {
            this.ShiName = ShiName;
        }

        public String getShouHuoRen() {
            return ShouHuoRen;
        }

        public void setShouHuoRen(String ShouHuoRen) {
            this.ShouHuoRen = ShouHuoRen;
        }

        public int getTableId() {
            return TableId;
        }

        public void setTableId(int TableId) {
            this.TableId = TableId;
        }
    }
}
