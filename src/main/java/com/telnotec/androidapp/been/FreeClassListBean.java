/*
 * Model for the trial-class list. It holds a total count and the classes, each with an id and the
 * names of the class, class type, exam and subject.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 试听课列表 (NewApp.GetShiTingClassList).
 */
public class FreeClassListBean {
    /**
     * This is an Integer rather than an int, so it is null when the key is missing, and unboxing
     * it would throw.
     */
    private Integer allCount;
    private List<DataBean> data;

    public Integer getAllCount() {
        return allCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * ClassID is an int id, while the other fields are display names.
         */
        private int ClassID;
        private String ClassName;
        private String ClassTypeName;
        private String ExamName;
        private String SubjectName;

        public int getClassID() {
            return ClassID;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getClassTypeName() {
            return ClassTypeName;
        }

        public String getExamName() {
            return ExamName;
        }

        public String getSubjectName() {
            return SubjectName;
        }
    }
}
