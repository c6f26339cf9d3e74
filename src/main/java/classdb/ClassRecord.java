/*
 * Maps one class row to ContentValues and writes it through the ContentResolver at
 * ClassContract.contentUri, stamping or filtering each write with the current user's table id from
 * UserSettings.
 */
package classdb;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.telnotec.androidapp.utils.UserSettings;

public class ClassRecord {
    public int localId;
    public int serverId;
    public int subjectId;
    public int examId;
    public int classtypeId;
    public String name;
    public int orderId;
    public String iconPath;

    /**
     * Writes every field except localId and iconPath, plus the user column. Returns null for a
     * null context, otherwise whatever Uri the resolver returns for the new row.
     */
    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }

        ContentValues values = new ContentValues();
        values.put(ClassContract.ClassColumns.serverId, serverId);
        values.put(ClassContract.ClassColumns.examId, examId);
        values.put(ClassContract.ClassColumns.subjectId, subjectId);
        values.put(ClassContract.ClassColumns.classtypeId, classtypeId);
        values.put(ClassContract.ClassColumns.name, name);
        values.put(ClassContract.ClassColumns.user, UserSettings.getUserTableId());
        values.put(ClassContract.ClassColumns.orderId, orderId);

        return context.getContentResolver().insert(ClassContract.contentUri, values);
    }

    /**
     * Changes only name and orderId, on rows matching this serverId and the current user. A null
     * context makes it a no-op, and the count of updated rows is dropped.
     */
    public void update(Context context) {
        if (context == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(ClassContract.ClassColumns.name, name);
        values.put(ClassContract.ClassColumns.orderId, orderId);

        // The user value is bound as a selection argument rather than concatenated
        context.getContentResolver().update(ClassContract.contentUri, values,
                ClassContract.ClassColumns.serverId + "=" + serverId + " and " + ClassContract.ClassColumns.user + "=?",
                new String[]{String.valueOf(UserSettings.getUserTableId())});
    }
}
