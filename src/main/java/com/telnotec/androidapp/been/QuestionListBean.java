/*
 * Holds a list response made of three String status fields and a list of ListContainerBean
 * entries. Each entry describes one paper by id, name, counts, a star value and a download URL.
 * There is no logic: every method is a plain getter or setter, and the nested class is static, so
 * it can be built without an outer instance. Under Gson's default naming, which binds by field
 * name, the capitalized field names are the JSON keys, so renaming a field changes the key it
 * reads.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class QuestionListBean {

    private String ExtData;
    private String MsgCode;
    private String MsgContent;
    /**
     * Stays null until set, because nothing initializes it, so callers must check it before
     * iterating.
     */
    private List<ListContainerBean> ListContainer;

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String ExtData) {
        this.ExtData = ExtData;
    }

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

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    public static class ListContainerBean {

        /**
         * The int fields read 0 when never set, so a 0 count or id looks the same as an absent
         * value.
         */
        private int DoneCount;
        private String DownUrl;
        private int IsVip;
        private int OperateStatus;
        private int PaperID;
        private String PaperName;
        private int PaperStar;
        private int SubjectsCount;
        /**
         * Declared with a wildcard element type. Readers must cast each element, and nothing but
         * null can be added through this reference.
         */
        private List<?> LstTExamSubjects;

        public int getDoneCount() {
            return DoneCount;
        }

        public void setDoneCount(int DoneCount) {
            this.DoneCount = DoneCount;
        }

        public String getDownUrl() {
            return DownUrl;
        }

        public void setDownUrl(String DownUrl) {
            this.DownUrl = DownUrl;
        }

        public int getIsVip() {
            return IsVip;
        }

        public void setIsVip(int IsVip) {
            this.IsVip = IsVip;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }

        public void setOperateStatus(int OperateStatus) {
            this.OperateStatus = OperateStatus;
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

        public int getPaperStar() {
            return PaperStar;
        }

        public void setPaperStar(int PaperStar) {
            this.PaperStar = PaperStar;
        }

        public int getSubjectsCount() {
            return SubjectsCount;
        }

        public void setSubjectsCount(int SubjectsCount) {
            this.SubjectsCount = SubjectsCount;
        }

        public List<?> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public void setLstTExamSubjects(List<?> LstTExamSubjects) {
            this.LstTExamSubjects = LstTExamSubjects;
        }
    }
}
