/*
 * Model for the per-type statistics. Each entry holds an answer count and an accuracy rate and has
 * no type id of its own.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 各题型的答题数量与准确率 (api/Question), in the order of DataReportBean.Info.
 */
public class DataReportDes {
    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        private int AnswerCount;
        /**
         * Rate is an int, so it carries no fractional part.
         */
        private int Rate;

        public int getAnswerCount() {
            return AnswerCount;
        }

        public int getRate() {
            return Rate;
        }
    }
}
