/*
 * Holds a response made of MsgCode, ErrMsg and a list of InfoBean groups, each with a Title and a
 * list of LiveListsBean entries. Data flows from the outer object to getInfo to each group's
 * getLiveLists. Every accessor stores or returns its field unchanged, and every list is null until
 * set.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * There are no paging counters here; the whole list arrives through Info in one object.
 */
public class OpenClassResult {

    private String MsgCode;
    private String ErrMsg;
    /**
     * The getter returns this exact list, so changes a caller makes through it alter the stored
     * data.
     */
    private List<InfoBean> Info;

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

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    /**
     * A group holds only a Title and LiveLists, and a group with no LiveLists set returns null
     * from getLiveLists rather than an empty list.
     */
    public static class InfoBean {

        private String Title;
        private List<LiveListsBean> LiveLists;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public List<LiveListsBean> getLiveLists() {
            return LiveLists;
        }

        public void setLiveLists(List<LiveListsBean> LiveLists) {
            this.LiveLists = LiveLists;
        }

        /**
         * One entry of a group. Its fields are mostly Strings, with three ints (LiveId, Statue,
         * Person) that read as 0 when unset.
         */
        public static class LiveListsBean {

            private int LiveId;
            private String LiveName;
            private String Domain;
            private String ZhiBoUrl;
            private String TeacherName;
            private String ServiceType;
            private String WebUrl;
            /**
             * StartTime, EndTime and LiveTime are kept as Strings exactly as set. Nothing here
             * parses, orders or checks their format, so an EndTime earlier than StartTime is
             * stored as is.
             */
            private String StartTime;
            private String EndTime;
            private String LiveTime;
            /**
             * Code is a String, and this class enforces no format rules on it.
             */
            private String Code;
            /**
             * Statue and StatueText are separate fields, and setting one does not update the
             * other, so callers that change one should keep the other in step.
             */
            private int Statue;
            /**
             * WebUrlMP4 sits beside WebUrl as an independent String, and neither falls back to the
             * other when null.
             */
            private String WebUrlMP4;
            /**
             * Person is an int, so it cannot hold null, and an unset count reads as 0.
             */
            private int Person;
            private String StatueText;
            /**
             * BigImagePath, MidPath and HighPath are independent Strings. A getter returns null
             * for any path never set, with no fallback to the others.
             */
            private String BigImagePath;
            private String MidPath;
            private String HighPath;
            /**
             * Num is a String rather than a number, so a caller needing arithmetic must parse it
             * and handle non-numeric text.
             */
            private String Num;

            public int getLiveId() {
                return LiveId;
            }

            public void setLiveId(int LiveId) {
                this.LiveId = LiveId;
            }

            public String getLiveName() {
                return LiveName;
            }

            public void setLiveName(String LiveName) {
                this.LiveName = LiveName;
            }

            public String getDomain() {
                return Domain;
            }

            public void setDomain(String Domain) {
                this.Domain = Domain;
            }

            public String getZhiBoUrl() {
                return ZhiBoUrl;
            }

            public void setZhiBoUrl(String ZhiBoUrl) {
                this.ZhiBoUrl = ZhiBoUrl;
            }

            public String getTeacherName() {
                return TeacherName;
            }

            public void setTeacherName(String TeacherName) {
                this.TeacherName = TeacherName;
            }

            public String getServiceType() {
                return ServiceType;
            }

            public void setServiceType(String ServiceType) {
                this.ServiceType = ServiceType;
            }

            public String getWebUrl() {
                return WebUrl;
            }

            public void setWebUrl(String WebUrl) {
                this.WebUrl = WebUrl;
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

            public String getLiveTime() {
                return LiveTime;
            }

            public void setLiveTime(String LiveTime) {
                this.LiveTime = LiveTime;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public int getStatue() {
                return Statue;
            }

            public void setStatue(int Statue) {
                this.Statue = Statue;
            }

            public String getWebUrlMP4() {
                return WebUrlMP4;
            }

            public void setWebUrlMP4(String WebUrlMP4) {
                this.WebUrlMP4 = WebUrlMP4;
            }

            public int getPerson() {
                return Person;
            }

            public void setPerson(int Person) {
                this.Person = Person;
            }

            public String getStatueText() {
                return StatueText;
            }

            public void setStatueText(String StatueText) {
                this.StatueText = StatueText;
            }

            public String getBigImagePath() {
                return BigImagePath;
            }

            public void setBigImagePath(String BigImagePath) {
                this.BigImagePath = BigImagePath;
            }

            public String getMidPath() {
                return MidPath;
            }

            public void setMidPath(String MidPath) {
                this.MidPath = MidPath;
            }

            public String getHighPath() {
                return HighPath;
            }

            public void setHighPath(String HighPath) {
                this.HighPath = HighPath;
            }

            public String getNum() {
                return Num;
            }

            public void setNum(String Num) {
                this.Num = Num;
            }
        }
    }
}
