/*
 * Holds a result whose Info part is a list of InfoBean rows rather than a single object. Each row
 * pairs paper, exam and user ids with title text, start, end and time strings, a status integer
 * and a report id. Nothing here is Serializable, and every accessor simply stores or returns its
 * field.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class MockPageResult {
    private String MsgCode;
    private String ErrMsg;
    /**
     * Stays null until setInfo runs; a null list and an empty list are different states, and
     * callers must handle each.
     */
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    /**
     * The lowercase parameter name lets the assignment reach the field without this; naming the
     * parameter MsgCode would make the line assign the parameter to itself and leave the field
     * unchanged.
     */
    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> info) {
        Info = info;
    }

    public static class InfoBean {

        private int PaperId;
        private int ExamId;
        private String PackageIdStr;
        private String ExamTitle;
        private String PackageTitle;
        private String StartTime;
        private String EndTime;
        private String Time;
        /**
         * Status, like the other int fields in this row, reads 0 when never set.
         */
        private int Status;
        private int UserId;
        /**
         * Spelled ReportID here, while other classes in this package use ReportId; a mapper that
         * matches names case-sensitively treats these as different keys.
         */
        private String ReportID;

        public int getPaperId() {
            return PaperId;
        }

        public void setPaperId(int PaperId) {
            this.PaperId = PaperId;
        }

        public int getExamId() {
            return ExamId;
        }

        public void setExamId(int ExamId) {
            this.ExamId = ExamId;
        }

        public String getPackageIdStr() {
            return PackageIdStr;
        }

        public void setPackageIdStr(String PackageIdStr) {
            this.PackageIdStr = PackageIdStr;
        }

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String ExamTitle) {
            this.ExamTitle = ExamTitle;
        }

        public String getPackageTitle() {
            return PackageTitle;
        }

        public void setPackageTitle(String PackageTitle) {
            this.PackageTitle = PackageTitle;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String ReportID) {
            this.ReportID = ReportID;
        }
    }
}
