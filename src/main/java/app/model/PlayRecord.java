package app.model;

/**
 * 点播记录: the last play state of one class, one row of the "dianbo" table (DianboDao).
 * Times are as the player reports them; isShare is a 0/1 flag.
 */
public class PlayRecord {
    private String classId;
    private String lessonId;
    private long playTime;
    private long totalTime;
    private int isShare;
    private long playPosition;

    public PlayRecord(String classId, String lessonId, long playTime, long totalTime, int isShare, long playPosition) {
        this.classId = classId;
        this.lessonId = lessonId;
        this.playTime = playTime;
        this.totalTime = totalTime;
        this.isShare = isShare;
        this.playPosition = playPosition;
    }

    public String getClassId() {
        return classId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public long getPlayTime() {
        return playTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public int getIsShare() {
        return isShare;
    }

    public long getPlayPosition() {
        return playPosition;
    }
}
