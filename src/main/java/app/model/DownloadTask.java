package app.model;

/**
 * 播放时长记录: the watch time of one video waiting for upload, one row of the "playtime" table
 * (PlayTimeDao).
 */
public class DownloadTask {
    private String videoId;
    private String classId;
    private long playTime;
    private long totalTime;
    private int videoType;
    private long recordTime;

    public DownloadTask(String videoId, String classId, long playTime, long totalTime, int videoType, long recordTime) {
        this.videoId = videoId;
        this.classId = classId;
        this.playTime = playTime;
        this.totalTime = totalTime;
        this.videoType = videoType;
        this.recordTime = recordTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getClassId() {
        return classId;
    }

    public long getPlayTime() {
        return playTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public int getVideoType() {
        return videoType;
    }

    public long getRecordTime() {
        return recordTime;
    }
}
