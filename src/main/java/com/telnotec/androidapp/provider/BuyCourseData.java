/*
 * Holds one purchased-course record in public fields and writes it to the provider behind
 * BuyCourseContract.CONTENT_URI. insert and update build the same ContentValues from the fields,
 * taking the user column from UserSettings.getUserTableId() rather than from the user field.
 * update then targets the row whose server_id equals serverId and whose user equals that same id.
 * equals compares toString output, so two records are equal exactly when every field listed there
 * prints the same.
 */
package com.telnotec.androidapp.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.telnotec.androidapp.utils.UserSettings;

/**
 * 购买课程实体类
 */
public class BuyCourseData {

    /**
     * Server-side id; update pastes it into its where clause, so it must match the server_id
     * stored when the row was inserted for the current user.
     */
    public int serverId;
    /**
     * insert and update never write this field. They store UserSettings.getUserTableId() in USER
     * instead, so this field only takes part in toString and equals.
     */
    public String user;

    public int examId; // 资格证编号
    public String examName; // 资格证名称
    public String subjectId; // 科目编号
    public String subjectName; // 科目名称
    public String classId; // 班号
    public String className; // 班名称
    public String directoryId; // 节号
    public String directoryName; // 节名称
    public int type; // 播放类型
    public static final int STATE_FIRST = 1; // 第一次播放
    public static final int STATE_SECOND = 2; // 再次播放

    /**
     * insert所需要的Content
     */
    public Uri insert(Context context) {
        // A null Context gives no ContentResolver, so nothing is inserted and null is returned.
        if (context == null) {
            return null;
        }
        // int fields go in as Integer values, and String fields go in as they stand, null
        // included.
        ContentValues args = new ContentValues();
        args.put(BuyCourseContract.BuyCourseColumns.SERVER_ID, serverId);
        args.put(BuyCourseContract.BuyCourseColumns.USER, UserSettings.getUserTableId());

        args.put(BuyCourseContract.BuyCourseColumns.CLASS_ID, classId);
        args.put(BuyCourseContract.BuyCourseColumns.CLASS_NAME, className);
        args.put(BuyCourseContract.BuyCourseColumns.DIRECTORY_ID, directoryId);
        args.put(BuyCourseContract.BuyCourseColumns.DIRECTORY_NAME, directoryName);
        args.put(BuyCourseContract.BuyCourseColumns.EXAM_ID, examId);
        args.put(BuyCourseContract.BuyCourseColumns.EXAM_NAME, examName);
        args.put(BuyCourseContract.BuyCourseColumns.SUBJECT_ID, subjectId);
        args.put(BuyCourseContract.BuyCourseColumns.SUBJECT_NAME, subjectName);
        args.put(BuyCourseContract.BuyCourseColumns.TYPE, type);

        // Returns the URI that the provider registered for BuyCourseContract.AUTHORITY gives for
        // the new row.
        return context.getContentResolver()
                .insert(BuyCourseContract.CONTENT_URI, args);
    }

    /**
     * update_data所需要的Content
     */
    public void update(Context context) {
        // A null Context means nothing is written, and the method returns without any signal.
        if (context == null) {
            return;
        }
        ContentValues args = new ContentValues();
        args.put(BuyCourseContract.BuyCourseColumns.SERVER_ID, serverId);
        args.put(BuyCourseContract.BuyCourseColumns.USER, UserSettings.getUserTableId());

        args.put(BuyCourseContract.BuyCourseColumns.CLASS_ID, classId);
        args.put(BuyCourseContract.BuyCourseColumns.CLASS_NAME, className);
        args.put(BuyCourseContract.BuyCourseColumns.DIRECTORY_ID, directoryId);
        args.put(BuyCourseContract.BuyCourseColumns.DIRECTORY_NAME, directoryName);
        args.put(BuyCourseContract.BuyCourseColumns.EXAM_ID, examId);
        args.put(BuyCourseContract.BuyCourseColumns.EXAM_NAME, examName);
        args.put(BuyCourseContract.BuyCourseColumns.SUBJECT_ID, subjectId);
        args.put(BuyCourseContract.BuyCourseColumns.SUBJECT_NAME, subjectName);
        args.put(BuyCourseContract.BuyCourseColumns.TYPE, type);

        // serverId is written into the clause as a number: serverId 42 gives "server_id=42 and
        // user=?", with the user table id bound to the single placeholder. The count of updated
        // rows is discarded.
        context.getContentResolver().update(
                BuyCourseContract.CONTENT_URI, args,
                BuyCourseContract.BuyCourseColumns.SERVER_ID + "=" + serverId
                        + " and " + BuyCourseContract.BuyCourseColumns.USER + "=?",
                new String[] { String.valueOf(UserSettings.getUserTableId()) });
    }

    /**
     * Equality rests on the full toString text, so records that differ in any printed field, for
     * example type 1 against type 2, are not equal.
     */
    public boolean equals(Object o) {
        if (o instanceof BuyCourseData) {
            BuyCourseData other = (BuyCourseData) o;
            return toString().equals(other.toString());
        }
        return false;
    }

    /**
     * Lists the fields in a fixed order after the "LRBuyCourseData{" prefix; equals depends on
     * this text, so adding or removing a field here also changes equality.
     */
    public String toString() {
        return "LRBuyCourseData{" + "serverId=" + serverId + ", user='" + user
                + '\'' + ", classId='" + classId + '\'' + ", className='"
                + className + '\'' + ", directoryId='" + directoryId + '\''
                + ", directoryName='" + directoryName + '\'' + ", examId="
                + examId + ", examName='" + examName + '\'' + ", subjectId='"
                + subjectId + '\'' + ", subjectName='" + subjectName + '\''
                + ", type=" + type + '}';
    }
}
