/*
 * Model for the class-adviser reply. It holds a status code and one Info object with the adviser's
 * id, name, photo, introduction, message, WeChat QR code, WeChat id and business phone.
 */
package com.telnotec.androidapp.been;

/**
 * 班主任信息 (Users.GetBanZhuRenInfo). BanzhurenId 0 means no adviser.
 */
public class ClassAdviserResult {
    private String MsgCode;
    /**
     * Info is a single object, not a list. It can still be null when the reply leaves it out.
     */
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {
        /**
         * Check this id before using the other fields, because a 0 id comes with no adviser to
         * show.
         */
        private int BanzhurenId;
        private String BanzhurenName;
        private String BanzhurenImg;
        private String Jianjie;
        private String Message;
        /**
         * WeiXinErWeiMa and WxId are separate fields, for the QR-code image and the WeChat id.
         */
        private String WeiXinErWeiMa;
        private String WxId;
        private String YeWuMobile;

        public int getBanzhurenId() {
            return BanzhurenId;
        }

        public String getBanzhurenName() {
            return BanzhurenName;
        }

        public String getBanzhurenImg() {
            return BanzhurenImg;
        }

        public String getJianjie() {
            return Jianjie;
        }

        public String getMessage() {
            return Message;
        }

        public String getWeiXinErWeiMa() {
            return WeiXinErWeiMa;
        }

        public String getWxId() {
            return WxId;
        }

        public String getYeWuMobile() {
            return YeWuMobile;
        }
    }
}
