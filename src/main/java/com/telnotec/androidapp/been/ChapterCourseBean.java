/*
 * Model for the chapter-practice directory. It holds an error code and a list of directories, each
 * with an id and a name.
 */
package com.telnotec.androidapp.been;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 章节练习目录 (SpecialExam.GetExamByExamPaperType): errCode "0" is success.
 */
public class ChapterCourseBean {
    @SerializedName("errCode")
    private String errCode;
    @SerializedName("ResultData")
    private List<ResultDataDTO> resultData;

    public String getErrCode() {
        return errCode;
    }

    public List<ResultDataDTO> getResultData() {
        return resultData;
    }

    public static class ResultDataDTO {
        @SerializedName("DirectoryID")
        private Integer directoryID;
        @SerializedName("DirectoryName")
        private String directoryName;

        public Integer getDirectoryID() {
            return directoryID;
        }

        public String getDirectoryName() {
            return directoryName;
        }
    }
}
