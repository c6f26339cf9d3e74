/*
 * Holds a configuration response: MsgCode and ErrMsg strings plus an InfoBean with two string
 * settings, aliCdn and downLoad. All of them are set and read through plain accessors.
 */
package com.telnotec.androidapp.been;

public class TgConfigBean {
    /**
     * {
     "ErrMsg": "",
     "Info": {
     "aliCdn": "",
     "downLoad": ""
     },
     "MsgCode": "1"
     }
     */
        private String ErrMsg;
        private InfoBean Info;
        private String MsgCode;

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public void setInfo(InfoBean info) {
        Info = info;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getErrMsg() {
            return ErrMsg;
        }

        public InfoBean getInfo() {
            return Info;
        }

        public String getMsgCode() {
            return MsgCode;
        }

        /**
         * A non-static inner class, so every InfoBean belongs to an enclosing TgConfigBean and
         * must be created as outer.new InfoBean(). Code that tries to build one without an outer
         * instance does not compile.
         */
        public class InfoBean{
            private String aliCdn;
            private String downLoad;

            public void setAliCdn(String aliCdn) {
                this.aliCdn = aliCdn;
            }

            public void setDownLoad(String downLoad) {
                this.downLoad = downLoad;
            }

            public String getAliCdn() {
                return aliCdn;
            }

            public String getDownLoad() {
                return downLoad;
            }



        }


}
