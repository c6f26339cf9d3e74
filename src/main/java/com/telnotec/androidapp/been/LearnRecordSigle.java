/*
 * Wraps a single reply. ErrMsg and MsgCode describe the outcome, and Info, an InfoBean, carries
 * the record itself: lesson id, play position, expiry flag, Statue, and the Code, Domain, Num and
 * ServiceType strings. Info stays null until setInfo is called, so readers must check it before
 * using its getters.
 */
package com.telnotec.androidapp.been;

public class LearnRecordSigle {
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
     * Here LessonId, PlayPosition and Statue are ints, whereas LRLectureBean.LessonListBean keeps
     * PlayPosition as a String, so values moved between the two need conversion.
     */
    public static class InfoBean {
        private String Code;
        private String Domain;
        private boolean IsExpire;
        private int LessonId;
        private String Num;
        private int PlayPosition;
        private String ServiceType;
        private int Statue;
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
        /**
         * The boolean field IsExpire is exposed as isExpire and setExpire, so JavaBeans
         * introspection sees a property named expire rather than isExpire.
         */
        public boolean isExpire() {
            return IsExpire;
        }
        public void setExpire(boolean isExpire) {
            this.IsExpire = isExpire;
        }
        public int getLessonId() {
            return LessonId;
        }
        public void setLessonId(int LessonId) {
            this.LessonId = LessonId;
        }
        public String getNum() {
            return Num;
        }
        public void setNum(String Num) {
            this.Num = Num;
        }
        public int getPlayPosition() {
            return PlayPosition;
        }
        public void setPlayPosition(int PlayPosition) {
            this.PlayPosition = PlayPosition;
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
    }
}
