/*
 * Holds a province list in which each province carries its own list of cities, with getters,
 * setters and toString at every level. All three classes implement Serializable, so the tree can
 * be serialized as a whole as long as the List objects it holds are serializable too.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public void setInfo(List<InfoBean> info) {
        Info = info;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    /**
     * Prints Info through the list's own toString, which calls InfoBean.toString and then
     * CityRecordListBean.toString, so the whole tree appears in one string; a null list prints as
     * null.
     */
    @Override
    public String toString() {
        return "AddressBean{" +
                "MsgCode='" + MsgCode + '\'' +
                ", ErrMsg='" + ErrMsg + '\'' +
                ", Info=" + Info +
                '}';
    }


    public static class InfoBean implements Serializable{

        private int ShengId;
        private String ShengName;
        /**
         * Starts as null, so code walking from provinces to cities must check it before iterating.
         */
        private List<CityRecordListBean> cityRecordList;

        public List<CityRecordListBean> getCityRecordList() {
            return cityRecordList;
        }

        public int getShengId() {
            return ShengId;
        }

        public String getShengName() {
            return ShengName;
        }

        public void setCityRecordList(List<CityRecordListBean> cityRecordList) {
            this.cityRecordList = cityRecordList;
        }

        public void setShengId(int shengId) {
            ShengId = shengId;
        }

        public void setShengName(String shengName) {
            ShengName = shengName;
        }

        @Override
        public String toString() {
            return "InfoBean{" +
                    "ShengId=" + ShengId +
                    ", ShengName='" + ShengName + '\'' +
                    ", cityRecordList=" + cityRecordList +
                    '}';
        }

        /**
         * Leaf of the tree, holding only an int id and a name; the id reads 0 when never set.
         */
        public static class CityRecordListBean implements Serializable {

            private int ShiId;
            private String ShiName;

            public int getShiId() {
                return ShiId;
            }

            public String getShiName() {
                return ShiName;
            }

            public void setShiId(int shiId) {
                ShiId = shiId;
            }

            public void setShiName(String shiName) {
                ShiName = shiName;
            }

            @Override
            public String toString() {
                return "CityRecordListBean{" +
                        "ShiId=" + ShiId +
                        ", ShiName='" + ShiName + '\'' +
                        '}';
            }
        }
    }
}
