/*
 * Serializable holder of MsgCode, ErrMsg and a list of tag entries, each an int tagId with a
 * tagName. Both levels override toString for readable output.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class PkTagBean implements Serializable {


    @Override
    public String toString() {
        // Builds text like {MsgCode='0', ErrMsg='ok', Info=[{tagId=3, tagName='x'}]}. Info is
        // printed by the list's own toString, which for a standard java.util list calls
        // InfoBean.toString on each element, and null fields print as null.
        return "{" +
                "MsgCode='" + MsgCode + '\'' +
                ", ErrMsg='" + ErrMsg + '\'' +
                ", Info=" + Info +
                '}';
    }

    private String MsgCode;
    private String ErrMsg;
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

    public static class InfoBean implements Serializable {
        @Override
        public String toString() {
            // A null tagName prints as 'null' inside the quotes, so it looks the same as the text
            // null.
            return "{" +
                    "tagId=" + tagId +
                    ", tagName='" + tagName + '\'' +
                    '}';
        }

        private int tagId;
        private String tagName;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int TagId) {
            this.tagId = TagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String TagName) {
            this.tagName = TagName;
        }
    }
}
