/*
 * Holds a server reply that Gson maps from JSON: three string fields for a message code, its
 * content and extra data, plus a list of entries each carrying paper, report, user and
 * subject-count values. The getters and setters only read and replace fields, with no checks, so a
 * key missing from the JSON leaves its field null, or 0 for the int fields of an entry. Both types
 * implement Serializable so an instance and its list can go through Java serialization, which also
 * needs the list implementation itself to be serializable.
 */
package com.telnotec.androidapp.been;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ErrorListBean implements Serializable{

    @SerializedName("ExtData")
    private String extData;
    @SerializedName("MsgCode")
    private String msgCode;
    @SerializedName("MsgContent")
    private String msgContent;
    /**
     * Gson fills this with its own list; a JSON null or a missing key leaves it null, so check it
     * before iterating.
     */
    @SerializedName("ListContainer")
    private List<ListContainerDTO> listContainer;

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list change this bean.
     */
    public List<ListContainerDTO> getListContainer() {
        return listContainer;
    }

    public void setListContainer(List<ListContainerDTO> listContainer) {
        this.listContainer = listContainer;
    }

    /**
     * Static nested so Gson and serialization can build entries without an outer instance; PaperID
     * and SubjectsCount are int, so an absent key reads as 0 and cannot be told apart from a real
     * 0.
     */
    public static class ListContainerDTO implements Serializable{

        @SerializedName("PaperID")
        private int paperID;
        @SerializedName("PaperName")
        private String paperName;
        @SerializedName("ReportID")
        private String reportID;
        @SerializedName("SubjectsCount")
        private int subjectsCount;
        @SerializedName("UserID")
        private String userID;

        public int getPaperID() {
            return paperID;
        }

        public void setPaperID(int paperID) {
            this.paperID = paperID;
        }

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getReportID() {
            return reportID;
        }

        public void setReportID(String reportID) {
            this.reportID = reportID;
        }

        public int getSubjectsCount() {
            return subjectsCount;
        }

        public void setSubjectsCount(int subjectsCount) {
            this.subjectsCount = subjectsCount;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }
    }
}
