/*
 * Collects one answer sheet for a paper: user, paper and report ids, a save status, a total time
 * and one LstTExamSubjectsBean per question. Each entry pairs a question's right answer with the
 * reply given, a judge result, start and use times and a float score. A sheet can be built
 * question by question and then handed on whole.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 用户答题列表实体类
 */
public class UserAnswer {
    private String UserID;
    private int SaveStatus;
    private int PaperID;
    /**
     * A String here, unlike the per-question int times, so any total computed from the entries
     * must be converted before it is stored.
     */
    private String TotalUseTime;
    private String ReportID;
    private List<LstTExamSubjectsBean> LstTExamSubjects;

    public List<LstTExamSubjectsBean> getLstTExamSubjects() {
        return LstTExamSubjects;
    }

    public int getPaperID() {
        return PaperID;
    }

    public String getReportID() {
        return ReportID;
    }

    public int getSaveStatus() {
        return SaveStatus;
    }

    public String getTotalUseTime() {
        return TotalUseTime;
    }

    public String getUserID() {
        return UserID;
    }

    public void setLstTExamSubjects(List<LstTExamSubjectsBean> lstTExamSubjects) {
        LstTExamSubjects = lstTExamSubjects;
    }

    public void setPaperID(int paperID) {
        PaperID = paperID;
    }

    public void setReportID(String reportID) {
        ReportID = reportID;
    }

    public void setSaveStatus(int saveStatus) {
        SaveStatus = saveStatus;
    }

    public void setTotalUseTime(String totalUseTime) {
        TotalUseTime = totalUseTime;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public static class LstTExamSubjectsBean {
        private int SbjId;
        private String RightAnswer;
        /**
         * Starts as an empty string, not null, so an unanswered question can be compared or
         * concatenated without a null check.
         */
        private String ReplyAnswer = "";
        private String DefineNO;
        /**
         * The explicit zeros equal the int defaults, so a fresh entry reports 0 for the judge
         * result and both times until they are set.
         */
        private int JudgeResult = 0;
        private int StartTime = 0;
        private int UseTime = 0;
        private float score;

        public String getDefineNO() {
            return DefineNO;
        }

        public int getJudgeResult() {
            return JudgeResult;
        }

        public String getReplyAnswer() {
            return ReplyAnswer;
        }

        public String getRightAnswer() {
            return RightAnswer;
        }

        public int getSbjId() {
            return SbjId;
        }

        public float getScore() {
            return score;
        }

        public int getStartTime() {
            return StartTime;
        }

        /**
         * The accessor pair is named TimeUse while the field is UseTime. Tools that read fields
         * see UseTime; tools that read getters see TimeUse.
         */
        public int getTimeUse() {
            return UseTime;
        }

        public void setDefineNO(String defineNO) {
            DefineNO = defineNO;
        }

        public void setJudgeResult(int judgeResult) {
            JudgeResult = judgeResult;
        }

        public void setReplyAnswer(String replyAnswer) {
            ReplyAnswer = replyAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            RightAnswer = rightAnswer;
        }

        public void setSbjId(int sbjId) {
            SbjId = sbjId;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setStartTime(int startTime) {
            StartTime = startTime;
        }

        public void setTimeUse(int timeUse) {
            UseTime = timeUse;
        }
    }
}
