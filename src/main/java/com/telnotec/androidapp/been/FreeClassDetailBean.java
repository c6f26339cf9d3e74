/*
 * Models a list reply mapped by Gson: a total count, an error code and message, and a list of
 * entries. Each entry carries ids paired with names, URL and path strings, and flag and counter
 * values, all read and replaced by plain getters and setters. Every numeric field is a boxed
 * Integer, so a key absent from the JSON stays null rather than 0. The SerializedName annotations,
 * not the Java field names, decide which JSON keys match, so renaming a field is safe but changing
 * an annotation value breaks the mapping.
 */
package com.telnotec.androidapp.been;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeClassDetailBean {

    /**
     * Boxed, so a reply without this key leaves null; unboxing it to int in calling code would
     * then throw NullPointerException.
     */
    @SerializedName("allCount")
    private Integer allCount;
    /**
     * Kept as a String, so the code is compared as text; Gson reads a JSON number into a String
     * field as its text form.
     */
    @SerializedName("errCode")
    private String errCode;
    @SerializedName("errMsg")
    private String errMsg;
    /**
     * Left null when the key is missing or JSON null, and may be an empty list; Gson keeps the
     * order of the JSON array.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public Integer getAllCount() {
        return allCount;
    }

    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it change this bean.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Static nested so Gson can create entries without an enclosing FreeClassDetailBean; each JSON
     * key is the annotation value, which keeps the capitalised names used in the reply.
     */
    public static class DataDTO {

        /**
         * BoFangUrl, HighPath, MidPath and TsTopUrl are plain Strings with no format check, and
         * each is null if the reply leaves it out.
         */
        @SerializedName("BoFangUrl")
        private String boFangUrl;
        /**
         * Ids come in pairs with a matching Name string, such as ClassType with ClassTypeName;
         * each half is set on its own, so a setter on one does not update the other.
         */
        @SerializedName("ClassId")
        private Integer classId;
        @SerializedName("ClassType")
        private Integer classType;
        @SerializedName("ClassTypeName")
        private String classTypeName;
        @SerializedName("ClassTypeOrderId")
        private Integer classTypeOrderId;
        @SerializedName("CloseDown")
        private Integer closeDown;
        /**
         * The e-prefixed id fields each pair with a Name field; all of them start null and are
         * filled only from the JSON or their setters.
         */
        @SerializedName("EDirectoryID")
        private Integer eDirectoryID;
        @SerializedName("EDirectoryIDName")
        private String eDirectoryIDName;
        @SerializedName("EExamId")
        private Integer eExamId;
        @SerializedName("EExamIdName")
        private String eExamIdName;
        @SerializedName("EFiveColumnID")
        private Integer eFiveColumnID;
        @SerializedName("EFiveColumnIDName")
        private String eFiveColumnIDName;
        @SerializedName("EFourColumnID")
        private Integer eFourColumnID;
        @SerializedName("EFourColumnIDName")
        private String eFourColumnIDName;
        @SerializedName("ESixColumnID")
        private Integer eSixColumnID;
        @SerializedName("ESixColumnIDName")
        private String eSixColumnIDName;
        @SerializedName("ESubjectId")
        private Integer eSubjectId;
        @SerializedName("ESubjectIdName")
        private String eSubjectIdName;
        /**
         * HFDomain and HFServiceType are Strings while HFStatus and HFType are Integers, so the
         * first two compare as text and the last two as boxed values with equals.
         */
        @SerializedName("HFDomain")
        private String hFDomain;
        @SerializedName("HFServiceType")
        private String hFServiceType;
        @SerializedName("HFStatus")
        private Integer hFStatus;
        @SerializedName("HFType")
        private Integer hFType;
        @SerializedName("HighPath")
        private String highPath;
        /**
         * IsAllow, IsGuoQi, IsHaveLearned and IsLearn are Integer values, not booleans; null means
         * the key was absent, so compare with equals or unbox only after a null check.
         */
        @SerializedName("IsAllow")
        private Integer isAllow;
        @SerializedName("IsGuoQi")
        private Integer isGuoQi;
        @SerializedName("IsHaveLearned")
        private Integer isHaveLearned;
        @SerializedName("IsLearn")
        private Integer isLearn;
        @SerializedName("KeShi")
        private Integer keShi;
        @SerializedName("LessonId")
        private Integer lessonId;
        @SerializedName("LessonName")
        private String lessonName;
        /**
         * ListIndex and OrderId are plain values; nothing here sorts the data list by either, so
         * entries stay in JSON array order.
         */
        @SerializedName("ListIndex")
        private Integer listIndex;
        @SerializedName("MidPath")
        private String midPath;
        @SerializedName("OrderId")
        private Integer orderId;
        /**
         * Stored and returned unchanged; setPlayPosition accepts null, which then reaches any
         * caller that unboxes it.
         */
        @SerializedName("PlayPosition")
        private Integer playPosition;
        /**
         * ShiChang is a String, unlike KeShi which is an Integer, so arithmetic on it needs
         * parsing first, and parsing non-numeric text throws NumberFormatException.
         */
        @SerializedName("ShiChang")
        private String shiChang;
        @SerializedName("ShouCangId")
        private Integer shouCangId;
        @SerializedName("SubjectId")
        private Integer subjectId;
        @SerializedName("TsTopUrl")
        private String tsTopUrl;
        @SerializedName("YuYueCount")
        private Integer yuYueCount;

        public String getBoFangUrl() {
            return boFangUrl;
        }

        public void setBoFangUrl(String boFangUrl) {
            this.boFangUrl = boFangUrl;
        }

        public Integer getClassId() {
            return classId;
        }

        public void setClassId(Integer classId) {
            this.classId = classId;
        }

        public Integer getClassType() {
            return classType;
        }

        public void setClassType(Integer classType) {
            this.classType = classType;
        }

        public String getClassTypeName() {
            return classTypeName;
        }

        public void setClassTypeName(String classTypeName) {
            this.classTypeName = classTypeName;
        }

        public Integer getClassTypeOrderId() {
            return classTypeOrderId;
        }

        public void setClassTypeOrderId(Integer classTypeOrderId) {
            this.classTypeOrderId = classTypeOrderId;
        }

        public Integer getCloseDown() {
            return closeDown;
        }

        public void setCloseDown(Integer closeDown) {
            this.closeDown = closeDown;
        }

        /**
         * The getter capitalises the e of eDirectoryID; the same holds for every e- and h-prefixed
         * field, so JavaBeans-style property names taken from getters differ from the field names.
         */
        public Integer getEDirectoryID() {
            return eDirectoryID;
        }

        public void setEDirectoryID(Integer eDirectoryID) {
            this.eDirectoryID = eDirectoryID;
        }

        public String getEDirectoryIDName() {
            return eDirectoryIDName;
        }

        public void setEDirectoryIDName(String eDirectoryIDName) {
            this.eDirectoryIDName = eDirectoryIDName;
        }

        public Integer getEExamId() {
            return eExamId;
        }

        public void setEExamId(Integer eExamId) {
            this.eExamId = eExamId;
        }

        public String getEExamIdName() {
            return eExamIdName;
        }

        public void setEExamIdName(String eExamIdName) {
            this.eExamIdName = eExamIdName;
        }

        public Integer getEFiveColumnID() {
            return eFiveColumnID;
        }

        public void setEFiveColumnID(Integer eFiveColumnID) {
            this.eFiveColumnID = eFiveColumnID;
        }

        public String getEFiveColumnIDName() {
            return eFiveColumnIDName;
        }

        public void setEFiveColumnIDName(String eFiveColumnIDName) {
            this.eFiveColumnIDName = eFiveColumnIDName;
        }

        public Integer getEFourColumnID() {
            return eFourColumnID;
        }

        public void setEFourColumnID(Integer eFourColumnID) {
            this.eFourColumnID = eFourColumnID;
        }

        public String getEFourColumnIDName() {
            return eFourColumnIDName;
        }

        public void setEFourColumnIDName(String eFourColumnIDName) {
            this.eFourColumnIDName = eFourColumnIDName;
        }

        public Integer getESixColumnID() {
            return eSixColumnID;
        }

        public void setESixColumnID(Integer eSixColumnID) {
            this.eSixColumnID = eSixColumnID;
        }

        public String getESixColumnIDName() {
            return eSixColumnIDName;
        }

        public void setESixColumnIDName(String eSixColumnIDName) {
            this.eSixColumnIDName = eSixColumnIDName;
        }

        public Integer getESubjectId() {
            return eSubjectId;
        }

        public void setESubjectId(Integer eSubjectId) {
            this.eSubjectId = eSubjectId;
        }

        public String getESubjectIdName() {
            return eSubjectIdName;
        }

        public void setESubjectIdName(String eSubjectIdName) {
            this.eSubjectIdName = eSubjectIdName;
        }

        public String getHFDomain() {
            return hFDomain;
        }

        public void setHFDomain(String hFDomain) {
            this.hFDomain = hFDomain;
        }

        public String getHFServiceType() {
            return hFServiceType;
        }

        public void setHFServiceType(String hFServiceType) {
            this.hFServiceType = hFServiceType;
        }

        public Integer getHFStatus() {
            return hFStatus;
        }

        public void setHFStatus(Integer hFStatus) {
            this.hFStatus = hFStatus;
        }

        public Integer getHFType() {
            return hFType;
        }

        public void setHFType(Integer hFType) {
            this.hFType = hFType;
        }

        public String getHighPath() {
            return highPath;
        }

        public void setHighPath(String highPath) {
            this.highPath = highPath;
        }

        public Integer getIsAllow() {
            return isAllow;
        }

        public void setIsAllow(Integer isAllow) {
            this.isAllow = isAllow;
        }

        public Integer getIsGuoQi() {
            return isGuoQi;
        }

        public void setIsGuoQi(Integer isGuoQi) {
            this.isGuoQi = isGuoQi;
        }

        public Integer getIsHaveLearned() {
            return isHaveLearned;
        }

        public void setIsHaveLearned(Integer isHaveLearned) {
            this.isHaveLearned = isHaveLearned;
        }

        public Integer getIsLearn() {
            return isLearn;
        }

        public void setIsLearn(Integer isLearn) {
            this.isLearn = isLearn;
        }

        public Integer getKeShi() {
            return keShi;
        }

        public void setKeShi(Integer keShi) {
            this.keShi = keShi;
        }

        public Integer getLessonId() {
            return lessonId;
        }

        public void setLessonId(Integer lessonId) {
            this.lessonId = lessonId;
        }

        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public Integer getListIndex() {
            return listIndex;
        }

        public void setListIndex(Integer listIndex) {
            this.listIndex = listIndex;
        }

        public String getMidPath() {
            return midPath;
        }

        public void setMidPath(String midPath) {
            this.midPath = midPath;
        }

        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        public Integer getPlayPosition() {
            return playPosition;
        }

        public void setPlayPosition(Integer playPosition) {
            this.playPosition = playPosition;
        }

        public String getShiChang() {
            return shiChang;
        }

        public void setShiChang(String shiChang) {
            this.shiChang = shiChang;
        }

        public Integer getShouCangId() {
            return shouCangId;
        }

        public void setShouCangId(Integer shouCangId) {
            this.shouCangId = shouCangId;
        }

        public Integer getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(Integer subjectId) {
            this.subjectId = subjectId;
        }

        public String getTsTopUrl() {
            return tsTopUrl;
        }

        public void setTsTopUrl(String tsTopUrl) {
            this.tsTopUrl = tsTopUrl;
        }

        public Integer getYuYueCount() {
            return yuYueCount;
        }

        public void setYuYueCount(Integer yuYueCount) {
            this.yuYueCount = yuYueCount;
        }
    }
}
