/*
 * Holds a nested lesson listing. The outer object carries Result and UserTableId plus a list of
 * LessonDataBean groups. Each group names an exam by ExamId and ExamName and owns a list of
 * LessonListBean entries with per-lesson links, size, progress and date. All three classes
 * implement Serializable, so a whole tree can be written with Java serialization as long as the
 * List objects placed in it are serializable too. No class declares serialVersionUID, so adding,
 * removing or retyping a field changes the computed one, and previously serialized copies then
 * fail to read back.
 */
package com.telnotec.androidapp.been;

import java.io.Serializable;
import java.util.List;

public class LRLectureBean implements Serializable {

    /**
     * The outer fields are public with no accessors, while the nested classes keep theirs private
     * behind getters and setters, so at this level callers read and write the fields directly.
     */
    public String Result;
    public String UserTableId;
    public List<LessonDataBean> LessonData;

    public static class LessonDataBean implements Serializable {
        private int ExamId;
        private String ExamName;
        private List<LessonListBean> LessonList;

        public int getExamId() {
            return ExamId;
        }

        public void setExamId(int examId) {
            ExamId = examId;
        }

        public String getExamName() {
            return ExamName;
        }

        public void setExamName(String examName) {
            ExamName = examName;
        }

        public List<LessonListBean> getLessonList() {
            return LessonList;
        }

        public void setLessonList(List<LessonListBean> lessonList) {
            LessonList = lessonList;
        }

        }

    /**
     * Static nested, so it can be created without an enclosing LRLectureBean. Every value here,
     * TotalSize and PlayPosition included, is kept as a String, so callers must parse it before
     * doing any arithmetic.
     */
    public static class LessonListBean implements Serializable {
        private int LessonId;
        private String LessonName;

        private String BoFangUrl;
        private String HighPath;// 高清播放链接
        private String MidPath;// 标清播放链接
        private String TSTopUrl;// 图片链接
        private String TotalSize;// 视频大小
        private String PlayPosition;// 播放进度
        private String LearnDate;// 学习日期


        public int getLessonId() {
            return LessonId;
        }

        public void setLessonId(int lessonId) {
            LessonId = lessonId;
        }

        public String getLessonName() {
            return LessonName;
        }

        public void setLessonName(String lessonName) {
            LessonName = lessonName;
        }

        public String getBoFangUrl() {
            return BoFangUrl;
        }

        public void setBoFangUrl(String boFangUrl) {
            BoFangUrl = boFangUrl;
        }

        public String getHighPath() {
            return HighPath;
        }

        public void setHighPath(String highPath) {
            HighPath = highPath;
        }

        public String getMidPath() {
            return MidPath;
        }

        public void setMidPath(String midPath) {
            MidPath = midPath;
        }

        public String getTSTopUrl() {
            return TSTopUrl;
        }

        public void setTSTopUrl(String TSTopUrl) {
            this.TSTopUrl = TSTopUrl;
        }

        public String getTotalSize() {
            return TotalSize;
        }

        public void setTotalSize(String totalSize) {
            TotalSize = totalSize;
        }
        public String getLearnDate() {
            return LearnDate;
        }

        public void setLearnDate(String learnDate) {
            LearnDate = learnDate;
        }
        public String getPlayPosition() {
            return PlayPosition;
        }

        public void setPlayPosition(String playPosition) {
            PlayPosition = playPosition;
        }

    }
}
