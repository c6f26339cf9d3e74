/*
 * Plain data holder for a paged list result. An outer object carries MsgCode and ErrMsg, four
 * paging ints and a list of InfoBean groups, and each group carries a State, a Title and its own
 * list of LiveListsBean entries. Every field is private behind a getter and setter pair that
 * stores and returns the value unchanged, with no checks, defaults or derived values. Reads go
 * outer object, then getInfo, then each group's getLiveLists, and each of those lists is null
 * until something sets it.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * The four paging ints are stored independently. Nothing here derives PageCount from TotalCount
 * and PageSize or checks that PageIndex lies in range, so callers get back exactly the numbers
 * they set, or 0 when none was set.
 */
public class MyClassResult {

    private String MsgCode;
    private String ErrMsg;
    private int PageSize;
    private int PageIndex;
    private int TotalCount;
    private int PageCount;
    /**
     * The getter and setter share this reference. A list passed to setInfo and later changed by
     * the caller is seen by getInfo, and edits made through getInfo change the stored list.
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

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    /**
     * This is a static nested class, so an InfoBean can be created on its own without an outer
     * MyClassResult; the same holds for LiveListsBean inside it.
     */
    public static class InfoBean {

        /**
         * This is a plain int, so a group whose State was never set reads as 0 and cannot be told
         * apart from one set to 0.
         */
        private int State;
        private String Title;
        private List<LiveListsBean> LiveLists;

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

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
         * One entry of a group's LiveLists. Its fields are Strings plus four ints (LiveId, Statue,
         * Person, DataType), and the ints read as 0 when unset.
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
             * The field name is lower case while its accessors are getStartTime and setStartTime.
             * A mapper that matches keys to field names sees startTime, so renaming the field
             * changes the key it looks for.
             */
            private String startTime;
            /**
             * overTime and EndTime are two separate fields with their own accessor pairs, and
             * setting one never touches the other.
             */
            private String overTime;
            private String EndTime;
            /**
             * All time values here are kept as Strings exactly as set; this class does no parsing
             * or format check.
             */
            private String LiveTime;
            private String Code;
            /**
             * Statue (an int) and StatueText (a String) are set separately, and nothing keeps them
             * consistent with each other.
             */
            private int Statue;
            private int Person;
            private String StatueText;
            /**
             * The path fields through BigImagePath are independent Strings with no fallback
             * between them, so a getter returns null when its own path was never set.
             */
            private String HighPath;
            private String OnePointHalfPath;
            private String TwoPath;
            private String MidPath;
            /**
             * Num is a String, not a number type, so any numeric use needs parsing by the caller.
             */
            private String Num;
            private String BigImagePath;
            private int DataType;
            private String TSTopUrl;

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
                return startTime;
            }

            public void setStartTime(String StartTime) {
                this.startTime = StartTime;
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

            public String getHighPath() {
                return HighPath;
            }

            public void setHighPath(String HighPath) {
                this.HighPath = HighPath;
            }

            public String getOnePointHalfPath() {
                return OnePointHalfPath;
            }

            public void setOnePointHalfPath(String OnePointHalfPath) {
                this.OnePointHalfPath = OnePointHalfPath;
            }

            public String getTwoPath() {
                return TwoPath;
            }

            public void setTwoPath(String TwoPath) {
                this.TwoPath = TwoPath;
            }

            public String getMidPath() {
                return MidPath;
            }

            public void setMidPath(String MidPath) {
                this.MidPath = MidPath;
            }

            public String getNum() {
                return Num;
            }

            public String getOverTime() {
                return overTime;
            }

            public void setOverTime(String overTime) {
                this.overTime = overTime;
            }

            public void setNum(String Num) {
                this.Num = Num;
            }

            public String getBigImagePath() {
                return BigImagePath;
            }

            public void setBigImagePath(String BigImagePath) {
                this.BigImagePath = BigImagePath;
            }

            public int getDataType() {
                return DataType;
            }

            public void setDataType(int DataType) {
                this.DataType = DataType;
            }

            public String getTSTopUrl() {
                return TSTopUrl;
            }

            public void setTSTopUrl(String TSTopUrl) {
                this.TSTopUrl = TSTopUrl;
            }
        }
    }
}
