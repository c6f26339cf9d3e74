/*
 * Carries one class row and writes it through the content resolver to LRClass.CONTENT_URI. insert
 * stores the ids, name, order and the current TGConfig user id. update changes only name and order
 * in the row matched by serverId and that same user id. Neither method writes the id or user
 * fields.
 */
package com.telnotec.androidapp.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.telnotec.androidapp.utils.TGConfig;

public class LRClassData {

    public int id;
    public int serverId;
    public int examId;
    public int subjectId;
    public int classtypeId;
    public String name;
    public int order;
    public String user;

    /**
     * Returns the resolver's URI for the new row, or null without writing when context is null.
     */
    public Uri insert(Context context) {
        Uri ret = null;
        if (context == null) {
            return ret;
        }

        ContentValues values = new ContentValues();
        values.put(LRClass.ClassColumns.SERVER_ID, serverId);
        values.put(LRClass.ClassColumns.EXAM_ID, examId);
        values.put(LRClass.ClassColumns.SUBJECT_ID, subjectId);
        values.put(LRClass.ClassColumns.CLASSTYPE_ID, classtypeId);
        values.put(LRClass.ClassColumns.NAME, name);
        values.put(LRClass.ClassColumns.USER, TGConfig.getUserTableId());
        values.put(LRClass.ClassColumns.ORDER, order);
        ret = context.getContentResolver().insert(
                LRClass.CONTENT_URI, values);
        return ret;
    }

    /**
     * With no matching row nothing is written, and the row's other columns keep their stored
     * values.
     */
    public void update(Context context) {
        if (context == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(LRClass.ClassColumns.NAME, name);
        values.put(LRClass.ClassColumns.ORDER, order);
        context.getContentResolver().update(
                LRClass.CONTENT_URI, values,
                LRClass.ClassColumns.SERVER_ID + "=? and " + LRClass.ClassColumns.USER + "=?",
                new String[]{String.valueOf(serverId), String.valueOf(TGConfig.getUserTableId())});
    }
}
