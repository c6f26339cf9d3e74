/*
 * Serves the chooseclass SQLite table through the ContentProvider interface, built the same way as
 * LRBuyCourseProvider. A static UriMatcher maps the table path to CODE_DIR and the table path plus
 * a number to CODE_ITEM. Every operation switches on that code and rejects other URIs with
 * IllegalArgumentException. The helper set in onCreate backs each read and write. The columns
 * include ids, names, download_status, download_size, total_size, local_path and the generic data0
 * to data4 slots.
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

import java.util.HashMap;

public class LRChooseClassProvider extends ContentProvider {
    public static final String TAG = "LRChooseClassProvider";
    /**
     * Filled once in the static block; URIs matching neither pattern return NO_MATCH and fall into
     * the default branch of every switch.
     */
    private static final UriMatcher sUriMatcher;

    /**
     * Identity mapping for every column; query installs it on the builder whether one row or the
     * whole table is requested.
     */
    private static HashMap<String, String> sProjectionMap;

    private static final int CODE_DIR = 1;
    private static final int CODE_ITEM = 2;
    private CourseDatabaseHelper dbHelper;

    static {
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // chooseclass/12 matches CODE_ITEM because # accepts only digits, while chooseclass/x
        // matches nothing and is rejected.
        sUriMatcher.addURI("com.telnotec.androidapp.provider.chooseclass", "chooseclass",
                CODE_DIR);
        sUriMatcher.addURI("com.telnotec.androidapp.provider.chooseclass",
                "chooseclass/#", CODE_ITEM);

        sProjectionMap = new HashMap<>();
        sProjectionMap.put("_id", "_id");
        sProjectionMap.put("server_id", "server_id");
        sProjectionMap.put("subject_id", "subject_id");
        sProjectionMap.put("class_type", "class_type");
        sProjectionMap.put("class_id", "class_id");
        sProjectionMap.put("exam_id", "exam_id");
        sProjectionMap.put("exam_name", "exam_name");
        sProjectionMap.put("lesson_name", "lesson_name");
        sProjectionMap.put("subject_name", "subject_name");
        sProjectionMap.put("class_type_name", "class_type_name");
        sProjectionMap.put("play_time", "play_time");
        sProjectionMap.put("shichang", "shichang");
        sProjectionMap.put("tstopurl", "tstopurl");
        sProjectionMap.put("download_status", "download_status");
        sProjectionMap.put("isdown", "isdown");
        sProjectionMap.put("isclick", "isclick");
        sProjectionMap.put("download_size", "download_size");
        sProjectionMap.put("total_size", "total_size");
        sProjectionMap.put("local_path",
                "local_path");
        sProjectionMap.put("user", "user");

        sProjectionMap.put("data0", "data0");
        sProjectionMap.put("data1", "data1");
        sProjectionMap.put("data2", "data2");
        sProjectionMap.put("data3", "data3");
        sProjectionMap.put("data4", "data4");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        String finalSelection;

        switch (sUriMatcher.match(uri)) {
            case CODE_DIR:
                // With a null selection this clears the whole chooseclass table.
                count = db.delete("chooseclass", selection, selectionArgs);
                break;

            case CODE_ITEM:
                // The id comes from the segment at LRChooseClass.CLASS_ID_PATH_POSITION and is
                // joined into the where clause as text, so selectionArgs bind only to the caller's
                // own placeholders.
                String rowId = uri.getPathSegments().get(LRChooseClass.CLASS_ID_PATH_POSITION);
                finalSelection = "_id = " + rowId;
                // The parentheses keep the caller's clause below the id test, so x OR y inside it
                // cannot match rows other than the one named in the URI.
                if (selection != null)
                    finalSelection += " AND (" + selection + ")";
                count = db.delete("chooseclass", finalSelection,
                        selectionArgs);
                break;

            default:
                throw new IllegalArgumentException(
                        "Unknown URI "  + uri);
        }

        // The incoming URI is notified after any delete, even one that removed nothing.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {

            case CODE_DIR:

                // The table URI reports the directory type; a single-row URI reports the item type
                // below.
                return "vnd.android.cursor.dir/vnd.zhongyewx.chooseclass";

            case CODE_ITEM:

                return "vnd.android.cursor.item/vnd.zhongyewx.chooseclass";

            default:

                throw new IllegalArgumentException(
                        "Unknown URI "  + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        ContentValues values;

        // Only the table URI accepts inserts; an item URI or an unknown URI throws before anything
        // is written.
        if (sUriMatcher.match(uri) != CODE_DIR) {
            throw new IllegalArgumentException(
                    "Unknown URI "  + uri);
        }

        // Copying leaves the caller's ContentValues unchanged when defaults are added; null input
        // gives an empty set to fill.
        if (initialValues != null)
            values = new ContentValues(initialValues);
        else
            values = new ContentValues();

        // Absent numeric columns such as the ids, class_type, play_time, download_status, isdown,
        // isclick and the two size fields default to 0. Absent text columns such as the names,
        // shichang, tstopurl, local_path, user and data0 to data4 default to the empty string. For
        // example, inserting only class_id and lesson_name stores server_id 0, download_status 0
        // and an empty local_path.
        if (values.containsKey("server_id") == false)
            values.put("server_id", 0);
        if (values.containsKey("subject_id") == false)
            values.put("subject_id", 0);
        if (values.containsKey("class_type") == false)
            values.put("class_type", 0);
        if (values.containsKey("class_id") == false)
            values.put("class_id", 0);
        if (values.containsKey("exam_id") == false)
            values.put("exam_id", 0);
        if (values.containsKey("exam_name") == false)
            values.put("exam_name", "");
        if (values.containsKey("lesson_name") == false)
            values.put("lesson_name", "");
        if (values.containsKey("subject_name") == false)
            values.put("subject_name", "");
        if (values.containsKey("class_type_name") == false)
            values.put("class_type_name", "");
        if (values.containsKey("play_time") == false)
            values.put("play_time", 0);
        if (values.containsKey("shichang") == false)
            values.put("shichang", "");
        if (values.containsKey("tstopurl") == false)
            values.put("tstopurl", "");
        if (values.containsKey("download_status") == false)
            values.put("download_status", 0);
        if (values.containsKey("isdown") == false)
            values.put("isdown", 0);
        if (values.containsKey("isclick") == false)
            values.put("isclick", 0);
        if (values.containsKey("download_size") == false)
            values.put("download_size", 0);
        if (values.containsKey("total_size") == false)
            values.put("total_size", 0);
        if (values.containsKey("local_path") == false)
            values.put("local_path", "");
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

        // Since the defaults guarantee a non-empty value set, the _id null-column argument never
        // has to produce an empty row.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowId = db.insert("chooseclass",
                "_id", values);
        // A failed insert returns -1 and ends in an SQLException. A successful one returns
        // ChooseClassContract.CONTENT_ID_URI_BASE with the new row id appended, and observers of
        // that row URI are notified.
        if (rowId > 0) {
            Uri lrChooseClassUri = ContentUris.withAppendedId(
                    ChooseClassContract.CONTENT_ID_URI_BASE, rowId);
            getContext().getContentResolver().notifyChange(lrChooseClassUri,
                    null);
            return lrChooseClassUri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public boolean onCreate() {
        // Takes the helper from the same CourseDatabaseHelper.getInstance call the buycourse
        // provider uses; each operation opens the database itself.
        dbHelper = CourseDatabaseHelper
                .getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("chooseclass");

        switch (sUriMatcher.match(uri)) {
            case CODE_DIR:

                qb.setProjectionMap(sProjectionMap);
                break;

            case CODE_ITEM:

                qb.setProjectionMap(sProjectionMap);
                // appendWhere limits an item query to one row; the builder joins it to any caller
                // selection with AND.
                qb.appendWhere("_id="
                        + uri.getPathSegments().get(LRChooseClass.CLASS_ID_PATH_POSITION));
                break;

            default:
                throw new IllegalArgumentException(
                        "Unknown URI "  + uri);
        }

        String orderBy;
        // With no order supplied, rows come back by ascending _id, unlike the buycourse provider's
        // ExamId order.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "_id asc";
        } else {
            orderBy = sortOrder;
        }

        // Reads use the readable database; delete, insert and update each open the writable one.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null,
                orderBy);

        // The cursor watches the request URI, so notifyChange calls on that URI from the write
        // methods prompt its observers to reload.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int count;
        String finalSelection;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (sUriMatcher.match(uri)) {
            case CODE_DIR:

                // Table-wide update applies the values to every row the caller's selection
                // matches, or to all rows when the selection is null.
                count = db.update("chooseclass", values, selection,
                        selectionArgs);
                break;
            case CODE_ITEM:

                String rowId = uri.getPathSegments().get(LRChooseClass.CLASS_ID_PATH_POSITION);
                // If the id segment holds 12, the base filter is _id = 12. A caller selection is
                // then appended as AND (selection), so it can only narrow the match.
                finalSelection = "_id = " + rowId;
                if (selection != null) {
                    finalSelection += " AND (" + selection + ")";
                }
                count = db.update("chooseclass", values,
                        finalSelection, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException(
                        "Unknown URI "  + uri);
        }

        // Observers of the given URI hear about the update even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
