/*
 * Holds a result with three private fields, Result, errMsg and errCode, which are read through
 * getters and have no setters. The counts and the ClassList rows are public fields read directly.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class MyClassDetailBean {
    private String Result;
    private String errMsg;
    private String errCode;
    public String PageCount;
    public String RecordCount;
    public String TotalCount;
    public List<ClassList> ClassList;

    /**
     * Inner rather than static, so each ClassList or TeacherImgs instance holds a reference to an
     * enclosing instance and cannot be created without one.
     */
    public class ClassList {
        public String ClassId;
        public String ClassName;
        public String ClassType;
        public String ClassShowType;
        public String ShowTypeName;
        public String ClassTypeName;
        public String KeShi;
        public String Status;
        public String TeacherNum;
        public int JiangYiCount;

        public List<TeacherImgs> TeacherImgs;
        public class TeacherImgs {
            public String ImgUrl;
        }
    }

    public String getResult() {
        return Result;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }
}
