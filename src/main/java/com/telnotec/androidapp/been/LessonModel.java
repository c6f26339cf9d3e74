/*
 * A LitePal-backed record for one lesson: as a LitePalSupport subclass it can be saved to and
 * queried from the local database, with table columns derived from its fields. It gathers the
 * lesson's ids and names at several category levels (the E-prefixed pairs), playback links at
 * several qualities, progress, separate download states for video and PDF, the HF-prefixed
 * strings, and class scheduling data. Every field has only a plain getter and setter with no
 * checks, so whatever values callers set are stored as given.
 */
package com.telnotec.androidapp.been;

import org.litepal.crud.LitePalSupport;

public class LessonModel extends LitePalSupport {
    private String BoFangUrl;
    /**
     * Each E-prefixed numeric id has a matching Name String. The two are set independently, so
     * nothing here keeps an id and its name consistent.
     */
    private int EDirectoryID;
    private String EDirectoryIDName;
    private int EExamId;
    private String EExamIdName;
    private int EFiveColumnID;
    private String EFiveColumnIDName;
    private int EFourColumnID;
    private String EFourColumnIDName;
    private int ESixColumnID;
    private String ESixColumnIDName;
    private int ESubjectId;
    private String ESubjectIdName;

    /**
     * LitePalSupport also gives each saved row its own database id. LessonId is a separate value
     * set by callers, so its uniqueness depends on the code that sets it.
     */
    private int LessonId; // 每个视频的唯一标识
    private String LessonName;
    private String TwoPath;
    /**
     * Two download states are kept: this private one for the video or PDF, and the public
     * downloadPdfStatus below for the PDF only. Both start at 0 on a new object.
     */
    private int downLoadStatus; // 每个视频/pdf 的下载进度状态
    /**
     * Public but also given a getter and setter, so it can be changed either way; both paths write
     * this same field.
     */
    public int  downloadPdfStatus; // pdf 的下载状态
    private String MidPath;
    /**
     * MidPath, HighPath, OnePointHalfPath and TwoPath are separate link fields, and any of them
     * may be null if it was never set.
     */
    private String HighPath;
    private String TsTopUrl;
    /**
     * Stored as an int here, while the list beans in this package carry PlayPosition as a String,
     * so values copied in from them must be parsed first.
     */
    private int PlayPosition;
    /**
     * Java's int default of 0 matches the not-learned default, so a newly constructed model reads
     * as never learned until it is set to 1.
     */
    private int IsHaveLearned; //  0：没有曾经学（默认值）  1：曾经学过
    /**
     * Public field with accessors, like downloadPdfStatus.
     */
    public String teacherName;

    private int ShouCangId; // 收藏id
    private String HFDomain;
    /**
     * Duration is stored as text, so any arithmetic on it needs parsing first.
     */
    private String HFDuration; // 时长
    private String HFNum;
    private String HFServiceType;
    private String HFStatus;
    private String HFToken;
    private String HFType;
    private String HFUrl;
    private String ShiChang;
    /**
     * KeShi is the only long field; ShiChang, beside it, is a String.
     */
    private long KeShi;
    private int CloseDown;
    /**
     * Because an unset int is 0 and 0 means allowed, a model built without calling setIsAllow
     * permits listening.
     */
    private int IsAllow;//0允许听课
    /**
     * An unset ClassType is 0, which matches none of the four listed types, so code checking this
     * field should expect 0 as well.
     */
    private int ClassType;//上课类型[ 1直播2录播3欲播4回放]
    private String ClassTypeName;//上课类型名称
    private int ClassId;//课程id
    private String OnePointHalfPath;
    /**
     * SubjectId is separate from ESubjectId above; the two are set independently of each other.
     */
    private int SubjectId;


    public int getIsAllow() {
        return IsAllow;
    }

    public void setIsAllow(int isAllow) {
        IsAllow = isAllow;
    }

    public int getClassType() {
        return ClassType;
    }

    public void setClassType(int classType) {
        ClassType = classType;
    }

