/*
 * Builds a learning-record request with a user id, an auth key, app type 3, an operation type, the
 * device serial and a list of lesson play records. The two constructors differ. The one taking
 * user data sets OpType to 2. The other leaves the user fields unset and sets OpType to 1.
 */
package com.telnotec.androidapp.been;

import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class UserLearnRequest {

    private int UserId;
    private String UserAuthKey;
    private int AppType;
    /**
     * The initial 0 is always replaced, since both constructors assign 1 or 2.
     */
    private int OpType = 0;
    private String DeviceId;
    private List<ListBean> info;

    public UserLearnRequest(String userId, String userAuthKey, List<ListBean> info) {
        // A null or empty userId leaves UserId at 0. A non-numeric string makes Integer.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(userId))
            this.UserId = Integer.valueOf(userId);
        this.UserAuthKey = userAuthKey;
        this.AppType = 3;
        this.OpType = 2;
        this.info = info;
        this.DeviceId = Build.SERIAL;
    }

    public int getAppType() {
        return AppType;
    }

    public String getUserAuthKey() {
        return UserAuthKey;
    }

    public int getUserId() {
        return UserId;
    }

    public void setAppType(int appType) {
        AppType = appType;
    }

    public void setUserAuthKey(String userAuthKey) {
        UserAuthKey = userAuthKey;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }


    /**
     * Leaves UserId at 0 and UserAuthKey null.
     */
    public UserLearnRequest(List<ListBean> info) {
        this.AppType = 3;
        this.OpType = 1;
        this.info = info;
        this.DeviceId = Build.SERIAL;
    }

    public static class ListBean {
        private String LessonId;
        private int TotalLength;
        private int PlayLength;
        private long LastPlayTime;
        private int Type;

        // lengths and time are given in milliseconds and kept in seconds
        public ListBean(String lessonId, int totalLength, int playLength, long lastPlayTime, int type) {
            LessonId = lessonId;
            // Integer division truncates: 2500 ms becomes 2 s and 999 ms becomes 0. LastPlayTime
            // stays a long, so large millisecond values keep their range.
            TotalLength = totalLength / 1000;
            PlayLength = playLength / 1000;
            LastPlayTime = lastPlayTime / 1000;
            this.Type = type;
        }

        public long getLastPlayTime() {
            return LastPlayTime;
        }

        public String getLessonId() {
            return LessonId;
        }

        public int getPlayLength() {
            return PlayLength;
        }

        public int getTotalLength() {
            return TotalLength;
        }

        /**
         * The setters store values as given, without the division the constructor applies, so pass
         * seconds here.
         */
        public void setLastPlayTime(long lastPlayTime) {
            LastPlayTime = lastPlayTime;
        }

        public void setLessonId(String lessonId) {
            LessonId = lessonId;
        }

        public void setPlayLength(int playLength) {
            PlayLength = playLength;
        }

        public void setTotalLength(int totalLength) {
            TotalLength = totalLength;
        }
    }
}
