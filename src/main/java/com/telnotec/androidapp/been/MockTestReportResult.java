/*
 * Holds a result with a message code, an error message and one InfoBean describing a single test:
 * title, name, time and creation strings, ids, an AllowCheck value, and scores. MockMaxScore and
 * Score are held as strings, so any arithmetic on them needs parsing by the caller. NewScore is a
 * float that its getter turns into text. All other accessors store or return their field
 * unchanged.
 */
package com.telnotec.androidapp.been;

import java.text.DecimalFormat;

public class MockTestReportResult {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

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

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        private String ExamTitle;
        private String NickName;
        private String TestTime;
        private String MockMaxScore;
        private String Score;
        /**
         * Spelled PapperId, and the getter and setter use the same spelling, so the property name
         * is PapperId throughout.
         */
        private int PapperId;
        private String CreateTime;
        private int UserId;
        /**
         * An int, not a boolean; nothing here limits it to 0 and 1.
         */
        private int AllowCheck;
        private String PackageIdStr;
        private float NewScore;
        /**
         * Kept as a string like the other time fields and not parsed here.
         */
        private String TotalUseTime;

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public void setTotalUseTime(String totalUseTime) {
            TotalUseTime = totalUseTime;
        }

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String ExamTitle) {
            this.ExamTitle = ExamTitle;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getTestTime() {
            return TestTime;
        }

        public void setTestTime(String TestTime) {
            this.TestTime = TestTime;
        }

        public String getMockMaxScore() {
            return MockMaxScore;
        }

        public void setMockMaxScore(String MockMaxScore) {
            this.MockMaxScore = MockMaxScore;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public int getPapperId() {
            return PapperId;
        }

        public void setPapperId(int PapperId) {
            this.PapperId = PapperId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getAllowCheck() {
            return AllowCheck;
        }

        public void setAllowCheck(int AllowCheck) {
            this.AllowCheck = AllowCheck;
        }

        public String getPackageIdStr() {
            return PackageIdStr;
        }

        public void setPackageIdStr(String PackageIdStr) {
            this.PackageIdStr = PackageIdStr;
        }

        /**
         * Formats with #.# in the default locale and builds a new formatter on each call. For
         * example, 72.5f gives "72.5", 72.0f gives "72", and a value that was never set gives "0".
         */
        public String getNewScore() {
            return new DecimalFormat("#.#").format(NewScore);
        }

        /**
         * Takes a float even though the getter returns a String.
         */
        public void setNewScore(float newScore) {
            NewScore = newScore;
        }
    }
}
