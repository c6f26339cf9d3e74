/*
 * Holds a result whose Info part is a list of InfoBean rows. Each row has url, title and name
 * strings, several int ids and a type, and an isQianshu value kept as a string. The row fields are
 * lowercase camel case, unlike the capitalised fields of the outer class, so a mapper matching by
 * name must see keys in those exact forms.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class MyAgreementResult {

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

    public static class InfoBean {

        private String url;
        /**
         * A String, not a boolean, so callers compare its text; null, an empty string and any
         * other value are all possible here.
         */
        private String isQianshu;
        private int xieyiType;
        /**
         * The four int ids read 0 when never set; nothing here checks that they are positive or
         * that they match each other.
         */
        private int orderID;
        private int orderRelationID;
        private int qianshuxieyiID;
        private int xieyiID;
        private String xieyiTitle;
        private String packageName;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Named getIsQianshu rather than isQianshu because the value is a String; the is-prefix
         * getter form applies only to boolean properties.
         */
        public String getIsQianshu() {
            return isQianshu;
        }

        public void setIsQianshu(String isQianshu) {
            this.isQianshu = isQianshu;
        }

        public int getXieyiType() {
            return xieyiType;
        }

        public void setXieyiType(int xieyiType) {
            this.xieyiType = xieyiType;
        }

        public int getOrderID() {
            return orderID;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }

        public int getOrderRelationID() {
            return orderRelationID;
        }

        public void setOrderRelationID(int orderRelationID) {
            this.orderRelationID = orderRelationID;
        }

        public int getQianshuxieyiID() {
            return qianshuxieyiID;
        }

        public void setQianshuxieyiID(int qianshuxieyiID) {
            this.qianshuxieyiID = qianshuxieyiID;
        }

        public int getXieyiID() {
            return xieyiID;
        }

        public void setXieyiID(int xieyiID) {
            this.xieyiID = xieyiID;
        }

        public String getXieyiTitle() {
            return xieyiTitle;
        }

        public void setXieyiTitle(String xieyiTitle) {
            this.xieyiTitle = xieyiTitle;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
