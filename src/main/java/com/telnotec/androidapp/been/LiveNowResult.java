/*
 * Holds the reply about a current live session. ErrMsg and MsgCode give the outcome, and Info, an
 * InfoBean, describes the session through LiveId, LiveName, LiveTime, EndTime, TeacherName,
 * Person, Statue with StatueText, two link fields, and the Code, Domain, Num and ServiceType
 * strings. Info is null until set, so readers should check it before calling its getters. The
 * shape mirrors LearnRecordSigle, which wraps its own InfoBean the same way.
 */
package com.telnotec.androidapp.been;

/**
 * 获取正在直播的信息
 */
public class LiveNowResult {
    private String ErrMsg;
    private InfoBean Info;
    private String MsgCode;

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    /**
     * Static nested, so it is built without an enclosing LiveNowResult. It has the same Code,
     * Domain, Num and ServiceType fields as LearnRecordSigle.InfoBean but is a separate type, so
     * one cannot be passed where the other is expected.
     */
    public static class InfoBean {
        private String BigImagePath;
        private String Code;
        private String Domain;
        /**
         * EndTime and LiveTime are kept as raw Strings, so comparing or ordering them needs
         * parsing by the caller.
         */
        private String EndTime;
        private int LiveId;
        private String LiveName;
        private String LiveTime;
        private String Num;
        /**
         * Person, LiveId and Statue are ints and read 0 when not set.
         */
        private int Person;
        private String ServiceType;
        /**
         * Statue holds a numeric code and StatueText holds display text. The two are set
         * separately, so changing one does not update the other.
         */
        private int Statue;
        private String StatueText;
        private String TeacherName;
        private String WebUrl; // 直播链接
        /**
         * WebUrl and ZhiBoUrl are two distinct link fields; each is set and read on its own.
         */
        private String ZhiBoUrl;

        public String getBigImagePath() {
            return BigImagePath;
        }

        public void setBigImagePath(String BigImagePath) {
            this.BigImagePath = BigImagePath;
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

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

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

        public String getLiveTime() {
            return LiveTime;
        }

        public void setLiveTime(String LiveTime) {
            this.LiveTime = LiveTime;
        }

        public String getNum() {
            return Num;
        }

        public void setNum(String Num) {
            this.Num = Num;
        }

        public int getPerson() {
            return Person;
        }

        public void setPerson(int Person) {
            this.Person = Person;
        }

        public String getServiceType() {
            return ServiceType;
        }

        public void setServiceType(String ServiceType) {
            this.ServiceType = ServiceType;
        }

        public int getStatue() {
            return Statue;
        }

        public void setStatue(int Statue) {
            this.Statue = Statue;
        }

        public String getStatueText() {
            return StatueText;
        }

        public void setStatueText(String StatueText) {
            this.StatueText = StatueText;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public void setTeacherName(String TeacherName) {
            this.TeacherName = TeacherName;
        }

        public String getWebUrl() {
            return WebUrl;
        }

        public void setWebUrl(String WebUrl) {
            this.WebUrl = WebUrl;
        }

        public String getZhiBoUrl() {
            return ZhiBoUrl;
        }

        public void setZhiBoUrl(String ZhiBoUrl) {
            this.ZhiBoUrl = ZhiBoUrl;
        }
    }
}
