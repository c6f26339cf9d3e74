/*
 * Holds a study-record list response: three status Strings and a list of ListContainerBean
 * entries, each with a report id, paper id, paper name and creation time. Both classes are
 * Serializable, and both override toString to print every field. The outer toString embeds the
 * list through List's own toString, which calls each entry's toString, so one call prints
 * everything.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class StudyRecordBean implements Serializable {

    private String MsgCode;
    private String MsgContent;
    private String ExtData;
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String ExtData) {
        this.ExtData = ExtData;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    @Override
    public String toString() {
        // Given MsgCode "1", null for the other Strings and an empty list, this yields
        // StudyRecordBean{MsgCode='1', MsgContent='null', ExtData='null', ListContainer=[]}. A
        // null String prints as the word null inside the quotes.
        return "StudyRecordBean{" +
                "MsgCode='" + MsgCode + '\'' +
                ", MsgContent='" + MsgContent + '\'' +
                ", ExtData='" + ExtData + '\'' +
                ", ListContainer=" + ListContainer +
                '}';
    }

    public static class ListContainerBean implements Serializable {

        /**
         * ReportID is a String while PaperID is an int, so a missing PaperID reads as 0 and prints
         * without quotes.
         */
        private String ReportID;
        private int PaperID;
        private String PaperName;
        private String CreateTime;

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String ReportID) {
            this.ReportID = ReportID;
        }

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int PaperID) {
            this.PaperID = PaperID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        @Override
        public String toString() {
            return "ListContainerBean{" +
                    "ReportID='" + ReportID + '\'' +
                    ", PaperID=" + PaperID +
                    ", PaperName='" + PaperName + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    '}';
        }
    }
}
