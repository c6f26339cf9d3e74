/*
 * Carries the data for a problem submission. The constructor sets every field and fixes appId to 3
 * instead of taking it as a parameter.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class SumbmitProblemRequest {
    /**
     * Only ImgList has accessors, so the other fields can be read after construction only through
     * reflection, such as by a JSON serializer.
     */
    private int userId;
    private int appId;
    private int oneDirectoryId;
    private int twoDirectoryId;
    private int threeDirectoryId;
    private String content;
    private List<String> ImgList;
    private int problemTypId;
    private int problemId;

    public SumbmitProblemRequest(int userId, int oneDirectoryId, int twoDirectoryId, int threeDirectoryId, String content, List<String> imgList, int problemTypId, int problemId) {
        this.userId = userId;
        this.appId = 3;
        this.oneDirectoryId = oneDirectoryId;
        this.twoDirectoryId = twoDirectoryId;
        this.threeDirectoryId = threeDirectoryId;
        this.content = content;
        // Keeps the caller's list reference, so later changes to that list show up here.
        this.ImgList = imgList;
        this.problemTypId = problemTypId;
        this.problemId = problemId;
    }

    public List<String> getImgList() {
        return ImgList;
    }

    public void setImgList(List<String> imgList) {
        ImgList = imgList;
    }
}
