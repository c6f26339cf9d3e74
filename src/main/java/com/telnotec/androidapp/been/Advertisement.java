/*
 * Holds an advertisement response: a message code, an error message and one InfoBean with image,
 * content, link and timestamp fields, all exposed through plain accessors with no checks.
 */
package com.telnotec.androidapp.been;

public class Advertisement {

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
     * Switch is a legal field name because Java keywords are case-sensitive and only the lowercase
     * switch is reserved; its int value is stored without any check.
     */
    public static class InfoBean {
        /**
         * Unlike the other fields, this one starts in lower case, so anything that maps by exact
         * field name sees it as activityId.
         */
        private int activityId;

        private String CreateTime;
        private String ImageUrl;
        private String Contents;
        /**
         * Stored and returned as a plain string, with no URL check or prefixing.
         */
        private String SpikUrl;
        private int Switch;
        private int TableId;
        private String UpdateTime;

        public int getActivityId() {
            return activityId;
        }

        public String getContents() {
            return Contents;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getImageUrl() {
            return ImageUrl;
        }


        public String getSpikUrl() {
            return SpikUrl;
        }

        public int getSwitch() {
            return Switch;
        }

        public int getTableId() {
            return TableId;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setContents(String contents) {
            Contents = contents;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }



        public void setSpikUrl(String SpikUrl) {
            this.SpikUrl = SpikUrl;
        }

        public void setSwitch(int Switch) {
            this.Switch = Switch;
        }

        public void setTableId(int TableId) {
            this.TableId = TableId;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }
    }
}
