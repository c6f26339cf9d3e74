/*
 * Model for the exam directory. Each entry can hold a list of child entries of the same type,
 * which forms a tree of any depth.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 考试目录 (api/CommonExamDirectory): each entry may hold the next level in SubList.
 */
public class CommonExamDirectory {
    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        private int DirectoryId;
        private String DirectoryName;
        /**
         * On a leaf, SubList may be null or empty, so code that walks down the tree should check
         * both before it recurses.
         */
        private List<InfoBean> SubList;

        public int getDirectoryId() {
            return DirectoryId;
        }

        public String getDirectoryName() {
            return DirectoryName;
        }

        public List<InfoBean> getSubList() {
            return SubList;
        }
    }
}
