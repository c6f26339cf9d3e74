/*
 * Maps the handout list response onto Java fields through Gson's @SerializedName, so the lowercase
 * field names can differ from the capitalised JSON keys; each Data entry gives a handout's title,
 * URL and file extension.
 */
package com.telnotec.androidapp.been;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 讲义列表 (NewApp.GetDocList).
 */
public class NotesNewBean {
    @SerializedName("Data")
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        @SerializedName("JiangYiTitle")
        private String jiangYiTitle;
        @SerializedName("JiangYiUrl")
        private String jiangYiUrl;
        @SerializedName("Extension")
        private String extension;

        public String getJiangYiTitle() {
            return jiangYiTitle;
        }

        public String getJiangYiUrl() {
            return jiangYiUrl;
        }

        public String getExtension() {
            return extension;
        }
    }
}
