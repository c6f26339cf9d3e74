package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 提问详情 (api/problemDetail): the question and the replies, in order.
 */
public class ProblemDetailBean {
    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    /**
     * isQuestion is true for the student's question, false for a teacher's reply.
     */
    public static class InfoBean {
        private String ProblemContent;
        private String CreateTimeStr;
        private List<String> ImgList;
        private boolean isQuestion;

        public String getProblemContent() {
            return ProblemContent;
        }

        public String getCreateTimeStr() {
            return CreateTimeStr;
        }

        public List<String> getImgList() {
            return ImgList;
        }

        public boolean isQuestion() {
            return isQuestion;
        }
    }
}
