/*
 * Holds a response made of a message code, an error message and one InfoBean describing an
 * activity, with plain getters and setters and no checks. The fields keep their capitalised names,
 * so anything that maps data to fields by exact name depends on those spellings.
 */
package com.telnotec.androidapp.been;

public class ActivitiesResult {
    private String MsgCode;
    private String ErrMsg;
    /**
     * Null until setInfo is called; getInfo returns it as it is, so callers must check it before
     * reading activity fields.
     */
    private InfoBean Info;

        public String getErrMsg() {
        return ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public void setInfo(InfoBean info) {
        Info = info;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    /**
     * Each value is stored and returned unchanged. BeginTime, EndTime, CreateTime and UpdateTime
     * stay raw strings that are never parsed here. The int codes such as ActivityType, JumpType,
     * TargetUser, IsShare and IsEnabled have no range check and read 0 when never set, so a zero
     * cannot be told apart from a missing value.
     */
    public static class InfoBean {
        private int ActivityId;
        private int ActivityType;
        private String Title;
        private String Description;
        private String ImageUrl;
        private String ButtonName;
        private String BeginTime;
        /**
         * Because this is a plain string, any comparison with BeginTime or with the current time
         * has to parse it first.
         */
        private String EndTime;
        private int JumpType;
        private String LinkUrl;
        private int PackageId;
        private int IsShare;
        private int IsEnabled;
        private int TargetUser;
        private String CreateTime;
        private String UpdateTime;

        public int getActivityId() {
            return ActivityId;
        }

        public int getActivityType() {
            return ActivityType;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public String getButtonName() {
            return ButtonName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getDescription() {
            return Description;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public int getIsEnabled() {
            return IsEnabled;
        }

        public int getIsShare() {
            return IsShare;
        }

        public int getJumpType() {
            return JumpType;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public int getPackageId() {
            return PackageId;
        }

        public int getTargetUser() {
            return TargetUser;
        }

        public String getTitle() {
            return Title;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setActivityId(int activityId) {
            ActivityId = activityId;
        }

        public void setActivityType(int activityType) {
            ActivityType = activityType;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public void setButtonName(String buttonName) {
            ButtonName = buttonName;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public void setIsEnabled(int isEnabled) {
            IsEnabled = isEnabled;
        }

        public void setIsShare(int isShare) {
            IsShare = isShare;
        }

        public void setJumpType(int jumpType) {
            JumpType = jumpType;
        }

        public void setLinkUrl(String linkUrl) {
            LinkUrl = linkUrl;
        }

        public void setPackageId(int packageId) {
            PackageId = packageId;
        }

        public void setTargetUser(int targetUser) {
            TargetUser = targetUser;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }
    }
}
