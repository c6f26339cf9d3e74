/*
 * Carries one chosen-class row, including download progress and quality paths, and writes it
 * through the content resolver to LRChooseClass.CONTENT_URI. insert stores the full record,
 * download state included. update rewrites only the descriptive and path columns of the row
 * matched by serverId and the current user id from TGConfig. Some fields, such as voiceStronger
 * and downQuality, are kept only in memory and never written.
 */
package com.telnotec.androidapp.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.telnotec.androidapp.utils.TGConfig;

public class LRChooseClassData {
    /**
     * The six download states run from 0 to 5, and downloadStatus starts at 0, which is
     * STATUS_NORMAL.
     */
    public static final int STATUS_NORMAL = 0;// 默认状态：已删除
    public static final int STATUS_DOWNLOADING = 1;// 已开始下载，但尚未完成
    public static final int STATUS_PAUSE = 2;// 已暂停
    public static final int STATUS_PADDING = 3;// 已加入下载序列，尚未下载
    public static final int STATUS_DONE = 4;// 下载完成
    public static final int STATUS_DOWN = 5;
    public int serverId;
    public int subjectId;
    public int classType;
    public int classId;
    public int examId;
    public String examName;
    public String lessonName;
    public String subjectName;
    public String classTypeName;
    public int playTime;
    public String tsTopUrl;//TS解码的url
    public String user;
    public String localPath;//缓存的视频链接
    public String shiChang;//上课时长
    public int voiceStronger;//音视频强弱
    public int downloadStatus = 0;//下载状态
    /**
     * Both sizes start at 0; insert writes them to DOWNLOAD_SIZE and TOTAL_SIZE, and update never
     * does.
     */
    public long downloadSize = 0;
    public long totalSize = 0;
    public int isDown; //是否下载
    public int isClick;//是否点击
    /**
     * Written to DATA0, just as midPath and highPath are written to DATA1 and DATA2.
     */
    public String shouCangId;
    public String midPath;
    public String highPath;
    public String downQuality;


    /**
     * Returns the resolver's URI for the new row, or null without writing when context is null.
     * The user column here takes the user field exactly as the caller set it.
     */
    public Uri insert(Context context) {
        Uri ret = null;
        if (context == null) {
            return ret;
        }

        ContentValues values = new ContentValues();
        values.put(LRChooseClass.ChooseClassColumns.SERVER_ID, serverId);
        values.put(LRChooseClass.ChooseClassColumns.SUBJECT_ID, subjectId);
        values.put(LRChooseClass.ChooseClassColumns.CLASS_TYPE, classType);
        values.put(LRChooseClass.ChooseClassColumns.CLASS_ID, classId);
        values.put(LRChooseClass.ChooseClassColumns.EXAM_ID, examId);
        values.put(LRChooseClass.ChooseClassColumns.EXAM_NAME, examName);
        values.put(LRChooseClass.ChooseClassColumns.LESSON_NAME, lessonName);
        values.put(LRChooseClass.ChooseClassColumns.SUBJECT_NAME, subjectName);
        values.put(LRChooseClass.ChooseClassColumns.CLASS_TYPE_NAME, classTypeName);
        values.put(LRChooseClass.ChooseClassColumns.PLAY_TIME, playTime);
        values.put(LRChooseClass.ChooseClassColumns.SHICHANG, shiChang);
        values.put(LRChooseClass.ChooseClassColumns.TSTOPURL, tsTopUrl);
        values.put(LRChooseClass.ChooseClassColumns.USER, user);
        values.put(LRChooseClass.ChooseClassColumns.DOWNLOAD_STATUS, downloadStatus);
        values.put(LRChooseClass.ChooseClassColumns.ISDOWN, isDown);
        values.put(LRChooseClass.ChooseClassColumns.ISCLICK, isClick);
        values.put(LRChooseClass.ChooseClassColumns.DOWNLOAD_SIZE, downloadSize);
        values.put(LRChooseClass.ChooseClassColumns.TOTAL_SIZE, totalSize);
        values.put(LRChooseClass.ChooseClassColumns.LOCAL_PATH, localPath);
        values.put(LRChooseClass.ChooseClassColumns.DATA0, shouCangId);
        values.put(LRChooseClass.ChooseClassColumns.DATA1, midPath);
        values.put(LRChooseClass.ChooseClassColumns.DATA2, highPath);
        ret = context.getContentResolver().insert(
                LRChooseClass.CONTENT_URI, values);
        return ret;
    }

    /**
     * Download status, isDown, isClick, both sizes and localPath are left out, so an update keeps
     * the stored download progress intact.
     */
    public void update(Context context) {
        if (context == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(LRChooseClass.ChooseClassColumns.SERVER_ID, serverId);
        values.put(LRChooseClass.ChooseClassColumns.SUBJECT_ID, subjectId);
        values.put(LRChooseClass.ChooseClassColumns.CLASS_TYPE, classType);
        values.put(LRChooseClass.ChooseClassColumns.CLASS_ID, classId);
        values.put(LRChooseClass.ChooseClassColumns.EXAM_ID, examId);
        values.put(LRChooseClass.ChooseClassColumns.EXAM_NAME, examName);
        values.put(LRChooseClass.ChooseClassColumns.LESSON_NAME, lessonName);
        values.put(LRChooseClass.ChooseClassColumns.SUBJECT_NAME, subjectName);
        values.put(LRChooseClass.ChooseClassColumns.CLASS_TYPE_NAME, classTypeName);
        values.put(LRChooseClass.ChooseClassColumns.PLAY_TIME, playTime);
        values.put(LRChooseClass.ChooseClassColumns.SHICHANG, shiChang);
        values.put(LRChooseClass.ChooseClassColumns.TSTOPURL, tsTopUrl);
        values.put(LRChooseClass.ChooseClassColumns.DATA0, shouCangId);
        values.put(LRChooseClass.ChooseClassColumns.DATA1, midPath);
        values.put(LRChooseClass.ChooseClassColumns.DATA2, highPath);
        // The user column is set from the field, while rows are selected by the TGConfig user id;
        // with no matching row nothing is written.
        values.put(LRChooseClass.ChooseClassColumns.USER, user);
        // For serverId 12 the selection arguments are "12" and the current user id as text.
        context.getContentResolver().update(
                LRChooseClass.CONTENT_URI, values,
                LRChooseClass.ChooseClassColumns.SERVER_ID + "=? and " + LRChooseClass.ChooseClassColumns.USER + "=?",
                new String[]{String.valueOf(serverId), String.valueOf(TGConfig.getUserTableId())});
    }
}
