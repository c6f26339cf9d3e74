/*
 * Holds a paged ranking result with a message code, an error message, page index, size, page count
 * and total count. It also holds one InfoBean with the caller's own paper id, score, rank and name
 * plus a list of RakingListBean rows. Both InfoBean and its rows store a float NewScore but return
 * it as text through DecimalFormat. Those two getters are the only members that compute anything.
 */
package com.telnotec.androidapp.been;

import java.text.DecimalFormat;
import java.util.List;

public class MockRankingListResult {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;
    private int PageIndex;
    private int PageSize;
    private int PageCount;
    /**
     * Page counters are plain ints that read 0 when absent. Nothing here checks that PageIndex
     * stays below PageCount or that TotalCount agrees with PageSize times PageCount.
     */
    private int TotalCount;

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

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        private int PaperId;
        private int Score;
        private int MyRaking;
        private float NewScore;
        private String NickName;
        private String ExamTitle;
        private String ImgUrl;
        private List<RakingListBean> RakingList;

        public int getPaperId() {
            return PaperId;
        }

        public void setPaperId(int PaperId) {
            this.PaperId = PaperId;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public int getMyRaking() {
            return MyRaking;
        }

        public void setMyRaking(int MyRaking) {
            this.MyRaking = MyRaking;
        }

        /**
         * Builds a new DecimalFormat on each call, so no formatter is shared between threads. The
         * pattern keeps at most one fraction digit with half-even rounding and drops a trailing
         * zero. For example, 85.0f gives "85", 85.25f gives "85.2", and 0.5f gives ".5" because
         * #.# requires no integer digit. The float is widened to double first, so 85.35f, stored
         * as 85.3499..., gives "85.3". The decimal separator follows the default locale.
         */
        public String getNewScore() {

            return new DecimalFormat("#.#").format(NewScore);
        }

        /**
         * Takes a float while the getter returns a String, so the property does not read back with
         * the type it was set with.
         */
        public void setNewScore(float NewScore) {
            this.NewScore = NewScore;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getExamTitle() {
            return ExamTitle;
        }

        public void setExamTitle(String ExamTitle) {
            this.ExamTitle = ExamTitle;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public List<RakingListBean> getRakingList() {
            return RakingList;
        }

        public void setRakingList(List<RakingListBean> RakingList) {
            this.RakingList = RakingList;
        }

        public static class RakingListBean {

            private int Raking;
            private int Score;
            private float NewScore;
            private String NickName;
            private String ImgUrl;

            public int getRaking() {
                return Raking;
            }

            public void setRaking(int Raking) {
                this.Raking = Raking;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            /**
             * Same formatting as InfoBean.getNewScore: at most one fraction digit, half-even
             * rounding, and the default locale's separator.
             */
            public String getNewScore() {

                return  new DecimalFormat("#.#").format(NewScore);
            }

            public void setNewScore(float NewScore) {
                this.NewScore = NewScore;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }
        }


    }
}
