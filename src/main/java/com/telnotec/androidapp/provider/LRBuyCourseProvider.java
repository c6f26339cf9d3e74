/*
 * Exposes the buycourse SQLite table through the ContentProvider interface. A static UriMatcher
 * sorts each URI into either the whole table or one numeric row, and query, insert, update, delete
 * and getType all switch on that code. Each of them throws IllegalArgumentException for any other
 * URI. onCreate sets the dbHelper that every data method opens. Writes notify the ContentResolver
 * so that cursors registered by query can refresh.
 */
package com.telnotec.androidapp.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class LRBuyCourseProvider extends ContentProvider {
    public static final String TAG = "LRBuyCourseProvider";
    /**
     * Built once in the static block; a URI that fits neither pattern matches as NO_MATCH and
     * reaches each switch's default branch.
     */
    private static final UriMatcher sUriMatcher;

    /**
     * Maps each column name a caller may request to itself; query installs it on the
     * SQLiteQueryBuilder for both match codes.
     */
    private static HashMap<String, String> sProjectionMap;

    private static final int CODE_DIR = 1;
    private static final int CODE_ITEM = 2;

    private CourseDatabaseHelper dbHelper;

    static {
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The # wildcard matches only a digit segment, so buycourse/7 takes the item case while
        // buycourse/abc matches nothing.
        sUriMatcher.addURI("com.telnotec.androidapp.provider.LRBuyCourse", "buycourse",
                CODE_DIR);
        sUriMatcher.addURI("com.telnotec.androidapp.provider.LRBuyCourse",
                "buycourse/#", CODE_ITEM);

        sProjectionMap = new HashMap<>();
        sProjectionMap.put("_id", "_id");
        sProjectionMap.put("server_id", "server_id");
        sProjectionMap.put("ClassId", "ClassId");
        sProjectionMap.put("ClassName", "ClassName");
        sProjectionMap.put("DirectoryId", "DirectoryId");
        sProjectionMap.put("DirectoryName", "DirectoryName");
        sProjectionMap.put("ExamId", "ExamId");
        sProjectionMap.put("ExamName", "ExamName");
        sProjectionMap.put("SubjectId", "SubjectId");
        sProjectionMap.put("SubjectName", "SubjectName");
        sProjectionMap.put("type", "type");
        sProjectionMap.put("user", "user");

        // The generic data0 to data4 columns are mapped like the named ones, so query resolves
        // them the same way.
        sProjectionMap.put("data0", "data0");
        sProjectionMap.put("data1", "data1");
        sProjectionMap.put("data2", "data2");
        sProjectionMap.put("data3", "data3");
        sProjectionMap.put("data4", "data4");
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        String finalSelection;

        switch (sUriMatcher.match(uri)) {
            case CODE_DIR:
                // Table-wide delete passes the caller's selection through unchanged; a null
                // selection removes every row.
                count = db.delete("buycourse", selection, selectionArgs);
                break;

            case CODE_ITEM:
                // The row id is read from the path segment at LRBuyCourse.ID_PATH_POSITION; if
                // that segment holds 7, the filter starts as _id = 7. The id goes in as literal
                // text, so the caller's selectionArgs still line up with its own placeholders.
                String rowId = uri.getPathSegments().get(LRBuyCourse.ID_PATH_POSITION);
                finalSelection = "_id = " + rowId;
                // Parentheses keep an OR in the caller's clause from widening the match: the
                // result is _id = 7 AND (a OR b), not _id = 7 AND a OR b.
                if (selection != null)
                    finalSelection += " AND (" + selection + ")";
                count = db.delete("buycourse", finalSelection,
                        selectionArgs);
                break;

            default:
                throw new IllegalArgumentException(
                        "Unknown URI "  + uri);
        }

        // Observers of the exact URI passed in are notified even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        switch (sUriMatcher.match(uri)) {

            case CODE_DIR:

                return "vnd.android.cursor.dir/vnd.zhongyewx.buycourse";

            case CODE_ITEM:

                return "vnd.android.cursor.item/vnd.zhongyewx.buycourse";

            default:

                throw new IllegalArgumentException(
                        "Unknown URI "  + uri);
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues initialValues) {
        ContentValues values;

        // Rows can only be inserted at the table URI; an item URI throws before anything is
        // written.
        if (sUriMatcher.match(uri) != CODE_DIR) {
            throw new IllegalArgumentException(
                    "Unknown URI "  + uri);
        }

        // The values are copied so the defaults below leave the caller's object unchanged; a null
        // argument starts from an empty set.
        if (initialValues != null)
            values = new ContentValues(initialValues);
        else
            values = new ContentValues();

        // Each omitted column gets a default: 0 for server_id, ExamId and type, and the empty
        // string for the others. A key already present keeps its value, even a null one.
        if (values.containsKey("server_id") == false)
            values.put("server_id", 0);
        if (values.containsKey("ClassId") == false)
            values.put("ClassId", "");
        if (values.containsKey("ClassName") == false)
            values.put("ClassName", "");
        if (values.containsKey("DirectoryId") == false)
            values.put("DirectoryId", "");
        if (values.containsKey("DirectoryName") == false)
            values.put("DirectoryName", "");
        if (values.containsKey("ExamId") == false)
            values.put("ExamId", 0);
        if (values.containsKey("ExamName") == false)
            values.put("ExamName", "");
        if (values.containsKey("SubjectId") == false)
            values.put("SubjectId", "");
        if (values.containsKey("SubjectName") == false)
            values.put("SubjectName", "");
        if (values.containsKey("type") == false)
            values.put("type", 0);
        if (values.containsKey("user") == false)
            values.put("user", "");

        if (values.containsKey("data0") == false)
            values.put("data0", "");
        if (values.containsKey("data1") == false)
            values.put("data1", "");
        if (values.containsKey("data2") == false)
            values.put("data2", "");
        if (values.containsKey("data3") == false)
            values.put("data3", "");
        if (values.containsKey("data4") == false)
            values.put("data4", "");

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Because the defaults always fill the value set, the _id null-column argument is never
        // needed to insert an empty row.
        long rowId = db.insert("buycourse",
                "_id", values);
        // SQLiteDatabase.insert returns -1 on failure, which ends in an SQLException. On success
        // the new id is appended to BuyCourseContract.CONTENT_ID_URI_BASE, and that URI, not the
        // one passed in, is notified and returned.
        if (rowId > 0) {
            Uri buyCourseUri = ContentUris.withAppendedId(
                    BuyCourseContract.CONTENT_ID_URI_BASE, rowId);
            getContext().getContentResolver().notifyChange(buyCourseUri, null);
            return buyCourseUri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public boolean onCreate() {
        // Only fetches the helper; no database is opened until a data method asks for a writable
        // or readable one.
        dbHelper = CourseDatabaseHelper
                .getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("buycourse");

        switch (sUriMatcher.match(uri)) {
            case CODE_DIR:
                qb.setProjectionMap(sProjectionMap);
                break;

            case CODE_ITEM:
                qb.setProjectionMap(sProjectionMap);
                // For an item URI the row filter goes in through appendWhere, and the builder
                // joins it to any caller selection with AND.
                qb.appendWhere("_id="
                        + uri.getPathSegments().get(LRBuyCourse.ID_PATH_POSITION));
                break;

            default:
                throw new IllegalArgumentException(
                        "Unknown URI "  + uri);
        }

        String orderBy;
        // A null or empty sortOrder falls back to ascending ExamId.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "ExamId asc";
        } else {
            orderBy = sortOrder;
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null,
                orderBy);

        // Registers the cursor on the request URI so that a later notifyChange on that URI tells
        // its holders to re-query.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        String finalSelection;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (sUriMatcher.match(uri)) {
            case CODE_DIR:
                // As in delete, the table-wide case uses the caller's selection as it is, and a
                // null selection updates every row.
                count = db.update("buycourse", values, selection,
                        selectionArgs);
                break;
            case CODE_ITEM:

                // This uses the same item filter as delete: the id from the path, ANDed with the
                // parenthesised caller selection.
                String rowId = uri.getPathSegments().get(LRBuyCourse.ID_PATH_POSITION);
                finalSelection = "_id = " + rowId;
                if (selection != null) {
                    finalSelection += " AND (" + selection + ")";
                }
                count = db.update("buycourse", values,
                        finalSelection, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException(
                        "Unknown URI "  + uri);
        }

        // Notification follows the update whether or not any row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
