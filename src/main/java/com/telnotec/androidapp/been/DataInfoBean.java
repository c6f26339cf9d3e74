/*
 * Holds one row of the data report, combining the question type from one reply with the statistics
 * from another. It is filled field by field through its setters.
 */
package com.telnotec.androidapp.been;

/**
 * 数据报告的一行: the question type from DataReportBean with the count and rate from DataReportDes.
 */
public class DataInfoBean {
    private int questionTypeId;
    private String questionTypeName;
    private int answerCount;
    /**
     * Rate is an int, so any fractional part is lost before it gets here.
     */
    private int rate;

    /**
     * The id can be written but has no getter, so only the name, count and rate are ever read
     * back.
     */
    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
