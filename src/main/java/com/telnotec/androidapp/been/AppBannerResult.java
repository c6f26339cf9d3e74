/*
 * Model for the free-course list served by the banner endpoint. Each entry carries a title,
 * remark, learner count, tags and teacher images. There are no setters, so the values only come
 * from parsing the reply.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 免费课程列表 (api/AppBanner).
 */
public class AppBannerResult {
    private List<InfoBean> Info;

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        private int AppBannerId;
        private String Title;
        private String Remark;
        /**
         * This is an int flag, not a boolean, so its meaning depends on the value the server
         * sends.
         */
        private int IsShowUpdate;
        private int LearnCount;
        private List<String> Tags;
        /**
         * There is a single teacher image URL here and a list of URLs below; the two are separate
         * fields, and either may be absent.
         */
        private String TeacherUrl;
        private List<String> TeacherUrls;

        public int getAppBannerId() {
            return AppBannerId;
        }

        public String getTitle() {
            return Title;
        }

        public String getRemark() {
            return Remark;
        }

        public int getIsShowUpdate() {
            return IsShowUpdate;
        }

        public int getLearnCount() {
            return LearnCount;
        }

        public List<String> getTags() {
            return Tags;
        }

        public String getTeacherUrl() {
            return TeacherUrl;
        }

        public List<String> getTeacherUrls() {
            return TeacherUrls;
        }
    }
}
