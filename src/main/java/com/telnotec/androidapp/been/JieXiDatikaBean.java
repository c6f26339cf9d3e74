/*
 * Holds a DefanNo string and an int JudgeResult, which stays 0 until set, through plain getters
 * and setters.
 */
package com.telnotec.androidapp.been;

public class JieXiDatikaBean {

    private String DefanNo;
    private int JudgeResult;

    public String getDefanNo() {
        return DefanNo;
    }

    public void setDefanNo(String defanNo) {
        DefanNo = defanNo;
    }

    public int getJudgeResult() {
        return JudgeResult;
    }

    public void setJudgeResult(int judgeResult) {
        JudgeResult = judgeResult;
    }
}
