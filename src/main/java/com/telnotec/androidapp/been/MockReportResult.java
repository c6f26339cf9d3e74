/*
 * Holds a report result with a message code, an error message and one InfoBean. The InfoBean
 * carries integer counts and scores, a title, a time-out string, two score-history lists and three
 * float scores. The float fields are the only values that reach callers in a different form, as
 * text from DecimalFormat; every other accessor stores or returns its field as given. The two
 * history row types have the same fields but are separate classes, so a list of one cannot be
 * assigned to the other.
 */
package com.telnotec.androidapp.been;

import java.text.DecimalFormat;
import java.util.List;

public class MockReportResult {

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

        private int BeatCount;
        private int Paking;
        private int SumScore;
        private int MockMaxScore;
        private int MaxScore;
        private int ParTakeNum;
        private int MySoce;
        private float NewMaxScore;
        private String TestTit;
        private String TimeOutStr;
        /**
         * Both history lists are kept by reference and are null until set. Their order is whatever
         * the setter received, because nothing here sorts them.
         */
        private List<MyHistoryScoreBean> MyHistoryScore;
        private List<MockHistorySumScoreBean> MockHistorySumScore;
        private float NewMyScore;
        private float NewSumScore;

        public int getBeatCount() {
            return BeatCount;
        }

        public void setBeatCount(int BeatCount) {
            this.BeatCount = BeatCount;
        }

        public int getPaking() {
            return Paking;
        }

        public void setPaking(int Paking) {
            this.Paking = Paking;
        }

        public int getSumScore() {
            return SumScore;
        }

        public void setSumScore(int SumScore) {
            this.SumScore = SumScore;
        }

        public int getMockMaxScore() {
            return MockMaxScore;
        }

        public void setMockMaxScore(int MockMaxScore) {
            this.MockMaxScore = MockMaxScore;
        }

        public int getMaxScore() {
            return MaxScore;
        }

        public void setMaxScore(int MaxScore) {
            this.MaxScore = MaxScore;
        }

        public int getParTakeNum() {
            return ParTakeNum;
        }

        public void setParTakeNum(int ParTakeNum) {
            this.ParTakeNum = ParTakeNum;
        }

        public int getMySoce() {
            return MySoce;
        }

        public void setMySoce(int MySoce) {
            this.MySoce = MySoce;
        }

        /**
         * The accessor pair is named TestTitle while the field is TestTit. Tools that work through
         * getters and setters see a property called TestTitle, while tools that read fields
         * directly see TestTit. Renaming either side changes the name under which the value is
         * read or written.
         */
        public String getTestTitle() {
            return TestTit;
        }

        public void setTestTitle(String TestTit) {
            this.TestTit = TestTit;
        }

        public String getTimeOutStr() {
            return TimeOutStr;
        }

        public void setTimeOutStr(String TimeOutStr) {
            this.TimeOutStr = TimeOutStr;
        }

        public List<MyHistoryScoreBean> getMyHistoryScore() {
            return MyHistoryScore;
        }

        public void setMyHistoryScore(List<MyHistoryScoreBean> MyHistoryScore) {
            this.MyHistoryScore = MyHistoryScore;
        }

        public List<MockHistorySumScoreBean> getMockHistorySumScore() {
            return MockHistorySumScore;
        }

        public void setMockHistorySumScore(List<MockHistorySumScoreBean> MockHistorySumScore) {
            this.MockHistorySumScore = MockHistorySumScore;
        }

        /**
         * Formats to at most one fraction digit with half-even rounding, no trailing zero and the
         * default locale's separator. For example, 98.0f gives "98", 97.75f gives "97.8", and 0.5f
         * gives ".5".
         */
        public String getNewMaxScore() {
            return new DecimalFormat("#.#").format(NewMaxScore);
        }

        public void setNewMaxScore(float newMaxScore) {
            NewMaxScore = newMaxScore;
        }

        /**
         * Same pattern as getNewMaxScore; a NewMyScore that was never set formats as "0".
         */
        public String getNewMyScore() {
            return new DecimalFormat("#.#").format(NewMyScore);
        }

        public void setNewMyScore(float newMyScore) {
            NewMyScore = newMyScore;
        }

        /**
         * Builds a fresh DecimalFormat per call, as the other two getters do, so none is shared
         * between threads.
         */
        public String getNewSumScore() {
            return new DecimalFormat("#.#").format(NewSumScore);
        }

        public void setNewSumScore(float newSumScore) {
            NewSumScore = newSumScore;
        }

        /**
         * Static nested row holding a time string and an int score; TestTime is not parsed here.
         */
        public static class MyHistoryScoreBean {

            private String TestTime;
            private int Score;

            public String getTestTime() {
                return TestTime;
            }

            public void setTestTime(String TestTime) {
                this.TestTime = TestTime;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }
        }

        /**
         * Same shape as MyHistoryScoreBean but a distinct type, so changing one does not change
         * the other.
         */
        public static class MockHistorySumScoreBean {

            private String TestTime;
            private int Score;

            public String getTestTime() {
                return TestTime;
            }

            public void setTestTime(String TestTime) {
                this.TestTime = TestTime;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }
        }
    }
}
