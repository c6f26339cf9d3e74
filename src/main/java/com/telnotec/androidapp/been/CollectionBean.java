/*
 * Model for the list of saved papers. It holds a status code, a message and the papers, each with
 * an id, name and question count. @SerializedName maps each capitalised key onto a lower-case
 * field.
 */
package com.telnotec.androidapp.been;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 收藏试卷列表 (SpecialExam.GetCollectionPaperList).
 */
public class CollectionBean {
    @SerializedName("MsgCode")
    private String msgCode;
    @SerializedName("MsgContent")
    private String msgContent;
    /**
     * ListContainer is the key that holds the papers; when it is missing, the getter returns null
     * rather than an empty list.
     */
    @SerializedName("ListContainer")
    private List<ListContainerDTO> listContainer;

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public List<ListContainerDTO> getListContainer() {
        return listContainer;
    }

    public static class ListContainerDTO {
        @SerializedName("PaperID")
        private int paperID;
        @SerializedName("PaperName")
        private String paperName;
        /**
         * subjectsCount is an int, so a missing key reads as 0.
         */
        @SerializedName("SubjectsCount")
        private int subjectsCount;

        public int getPaperID() {
            return paperID;
        }

        public String getPaperName() {
            return paperName;
        }

        public int getSubjectsCount() {
            return subjectsCount;
        }
    }
}
