/*
 * Holds a paged reply. Result, errCode and errMsg report the outcome, and TotalCount, RecordCount
 * and PageCount are public Strings. ClassList lists the classes with teacher, handout and link
 * fields plus Num, Code, Domain and ServiceType. The private outer fields have getters but no
 * setters, so they can only be filled from inside the class or by reflection.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

/**
 * 根据课程id获取直播回放讲义
 *
 */

public class LiveClassDetailBean {
    private String Result;
    public String TotalCount;
    public String RecordCount;
    public String PageCount;
    private String errCode;
    private String errMsg;
    public List<ClassList> ClassList;


    public String getResult() {
        return Result;
    }

    /**
     * Named geterrCode with a lower-case e; bean introspection still reports the property as
     * errCode.
     */
    public String geterrCode() {
        return errCode;
    }
    public String geterrMsg() {
        return errMsg;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing
     * LiveClassDetailBean and must be created through one.
     */
    public class ClassList implements Serializable {
        public String TeacherImg;
        public String JiangYiUrl;
        public String StatueText;
        /**
         * Statue and StatueText are both Strings here, whereas LiveNowResult.InfoBean keeps Statue
         * as an int.
         */
        public String Statue;
        public String ClassName;
        public String ClassId;
        public String TeacherName;
        public String ZhiBoUrl;
        /**
         * EndTime alone is private and has only a getter, so unlike the other fields it cannot be
         * set from outside this class except by reflection.
         */
        private String EndTime;
        public String Num;
        public String Code;
        public String Domain;
        /**
         * PlayTime is text like the rest; nothing here parses or validates it.
         */
        public String PlayTime;
        public String ServiceType;

        public String getTeacherImg() {
            return TeacherImg;
        }

        public void setTeacherImg(String TeacherImg) {
            this.TeacherImg = TeacherImg;
        }

        public String getJiangYiUrl() {
            return JiangYiUrl;
        }

        public void setJiangYiUrl(String JiangYiUrl) {
            this.JiangYiUrl = JiangYiUrl;
        }

        public String getStatueText() {
            return StatueText;
        }

        public void setStatueText(String StatueText) {
            this.StatueText = StatueText;
        }

        public String getStatue() {
            return Statue;
        }

        public void setStatue(String Statue) {
            this.Statue = Statue;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getClassId() {
            return ClassId;
        }

        public void setClassId(String ClassId) {
            this.ClassId = ClassId;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public String getZhiBoUrl() {
            return ZhiBoUrl;
        }

        public void setZhiBoUrl(String ZhiBoUrl) {
            this.ZhiBoUrl = ZhiBoUrl;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getNum() {
            return Num;
        }

        public void setNum(String Num) {
            this.Num = Num;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String Domain) {
            this.Domain = Domain;
        }

        public String getPlayTime() {
            return PlayTime;
        }

        public void setPlayTime(String PlayTime) {
            this.PlayTime = PlayTime;
        }

        public String getServiceType() {
            return ServiceType;
        }

        public void setServiceType(String ServiceType) {
            this.ServiceType = ServiceType;
        }
    }
}
