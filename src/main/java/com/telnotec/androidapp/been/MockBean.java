/*
 * Holds a three-level object tree: a top-level MockBean with a message code, an error message and
 * one InfoBean, which in turn carries timing text, ids, state and enrollment integers, an image
 * link and a list of MockMessageBean entries. All three classes only store and return values, and
 * no method checks, converts or copies anything. Whatever a caller sets is what a later getter
 * hands back, null included. Every level implements Serializable, so the whole tree can be written
 * through Java serialization as one object graph.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape;
 * adding, removing or retyping a field changes it, and copies serialized before the change stop
 * deserializing.
 */
public class MockBean implements Serializable {

    private String MsgCode;
    private String ErrMsg;
    /**
     * Null until setInfo is called, so callers chaining through getInfo() must handle that case
     * first.
     */
    private InfoBean Info;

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

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    /**
     * Static nested, so it can be created without a MockBean instance. It must stay Serializable,
     * or serializing a MockBean whose Info is set throws NotSerializableException.
     */
    public static class InfoBean implements Serializable {

        /**
         * The int fields here (NowTime, MockState, Enroll) read 0 when never set, so 0 cannot be
         * told apart from a missing value.
         */
        private int NowTime;
        private String strTime;
        private String strTimeTitle;
        private String ReportId;
        private int MockState;
        private int Enroll;
        private String ImgUrl;
        /**
         * The list is stored by reference, so changes made to it after setMockMessage show up
         * through getMockMessage. For serialization the runtime list class must itself be
         * serializable, as ArrayList is.
         */
        private List<MockMessageBean> MockMessage;

        public int getNowTime() {
            return NowTime;
        }

        public void setNowTime(int NowTime) {
            this.NowTime = NowTime;
        }

        public String getStrTime() {
            return strTime;
        }

        public void setStrTime(String strTime) {
            this.strTime = strTime;
        }

        public String getStrTimeTitle() {
            return strTimeTitle;
        }

        public void setStrTimeTitle(String strTimeTitle) {
            this.strTimeTitle = strTimeTitle;
        }

        public String getReportId() {
            return ReportId;
        }

        public void setReportId(String ReportId) {
            this.ReportId = ReportId;
        }

        public int getMockState() {
            return MockState;
        }

        public void setMockState(int MockState) {
            this.MockState = MockState;
        }

        public int getEnroll() {
            return Enroll;
        }

        public void setEnroll(int Enroll) {
            this.Enroll = Enroll;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public List<MockMessageBean> getMockMessage() {
            return MockMessage;
        }

        public void setMockMessage(List<MockMessageBean> MockMessage) {
            this.MockMessage = MockMessage;
        }

        /**
         * Also Serializable, because it is reached through InfoBean's list; its time values are
         * kept as plain strings and are not parsed here.
         */
        public static class MockMessageBean implements Serializable {

            private String PackageIdStr;
            private int PaperId;
            private int ExtendsId;
            private int EnrolmentNum;
            private String ExamTitle;
            private String CreateTime;
            private String StartTime;
            private String EndTime;
            private String UpdateTime;
            private String PackageTitle;
            private String ExaminationNotes;

            public String getPackageIdStr() {
                return PackageIdStr;
            }

            public void setPackageIdStr(String PackageIdStr) {
                this.PackageIdStr = PackageIdStr;
            }

            public int getPaperId() {
                return PaperId;
            }

            public void setPaperId(int PaperId) {
                this.PaperId = PaperId;
            }

            public int getExtendsId() {
                return ExtendsId;
            }

            public void setExtendsId(int ExtendsId) {
                this.ExtendsId = ExtendsId;
            }

            public int getEnrolmentNum() {
                return EnrolmentNum;
            }

            public void setEnrolmentNum(int EnrolmentNum) {
                this.EnrolmentNum = EnrolmentNum;
            }

            public String getExamTitle() {
                return ExamTitle;
            }

            public void setExamTitle(String ExamTitle) {
                this.ExamTitle = ExamTitle;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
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

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public String getPackageTitle() {
                return PackageTitle;
            }

            public void setPackageTitle(String PackageTitle) {
                this.PackageTitle = PackageTitle;
            }

            public String getExaminationNotes() {
                return ExaminationNotes;
            }

            public void setExaminationNotes(String ExaminationNotes) {
                this.ExaminationNotes = ExaminationNotes;
            }
        }
    }
}
