/*
 * Serializable tree built from public fields with no accessors. ResultDataBean and
 * FourPaperListBean each hold an ExamName, a list of PaperListBean leaves and a further list of
 * FourPaperListBean nodes, so nesting can go to any depth.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class PaperTreeListBean implements Serializable {

    public String errCode;
    public String errMsg;
    public String Result;
    public List<ResultDataBean> ResultData;

    public static class ResultDataBean implements Serializable {

        public String ExamName;
        public List<PaperListBean> PaperList;
        public List<FourPaperListBean> FourPaperList;
    }

    public static class FourPaperListBean implements Serializable {

        public String ExamName;
        public List<PaperListBean> PaperList;
        public List<FourPaperListBean> FivePaperList;
    }

    public static class PaperListBean implements Serializable {

        public int PaperID;
        public String PaperName;
        public int PaperStar;
        public int SubjectsCount;
        public int DoneCount;
        public int IsVip;
        public String DownUrl;
        public int OperateStatus;
        /**
         * This is a raw List, so its elements come out as Object and need a cast.
         */
        public List LstTExamSubjects;
    }
}