    public String getClassTypeName() {
        return ClassTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        ClassTypeName = classTypeName;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public int getCloseDown() {
        return CloseDown;
    }

    public void setCloseDown(int closeDown) {
        CloseDown = closeDown;
    }

    public long getKeShi() {
        return KeShi;
    }

    public void setKeShi(long keShi) {
        KeShi = keShi;
    }

    public String getShiChang() {
        return ShiChang;
    }

    public void setShiChang(String shiChang) {
        ShiChang = shiChang;
    }

    public String getBoFangUrl() {
        return BoFangUrl;
    }

    public void setBoFangUrl(String boFangUrl) {
        BoFangUrl = boFangUrl;
    }

    public int getEDirectoryID() {
        return EDirectoryID;
    }

    public void setEDirectoryID(int EDirectoryID) {
        this.EDirectoryID = EDirectoryID;
    }

    public String getEDirectoryIDName() {
        return EDirectoryIDName;
    }

    public void setEDirectoryIDName(String EDirectoryIDName) {
        this.EDirectoryIDName = EDirectoryIDName;
    }

    public int getEExamId() {
        return EExamId;
    }

    public void setEExamId(int EExamId) {
        this.EExamId = EExamId;
    }

    public String getEExamIdName() {
        return EExamIdName;
    }

    public void setEExamIdName(String EExamIdName) {
        this.EExamIdName = EExamIdName;
    }

    public int getEFiveColumnID() {
        return EFiveColumnID;
    }

    public void setEFiveColumnID(int EFiveColumnID) {
        this.EFiveColumnID = EFiveColumnID;
    }

    public String getEFiveColumnIDName() {
        return EFiveColumnIDName;
    }

    public void setEFiveColumnIDName(String EFiveColumnIDName) {
        this.EFiveColumnIDName = EFiveColumnIDName;
    }

    public int getEFourColumnID() {
        return EFourColumnID;
    }

    public void setEFourColumnID(int EFourColumnID) {
        this.EFourColumnID = EFourColumnID;
    }

    public String getEFourColumnIDName() {
        return EFourColumnIDName;
    }

    public void setEFourColumnIDName(String EFourColumnIDName) {
        this.EFourColumnIDName = EFourColumnIDName;
    }

    public int getESixColumnID() {
        return ESixColumnID;
    }

    public void setESixColumnID(int ESixColumnID) {
        this.ESixColumnID = ESixColumnID;
    }

    public String getESixColumnIDName() {
        return ESixColumnIDName;
    }

    public void setESixColumnIDName(String ESixColumnIDName) {
        this.ESixColumnIDName = ESixColumnIDName;
    }

    public int getESubjectId() {
        return ESubjectId;
    }

    public void setESubjectId(int ESubjectId) {
        this.ESubjectId = ESubjectId;
    }

    public String getESubjectIdName() {
        return ESubjectIdName;
    }

    public void setESubjectIdName(String ESubjectIdName) {
        this.ESubjectIdName = ESubjectIdName;
    }

    public int getSubjectId() {
        return SubjectId;
    }

    public void setSubjectId(int subjectId) {
        SubjectId = subjectId;
    }

    public String getHFDomain() {
        return HFDomain;
    }

    public void setHFDomain(String HFDomain) {
        this.HFDomain = HFDomain;
    }

    public String getHFDuration() {
        return HFDuration;
    }

    public void setHFDuration(String HFDuration) {
        this.HFDuration = HFDuration;
    }

    public String getHFNum() {
        return HFNum;
    }

    public void setHFNum(String HFNum) {
        this.HFNum = HFNum;
    }

    public String getHFServiceType() {
        return HFServiceType;
    }

    public void setHFServiceType(String HFServiceType) {
        this.HFServiceType = HFServiceType;
    }

    public String getHFStatus() {
        return HFStatus;
    }

    public void setHFStatus(String HFStatus) {
        this.HFStatus = HFStatus;
    }

    public String getHFToken() {
        return HFToken;
    }

    public void setHFToken(String HFToken) {
        this.HFToken = HFToken;
    }

    public String getHFType() {
        return HFType;
    }

    public void setHFType(String HFType) {
        this.HFType = HFType;
    }

    public String getHFUrl() {
        return HFUrl;
    }

    public void setHFUrl(String HFUrl) {
        this.HFUrl = HFUrl;
    }

    public int getShouCangId() {
        return ShouCangId;
    }

    public void setShouCangId(int shouCangId) {
        ShouCangId = shouCangId;
    }

    public int getDownloadPdfStatus() {
        return downloadPdfStatus;
    }

    public void setDownloadPdfStatus(int downloadPdfStatus) {
        this.downloadPdfStatus = downloadPdfStatus;
    }

    public int getDownLoadStatus() {
        return downLoadStatus;
    }

    public void setDownLoadStatus(int downLoadStatus) {
        this.downLoadStatus = downLoadStatus;
    }

    public int getLessonId() {
        return LessonId;
    }

    public void setLessonId(int lessonId) {
        LessonId = lessonId;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public String getTwoPath() {
        return TwoPath;
    }

    public void setTwoPath(String twoPath) {
        TwoPath = twoPath;
    }

    public String getMidPath() {
        return MidPath;
    }

    public void setMidPath(String midPath) {
        MidPath = midPath;
    }

    public String getHighPath() {
        return HighPath;
    }

    public void setHighPath(String highPath) {
        HighPath = highPath;
    }

    /**
     * The field and accessors are spelled TsTopUrl, unlike TSTopUrl in LRLectureBean and
     * LuBoAndHuiFangListBean, so anything matching these names case-sensitively treats them as
     * different.
     */
    public String getTsTopUrl() {
        return TsTopUrl;
    }

    public void setTsTopUrl(String tsTopUrl) {
        TsTopUrl = tsTopUrl;
    }

    public int getPlayPosition() {
        return PlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        PlayPosition = playPosition;
    }

    public int getIsHaveLearned() {
        return IsHaveLearned;
    }

    public void setIsHaveLearned(int isHaveLearned) {
        IsHaveLearned = isHaveLearned;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getOnePointHalfPath() {
        return OnePointHalfPath;
    }

    public void setOnePointHalfPath(String onePointHalfPath) {
        OnePointHalfPath = onePointHalfPath;
    }
}
