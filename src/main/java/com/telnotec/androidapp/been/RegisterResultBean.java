/*
 * Holds a registration response read with Gson. Each @SerializedName annotation binds a
 * capitalized JSON key, such as Data or Result, to a lower-camel-case field, so Java names can
 * change without changing the keys. The top level carries a status string, a message, an error
 * code, a size value of open type and a DataDTO with profile fields, settings and two class lists.
 * Gson reads and writes the fields directly, so the setters take no part in the mapping.
 */
package com.telnotec.androidapp.been;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterResultBean {

    /**
     * Null when the response has no Data key or sends null for it, so callers must check it before
     * reading any nested field.
     */
    @SerializedName("Data")
    private DataDTO data;
    @SerializedName("Result")
    private String result;
    @SerializedName("Message")
    private String message;
    /**
     * The only key that is not capitalized. The annotation value must match the JSON casing
     * exactly, because Gson compares names case-sensitively.
     */
    @SerializedName("errCode")
    private String errCode;
    /**
     * Typed Object, so Gson keeps whatever JSON type arrives: a number becomes a Double under the
     * default policy, a string becomes a String, an object becomes a map, and null stays null.
     * Callers must check the type before casting.
     */
    @SerializedName("Total_Size")
    private Object totalSize;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public Object getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Object totalSize) {
        this.totalSize = totalSize;
    }

    public static class DataDTO {

        @SerializedName("ImgUrl")
        private String imgUrl;
        /**
         * An int, unlike the String flags below. A non-numeric JSON string here makes Gson fail
         * the whole parse.
         */
        @SerializedName("IsVIP")
        private int isVIP;
        @SerializedName("NicName")
        private String nicName;
        @SerializedName("CloseDown")
        private String closeDown;
        @SerializedName("OpenId")
        private String openId;
        @SerializedName("DirectoryId")
        private int directoryId;
        @SerializedName("SiteDownProtocol")
        private String siteDownProtocol;
        @SerializedName("SiteDownValue")
        private String siteDownValue;
        @SerializedName("SiteBoFangProtocol")
        private String siteBoFangProtocol;
        @SerializedName("SiteBoFangValue")
        private String siteBoFangValue;
        /**
         * Held as a String rather than a boolean, so any comparison must use the exact text
         * received.
         */
        @SerializedName("IsQianDingXieYi")
        private String isQianDingXieYi;
        /**
         * userTableId is a String while examId and directoryId are ints. Missing ints read as 0,
         * and missing Strings read as null.
         */
        @SerializedName("UserTableId")
        private String userTableId;
        @SerializedName("ExamId")
        private int examId;
        @SerializedName("AuthKey")
        private String authKey;
        /**
         * Typed Object like totalSize, so its runtime type depends on the JSON received.
         */
        @SerializedName("ExpireClass")
        private Object expireClass;
        /**
         * likeClass and userClassList share the element type LikeClassBean, so code that handles
         * one list's items also takes the other's. Either list is null when its key is absent.
         */
        @SerializedName("LikeClass")
        private List<LikeClassBean> likeClass;
        @SerializedName("UserClassList")
        private List<LikeClassBean> userClassList;

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * The setter parameters keep the capitalized key names, but each assignment goes to the
         * lower-case field that the annotation binds.
         */
        public void setImgUrl(String ImgUrl) {
            this.imgUrl = ImgUrl;
        }

        public int getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(int IsVIP) {
            this.isVIP = IsVIP;
        }

        public String getNicName() {
            return nicName;
        }

        public void setNicName(String NicName) {
            this.nicName = NicName;
        }

        public String getCloseDown() {
            return closeDown;
        }

        public void setCloseDown(String CloseDown) {
            this.closeDown = CloseDown;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String OpenId) {
            this.openId = OpenId;
        }

        public int getDirectoryId() {
            return directoryId;
        }

        public void setDirectoryId(int DirectoryId) {
            this.directoryId = DirectoryId;
        }

        public String getSiteDownProtocol() {
            return siteDownProtocol;
        }

        public void setSiteDownProtocol(String SiteDownProtocol) {
            this.siteDownProtocol = SiteDownProtocol;
        }

        public String getSiteDownValue() {
            return siteDownValue;
        }

        public void setSiteDownValue(String SiteDownValue) {
            this.siteDownValue = SiteDownValue;
        }

        public String getSiteBoFangProtocol() {
            return siteBoFangProtocol;
        }

        public void setSiteBoFangProtocol(String SiteBoFangProtocol) {
            this.siteBoFangProtocol = SiteBoFangProtocol;
        }

        public String getSiteBoFangValue() {
            return siteBoFangValue;
        }

        public void setSiteBoFangValue(String SiteBoFangValue) {
            this.siteBoFangValue = SiteBoFangValue;
        }

        public String getIsQianDingXieYi() {
            return isQianDingXieYi;
        }

        public void setIsQianDingXieYi(String IsQianDingXieYi) {
            this.isQianDingXieYi = IsQianDingXieYi;
        }

        public String getUserTableId() {
            return userTableId;
        }

        public void setUserTableId(String UserTableId) {
            this.userTableId = UserTableId;
        }

        public int getExamId() {
            return examId;
        }

        public void setExamId(int ExamId) {
            this.examId = ExamId;
        }

        public String getAuthKey() {
            return authKey;
        }

        public void setAuthKey(String AuthKey) {
            this.authKey = AuthKey;
        }

        public Object getExpireClass() {
            return expireClass;
        }

        public void setExpireClass(Object ExpireClass) {
            this.expireClass = ExpireClass;
        }

        public List<LikeClassBean> getLikeClass() {
            return likeClass;
        }

        public void setLikeClass(List<LikeClassBean> LikeClass) {
            this.likeClass = LikeClass;
        }

        public List<LikeClassBean> getUserClassList() {
            return userClassList;
        }

        public void setUserClassList(List<LikeClassBean> UserClassList) {
            this.userClassList = UserClassList;
        }

    }
}
