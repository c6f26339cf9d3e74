/*
 * Model for the exam countdown. It holds an error code and a data list whose entries each carry a
 * number of days.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 考试倒计时 (Exam.GetExamTime): errCode "0" is success.
 */
public class ExamTimeResult {
    private String errCode;
    private List<DataBean> data;

    public String getErrCode() {
        return errCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * ExamDays is an int, so when the key is missing it reads as 0 days.
         */
        private int ExamDays;

        public int getExamDays() {
            return ExamDays;
        }
    }
}
