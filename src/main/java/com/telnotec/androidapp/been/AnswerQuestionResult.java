/*
 * Reply model for the user's question list. It holds a status code and a list of questions, each
 * with an id, text, creation time and answer status.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 我的提问列表 (api/problemList): MsgCode "001" with Info, "009" none.
 */
public class AnswerQuestionResult {
    /**
     * Only "001" comes with a list; on "009" callers should not rely on Info being present.
     */
    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * CeateTimeStr is spelled as the server sends it. Status 1 means answered.
     */
    public static class InfoBean {
        private int ProblemId;
        private String ProblemContent;
        private String CeateTimeStr;
        /**
         * Status is compared as an int: 1 is answered, and any other value is treated as not
         * answered.
         */
        private int Status;

        public int getProblemId() {
            return ProblemId;
        }

        public String getProblemContent() {
            return ProblemContent;
        }

        public String getCeateTimeStr() {
            return CeateTimeStr;
        }

        public int getStatus() {
            return Status;
        }
    }
}
