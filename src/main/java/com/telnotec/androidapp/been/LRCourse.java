/*
 * Model for one page of lessons. It holds the total page count and that page's lessons. Each
 * lesson carries its play addresses, saved position, length, class and exam ids and replay info.
 * It also has two mutable fields: a position updated after playback and a download state set by
 * the screen.
 */
package com.telnotec.androidapp.been;

import java.util.List;

/**
 * 课时列表 (NewApp.GetClassLessonListNewOne, in LRBaseHttpObjectBean).
 */
public class LRCourse {
    /**
     * TotalPage tells the caller whether it can ask for another page; when it is missing it reads
     * as 0.
     */
    private int TotalPage;
    private List<LessonListBean> LessonList;

    public int getTotalPage() {
        return TotalPage;
    }

    public List<LessonListBean> getLessonList() {
        return LessonList;
    }

    /**
     * PlayPosition and KeShi are seconds; HFStatus "1" means a replay whose length is HFDuration.
     * downLoadStatus is the row's download state on screen.
     */
    public static class LessonListBean implements java.io.Serializable {
        private int LessonId;
        private String LessonName;
        private String BoFangUrl;
        private String TsTopUrl;
        private String HighPath;
        private String MidPath;
        private int PlayPosition;
        /**
         * KeShi is a long, whereas PlayPosition is an int.
         */
        private long KeShi;
        private int ClassId;
        private int EExamId;
        /**
         * HFDuration and HFStatus are Strings, so HFStatus is checked against the text "1", not
         * the number 1.
         */
        private String HFDuration;
        private String HFStatus;
        /**
         * This field is not in the reply and only holds the screen's state. It starts at 0 and has
         * a setter but no getter in this class.
         */
        private int downLoadStatus;

        public int getLessonId() {
            return LessonId;
        }

        public String getLessonName() {
            return LessonName;
        }

        public String getBoFangUrl() {
            return BoFangUrl;
        }

        public String getTsTopUrl() {
            return TsTopUrl;
        }

        public String getHighPath() {
            return HighPath;
        }

        public String getMidPath() {
            return MidPath;
        }

        public int getPlayPosition() {
            return PlayPosition;
        }

        /**
         * This overwrites the saved position, so isPlayed follows it straight away. For example,
         * setting 0 makes the lesson read as not played again.
         */
        public void setPlayPosition(int playPosition) {
            this.PlayPosition = playPosition;
        }

        public long getKeShi() {
            return KeShi;
        }

        public int getClassId() {
            return ClassId;
        }

        public int getEExamId() {
            return EExamId;
        }

        public String getHFDuration() {
            return HFDuration;
        }

        public String getHFStatus() {
            return HFStatus;
        }

        public void setDownLoadStatus(int downLoadStatus) {
            this.downLoadStatus = downLoadStatus;
        }

        /**
         * Only a positive position counts as played: 0 means the lesson was never started, and a
         * negative value is also treated as not played.
         */
        public boolean isPlayed() {
            return PlayPosition > 0;
        }
    }
}
