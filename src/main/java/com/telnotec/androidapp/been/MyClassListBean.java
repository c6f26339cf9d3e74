/*
 * Holds a result with private Result, errMsg and errCode fields exposed only through getters.
 * Public counts, an IsAlter int and a list of PackageList rows are read directly as fields.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class MyClassListBean {

    private String Result;
    private String errMsg;
    private String errCode;
    public String PageCount;
    public String RecordCount;
    public String TotalCount;
    public int IsAlter;
    public List<PackageList> PackageList;

    /**
     * A non-static inner class, so each PackageList instance needs an enclosing MyClassListBean to
     * be created.
     */
    public class PackageList {
        public String PackageId;
        public String PackageName;
        public String PackageImage;
        public String Remark;
        public String ImgUrl;
        public String CourseHour;
        public String TeacherNum;
        public int reApplyReadID;
        public boolean IsExpire;
        public int JumpState;
        public int Settop;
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
