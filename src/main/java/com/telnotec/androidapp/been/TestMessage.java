/*
 * Holds one test attempt: paper and user ids, nickname and image string, start, create and end
 * times kept as text, total time used, and a list of UserAnswer.LstTExamSubjectsBean answers.
 * Every value goes in and out through a setter and a getter; nothing is derived or validated.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class TestMessage {

    /**
     * PaperId : 122676
     * UserId :
     * NickName :
     * ImgUlr :
     * StartTime : 2017-12-29 15:56:25
     * CreateTime : 2017-12-29 15:56:25
     * EndTime : 2017-12-29 16:00:20
     * TotalUseTime : 0
     */

    private int PaperId;
    /**
     * An int, although the sample shows UserId empty. An int has no empty state and reads 0 when
     * unset.
     */
    private int UserId;
    private String NickName;
    private String ImgUlr;
    /**
     * The times stay as text in the server's date-time format. Nothing here parses them or checks
     * that EndTime comes after StartTime.
     */
    private String StartTime;
    private String CreateTime;
    private String EndTime;
    /**
     * A long here, while the value of the same name in TestReportBean.InfoBean is a String. Moving
     * a value between the two needs a parse or a format step.
     */
    private long TotalUseTime;
    /**
     * The field has the same name as the class and is reached only through getAnsList and
     * setAnsList.
     */
    private List<UserAnswer.LstTExamSubjectsBean> TestMessage;

    public int getPaperId() {
        return PaperId;
    }

    public void setPaperId(int PaperId) {
        this.PaperId = PaperId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getImgUlr() {
        return ImgUlr;
    }

    public void setImgUlr(String ImgUlr) {
        this.ImgUlr = ImgUlr;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public long getTotalUseTime() {
        return TotalUseTime;
    }

    public void setTotalUseTime(long TotalUseTime) {
        this.TotalUseTime = TotalUseTime;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object. It is null
     * until setAnsList is called.
     */
    public List<UserAnswer.LstTExamSubjectsBean> getAnsList() {
        return TestMessage;
    }

    public void setAnsList(List<UserAnswer.LstTExamSubjectsBean> ansList) {
        TestMessage = ansList;
    }
}
