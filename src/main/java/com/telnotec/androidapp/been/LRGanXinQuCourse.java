/*
 * Holds the liked-category response as a list of groups. Each group carries a name, a bought flag
 * and exams, and each exam keeps a checked flag for the on-screen selection, which setChecked and
 * isChecked change and read.
 */
package com.telnotec.androidapp.been;

import java.util.ArrayList;
import java.util.List;

/**
 * 感兴趣的课程分类 (NewApp.GetLikeClassList).
 */
public class LRGanXinQuCourse extends LRBaseHttpBean {
    private List<ResultDataBean> ResultData;

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    /**
     * IsGouMai 1 marks a bought group.
     */
    public static class ResultDataBean {
        private String DirectoryName;
        private int IsGouMai;
        /**
         * The getter hands back this same list, so changes a caller makes to it or to its items'
         * checked flags show up here too.
         */
        private ArrayList<ExamListBean> ExamList;

        public String getDirectoryName() {
            return DirectoryName;
        }

        public int getIsGouMai() {
            return IsGouMai;
        }

        public ArrayList<ExamListBean> getExamList() {
            return ExamList;
        }

        /**
         * checked is the selection on screen.
         */
        public static class ExamListBean {
            private int DirectoryId;
            private String DirectoryName;
            /**
             * False for each new instance; only setChecked changes it.
             */
            private boolean checked;

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                return DirectoryName;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
