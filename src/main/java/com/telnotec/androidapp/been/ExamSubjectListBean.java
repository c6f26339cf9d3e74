/*
 * Holds two lists read from public fields, one of SubjectId/SubjectName pairs and one of
 * TypeId/TypeName pairs; the getters return those same lists.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class ExamSubjectListBean {

    public List<BxList> BxList;
    public List<BxTypeList> BxTypeList;

    public List<ExamSubjectListBean.BxList> getBxList() {
        return BxList;
    }

    public List<ExamSubjectListBean.BxTypeList> getBxTypeList() {
        return BxTypeList;
    }

    public class BxList {
        public String SubjectId;
        public String SubjectName;
    }

    public class BxTypeList {
        public String TypeId;
        public String TypeName;
    }
}
