/*
 * Maps a list response through Gson annotations. The outer object holds allCount, errCode, errMsg
 * and a data list, and each DataDTO entry carries NewsId, NewsTitle, LinkUrl, ColumnName,
 * TypeName, OpenType and PushDate. The Java field names can change freely, but the strings inside
 * @SerializedName must match the JSON keys or the field stays unset.
 */
package com.telnotec.androidapp.been;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsListBean {

    /**
     * This is a boxed Integer rather than an int, so a missing key leaves null, and unboxing it
     * into an int would then throw NullPointerException.
     */
    @SerializedName("allCount")
    private Integer allCount;

    @SerializedName("data")
    private List<DataDTO> data;

    @SerializedName("errCode")
    private String errCode;

    @SerializedName("errMsg")
    private String errMsg;

    public Integer getAllCount() {
        return allCount;
    }

    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * The JSON keys here are capitalised while the Java fields are camelCase, and the
         * annotation is what bridges the two.
         */
        @SerializedName("ColumnName")
        private String columnName;

        @SerializedName("LinkUrl")
        private String linkUrl;

        /**
         * newsId and openType are Integer as well, so callers should null-check before comparing
         * or unboxing.
         */
        @SerializedName("NewsId")
        private Integer newsId;

        @SerializedName("NewsTitle")
        private String newsTitle;

        @SerializedName("OpenType")
        private Integer openType;

        /**
         * The push date stays a String exactly as received; nothing here parses it as a date.
         */
        @SerializedName("PushDate")
        private String pushDate;

        @SerializedName("TypeName")
        private String typeName;

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public Integer getNewsId() {
            return newsId;
        }

        public void setNewsId(Integer newsId) {
            this.newsId = newsId;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public Integer getOpenType() {
            return openType;
        }

        public void setOpenType(Integer openType) {
            this.openType = openType;
        }

        public String getPushDate() {
            return pushDate;
        }

        public void setPushDate(String pushDate) {
            this.pushDate = pushDate;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * The errCode and errMsg accessors sit after the nested class, and their placement has no
     * effect on behaviour.
     */
    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
