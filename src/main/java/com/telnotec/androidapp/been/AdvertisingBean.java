/*
 * Holds an advertising response: a message code, an error message and one InfoBean with title,
 * source, image, link and id fields. The values pass through getters and setters with no
 * validation or conversion.
 */
package com.telnotec.androidapp.been;

//广告Bean
public class AdvertisingBean {

    private String ErrMsg;
    private InfoBean Info;
    private String MsgCode;

    public String getErrMsg() {
        return ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    /**
     * Only activityId of the eleven fields starts in lower case, so a mapper that matches exact
     * field names sees that spelling. String fields read null and int fields read 0 until they are
     * set, so a zero ExamId or TableId cannot be told apart from an absent one.
     */
    public static class InfoBean {
        private int activityId;
        private int LinkType;
        private int IsShare;
        private String NewTitle;
        private String NewSrc;
        /**
         * The image address is kept as given, with no prefixing; whether it is absolute or
         * relative is left to the caller.
         */
        private String NewImage;//图片url
        private int NewsType;
        private int ExamId;
        private int TableId;
        private String UpdateTime;
        private int UpdateUserTableId;

        public int getActivityId() {
            return activityId;
        }

        public int getExamId() {
            return ExamId;
        }

        public int getIsShare() {
            return IsShare;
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

        public int getNewsType() {
            return NewsType;
        }

        public int getTableId() {
            return TableId;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public int getUpdateUserTableId() {
            return UpdateUserTableId;
        }
        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setExamId(int examId) {
            ExamId = examId;
        }

        public void setIsShare(int isShare) {
            IsShare = isShare;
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
        public void setNewsType(int newsType) {
            NewsType = newsType;
        }

        public void setTableId(int tableId) {
            TableId = tableId;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public void setUpdateUserTableId(int updateUserTableId) {
            UpdateUserTableId = updateUserTableId;
        }
    }
}
