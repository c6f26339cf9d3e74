/*
 * Holds a result with a message code, an error message and one InfoBean that pairs an int
 * MockState with a String ReportId. Every accessor only stores or returns its field.
 */
package com.telnotec.androidapp.been;

public class MockSingUpResult {

    private String MsgCode;
    private String ErrMsg;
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

    public static class InfoBean {

        /**
         * Reads 0 when never set, while ReportId reads null.
         */
        private int MockState;
        private String ReportId;

        public int getMockState() {
            return MockState;
        }

        public void setMockState(int MockState) {
            this.MockState = MockState;
        }

        public String getReportId() {
            return ReportId;
        }

        public void setReportId(String ReportId) {
            this.ReportId = ReportId;
        }
    }
}
