/*
 * Model for the list of question types. It holds a status code, an error message and the types,
 * each with an id and a name.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 题型列表 (api/Question).
 */
public class DataReportBean {
    private String MsgCode;
    private String ErrMsg;
    /**
     * Entries are matched to DataReportDes.Info by position, so the two lists must be the same
     * length.
     */
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        private int QuestionTypeId;
        private String QuestionTypeName;

        public int getQuestionTypeId() {
            return QuestionTypeId;
        }

        public String getQuestionTypeName() {
            return QuestionTypeName;
        }
    }
}
