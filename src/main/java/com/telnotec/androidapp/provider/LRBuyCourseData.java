/*
 * Carries one bought-course row and writes it through the content resolver to
 * LRBuyCourse.CONTENT_URI. insert adds a new row, while update rewrites the row whose server id
 * and owner match this object's serverId and the current user id from TGConfig. Both methods build
 * the same column set, and both take the owner from TGConfig rather than from the user field.
 * Equality compares the full toString text, so two records are equal exactly when every listed
 * field renders the same.
 */
package com.telnotec.androidapp.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.telnotec.androidapp.utils.TGConfig;

public class LRBuyCourseData {

    public static final int TYPE_COURSE = 1;
    public static final int TYPE_GANXINQU = 2;


    public int serverId;
    public String user;
    public String classId;
    public String className;
    public String directoryId;
    public String directoryName;
    public int examId;
    public String examName;
    public String subjectId;
    public String subjectName;
    //1代表章节练习，2代表感兴趣
    public int type;


    /**
     * Returns the URI the resolver gives back for the new row, or null without writing when
     * context is null. No lookup for an existing row with the same server id is made first.
     */
    public Uri insert(Context context) {
        Uri ret = null;
        if (context == null) {
            return ret;
        }

        ContentValues values = new ContentValues();
        values.put(LRBuyCourse.Columns.SERVER_ID, serverId);
        values.put(LRBuyCourse.Columns.USER, TGConfig.getUserTableId());
        values.put(LRBuyCourse.Columns.CLASS_ID, classId);
        values.put(LRBuyCourse.Columns.CLASS_NAME, className);
        values.put(LRBuyCourse.Columns.DIRECTORY_ID, directoryId);
        values.put(LRBuyCourse.Columns.DIRECTORY_NAME, directoryName);
        values.put(LRBuyCourse.Columns.EXAM_ID, examId);
        values.put(LRBuyCourse.Columns.EXAM_NAME, examName);
        values.put(LRBuyCourse.Columns.SUBJECT_ID, subjectId);
        values.put(LRBuyCourse.Columns.SUBJECT_NAME, subjectName);
        values.put(LRBuyCourse.Columns.TYPE, type);
        ret = context.getContentResolver().insert(
                LRBuyCourse.CONTENT_URI, values);
        return ret;
    }

    /**
     * Matches rows on serverId and the TGConfig user id, so for serverId 42 the selection
     * arguments are "42" and that id as text. When no row matches, nothing changes and no row is
     * added; the affected-row count is discarded.
     */
    public void update(Context context) {
        if (context == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(LRBuyCourse.Columns.SERVER_ID, serverId);
        values.put(LRBuyCourse.Columns.USER, TGConfig.getUserTableId());
        values.put(LRBuyCourse.Columns.CLASS_ID, classId);
        values.put(LRBuyCourse.Columns.CLASS_NAME, className);
        values.put(LRBuyCourse.Columns.DIRECTORY_ID, directoryId);
        values.put(LRBuyCourse.Columns.DIRECTORY_NAME, directoryName);
        values.put(LRBuyCourse.Columns.EXAM_ID, examId);
        values.put(LRBuyCourse.Columns.EXAM_NAME, examName);
        values.put(LRBuyCourse.Columns.SUBJECT_ID, subjectId);
        values.put(LRBuyCourse.Columns.SUBJECT_NAME, subjectName);
        values.put(LRBuyCourse.Columns.TYPE, type);
        context.getContentResolver().update(
                LRBuyCourse.CONTENT_URI, values,
                LRBuyCourse.Columns.SERVER_ID + "=? and " + LRBuyCourse.Columns.USER + "=?",
                new String[]{String.valueOf(serverId), String.valueOf(TGConfig.getUserTableId())});
    }

    @Override
    public String toString() {
        return "LRBuyCourseData{" +
                "serverId=" + serverId +
                ", user='" + user + '\'' +
                ", classId='" + classId + '\'' +
                ", className='" + className + '\'' +
                ", directoryId='" + directoryId + '\'' +
                ", directoryName='" + directoryName + '\'' +
                ", examId=" + examId +
                ", examName='" + examName + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof LRBuyCourseData){
            LRBuyCourseData lrBuyCourseData = (LRBuyCourseData) obj;

            // Any field difference changes the text, so two records that are alike except for type
            // 1 versus 2 are unequal. An argument that is not an LRBuyCourseData, null included,
            // returns false.
            if(toString().equals(lrBuyCourseData.toString())){
                return true;
            }
        }

        return false;
    }
}
