/*
 * Holds one grade result: MsgCode and ErrMsg beside a single InfoBean rather than a list. That
 * InfoBean carries six int figures and a list of WeakListBean items, each pairing a TimeStr with a
 * CurrentMin. Each accessor just stores or returns its field with no checks or conversion.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 描述：我的成绩
 */

public class MyGradeBean {

    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    /**
     * Setters assign by bare name because the lower-case parameter differs from the capitalised
     * field. Renaming the parameter to match the field would turn the line into a self-assignment
     * that leaves the field untouched.
     */
    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean info) {
        Info = info;
    }

    /**
     * Declared after its accessors, which Java allows; it stays null until setInfo is called.
     */
    private InfoBean Info;

    public static class InfoBean {

        private int LearnMin;
        private int MaxLength;
        private int TotalVideoCount;
        private int WatchVideoLength;
        /**
         * Both percent values are ints, so any fraction must be dropped before setting; for
         * example, 66.7 cannot be stored and would have to arrive as 66 or 67.
         */
        private int TodayPercent;
        private int TotalPercent;
        /**
         * Null until set, so callers must handle both a missing list and an empty one.
         */
        private List<WeakListBean> WeakList;

        public int getLearnMin() {
            return LearnMin;
        }

        public void setLearnMin(int learnMin) {
            LearnMin = learnMin;
        }

        public int getMaxLength() {
            return MaxLength;
        }

        public void setMaxLength(int maxLength) {
            MaxLength = maxLength;
        }

        public int getTotalVideoCount() {
            return TotalVideoCount;
        }

        public void setTotalVideoCount(int totalVideoCount) {
            TotalVideoCount = totalVideoCount;
        }

        public int getWatchVideoLength() {
            return WatchVideoLength;
        }

        public void setWatchVideoLength(int watchVideoLength) {
            WatchVideoLength = watchVideoLength;
        }

        public int getTodayPercent() {
            return TodayPercent;
        }

        public void setTodayPercent(int todayPercent) {
            TodayPercent = todayPercent;
        }

        public int getTotalPercent() {
            return TotalPercent;
        }

        public void setTotalPercent(int totalPercent) {
            TotalPercent = totalPercent;
        }

        public List<WeakListBean> getWeakList() {
            return WeakList;
        }

        public void setWeakList(List<WeakListBean> weakList) {
            WeakList = weakList;
        }

        public static class WeakListBean {

            private String TimeStr;
            private int CurrentMin;

            public String getTimeStr() {
                return TimeStr;
            }

            public void setTimeStr(String timeStr) {
                TimeStr = timeStr;
            }

            public int getCurrentMin() {
                return CurrentMin;
            }

            public void setCurrentMin(int currentMin) {
                CurrentMin = currentMin;
            }
        }
    }
}
