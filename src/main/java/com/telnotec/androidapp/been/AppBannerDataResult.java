/*
 * Extends BaseResultNew with paging counters and a list of InfoBean entries, each with a title, an
 * image, a source, a link type, a share flag and an activity id.
 */
package com.telnotec.androidapp.been;

import java.util.List;

public class AppBannerDataResult extends BaseResultNew {

    /**
     * The four paging values are stored exactly as set; nothing here checks that they agree with
     * one another or with the size of Info.
     */
    private int TotalCount;
    private int PageSize;
    private int PageCount;
    private int PageIndex;
    /**
     * Null until setInfo is called, so callers must check it before iterating.
     */
    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public int getPageCount() {
        return PageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setInfo(List<InfoBean> info) {
        Info = info;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Entry in the Info list; its String fields stay null and its int fields stay 0 until they are
     * filled.
     */
    public static class InfoBean {
        private String NewTitle;
        private String NewImage;
        private String NewSrc;
        private int LinkType;
        private int IsShare;
        private int ActivityId;

        public int getActivityId() {
            return ActivityId;
        }

        public int getIsShare() {
            return IsShare;
        }

        public void setIsShare(int isShare) {


        }
        public int getLinkType() {
            return LinkType;
        }

        public String getNewImage() {
            return NewImage;
        }

        public String getNewSrc() {
            return NewSrc;
        }

        public String getNewTitle() {
            return NewTitle;
        }

        public void setActivityId(int activityId) {
            ActivityId = activityId;
        }

        public void setLinkType(int linkType) {
            LinkType = linkType;
        }

        public void setNewImage(String newImage) {
            NewImage = newImage;
        }

        public void setNewSrc(String newSrc) {
            NewSrc = newSrc;
        }

        public void setNewTitle(String newTitle) {
            NewTitle = newTitle;
        }
    }
}
