/*
 * Holds a response with MsgCode, ErrMsg and a list of InfoBean entries. Each entry has a classId
 * and lessonId together with a jiangyiTitle, jiangyiUrl, extension and YuMin string, and the
 * accessors store and return values unchanged.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 描述：讲义列表
 */

public class NotesBean {

    private String MsgCode;
    private String ErrMsg;
    /**
     * Null until setInfo is called, and the getter hands back this same list rather than a copy.
     */
    private List<InfoBean> Info;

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

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        /**
         * classId and lessonId are ints that read as 0 when never set.
         */
        private int classId;
        private int lessonId;
        private String jiangyiTitle;
        private String jiangyiUrl;
        /**
         * extension is kept as a plain String, and nothing here checks it against jiangyiUrl.
         */
        private String extension;
        /**
         * Unlike the other lower-case fields, YuMin is capitalised, so its accessors are getYuMin
         * and setYuMin.
         */
        private String YuMin;

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getLessonId() {
            return lessonId;
        }

        public String getJiangyiTitle() {
            return jiangyiTitle;
        }

        public void setJiangyiTitle(String jiangyiTitle) {
            this.jiangyiTitle = jiangyiTitle;
        }

        public String getJiangyiUrl() {
            return jiangyiUrl;
        }

        public void setJiangyiUrl(String jiangyiUrl) {
            this.jiangyiUrl = jiangyiUrl;
        }

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public String getYuMin() {
            return YuMin;
        }

        public void setYuMin(String YuMin) {
            this.YuMin = YuMin;
        }
    }
}
