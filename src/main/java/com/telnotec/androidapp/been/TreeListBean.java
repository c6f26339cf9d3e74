/*
 * Models a two-level list of exams, each with its papers, whose keys are fixed by Gson's
 * @SerializedName annotations. The top level carries an error code, a message and a result string
 * next to resultData. Each ResultDataDTO names an exam and holds its PaperListDTO entries. Each
 * paper carries ids, counts, a download link, flags and optional scores. Every class in the tree
 * implements Serializable, so a whole parsed result can be written or passed as one object.
 */
package com.telnotec.androidapp.been;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 考试分类列表
 */

public class TreeListBean implements Serializable {
    /**
     * Each annotation binds its field to an exact key, so Java fields can be renamed without
     * changing the wire format. The key strings must match the data's case exactly.
     */
    @SerializedName("errCode")
    private String errCode;
    @SerializedName("errMsg")
    private String errMsg;
    /**
     * Kept as a String, so callers compare it as text, not as a number.
     */
    @SerializedName("Result")
    private String result;
    @SerializedName("ResultData")
    private List<ResultDataDTO> resultData;


    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return result;
    }

    public List<ResultDataDTO> getResultData() {
        return resultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultData(List<ResultDataDTO> resultData) {
        this.resultData = resultData;
    }

    /**
     * Static and Serializable, so it can be created without an outer TreeListBean and serialized
     * along with it. A nested class that was not Serializable would make writing the parent throw
     * NotSerializableException.
     */
    public static class ResultDataDTO implements Serializable {
        @SerializedName("ExamName")
        private String examName;
        @SerializedName("PaperList")
        private List<PaperListDTO> paperList;

        public String getExamName() {
            return examName;
        }

        public List<PaperListDTO> getPaperList() {
            return paperList;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public void setPaperList(List<PaperListDTO> paperList) {
            this.paperList = paperList;
        }

        public static class PaperListDTO implements Serializable {
            @SerializedName("PaperID")
            private int paperId;
            @SerializedName("PaperName")
            private String paperName;
            /**
             * The key is PaperStar, while the Java field and its accessors say pagerStar. Only the
             * annotation ties them together, so keep it when renaming.
             */
            @SerializedName("PaperStar")
            private int pagerStar;
            @SerializedName("DoneCount")
            private int doneCount;
            @SerializedName("SubjectsCount")
            private int subjectsCount;
            @SerializedName("DownUrl")
            private String downUrl;
            /**
             * Plain int flags and counts stay 0 when their key is absent, so a 0 cannot be told
             * apart from a missing value.
             */
            @SerializedName("IsVip")
            private int isVip;
            @SerializedName("OperateStatus")
            private int operateStatus;
            /**
             * Boxed Integer, unlike the other numbers, so an absent value stays null. Unboxing
             * getScore(), getTimeLimit() or getPassScore() into an int throws NullPointerException
             * when the value is null.
             */
            @SerializedName("Score")
            private Integer score;
            @SerializedName("TimeLimit")
            private Integer timeLimit;
            @SerializedName("PassScore")
            private Integer passScore;


            public int getDoneCount() {
                return doneCount;
            }

            public String getDownUrl() {
                return downUrl;
            }

            public int getIsVip() {
                return isVip;
            }

            public int getOperateStatus() {
                return operateStatus;
            }

            public int getPagerStar() {
                return pagerStar;
            }

            public int getPaperId() {
                return paperId;
            }

            public String getPaperName() {
                return paperName;
            }

            public Integer getPassScore() {
                return passScore;
            }

            public Integer getScore() {
                return score;
            }

            public int getSubjectsCount() {
                return subjectsCount;
            }

            public Integer getTimeLimit() {
                return timeLimit;
            }

            public void setDoneCount(int doneCount) {
                this.doneCount = doneCount;
            }

            public void setDownUrl(String downUrl) {
                this.downUrl = downUrl;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public void setOperateStatus(int operateStatus) {
                this.operateStatus = operateStatus;
            }

            public void setPagerStar(int pagerStar) {
                this.pagerStar = pagerStar;
            }

            public void setPaperId(int paperId) {
                this.paperId = paperId;
            }

            public void setPaperName(String paperName) {
                this.paperName = paperName;
            }

            public void setPassScore(Integer passScore) {
                this.passScore = passScore;
            }

            public void setScore(Integer score) {
                this.score = score;
            }

            public void setSubjectsCount(int subjectsCount) {
                this.subjectsCount = subjectsCount;
            }

            public void setTimeLimit(Integer timeLimit) {
                this.timeLimit = timeLimit;
            }
        }
    }
}
