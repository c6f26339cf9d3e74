/*
 * Serves the course table through a ContentProvider. A static UriMatcher sorts URIs into the whole
 * table (PATH) or a single row (PATH/#), each CRUD method branches on that code, and anything else
 * throws IllegalArgumentException. onCreate must run first because it creates the DatabaseHelper
 * that every other method opens the database from. insert fills every omitted column with 0 or an
 * empty string, and query limits requested columns to a fixed projection map and falls back to
 * CourseContract.DEFAULT_SORT_ORDER. Each write that completes notifies observers.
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

import com.telnotec.androidapp.provider.CourseContract.CourseColumns;

import app.data.DatabaseHelper;

import java.util.HashMap;

/**
 * 原子课程表
 */
public class LRCourseProvider extends ContentProvider {

    public static final String TAG = "LRCourseProvider";

    /**
     * Assigned in onCreate; the other methods dereference it without a check.
     */
    private DatabaseHelper mDatabaseHelper;

    private static final UriMatcher sUriMatcher;
    /**
     * Codes returned by sUriMatcher; an unregistered URI yields UriMatcher.NO_MATCH and reaches
     * the default branches.
     */
    private static final int MATCH_COURSES = 1;
    private static final int MATCH_COURSE_ID = 2;

    /**
     * Maps each column a caller may request to the same name. Once this map is set on
     * SQLiteQueryBuilder, a projection naming any other column throws IllegalArgumentException,
     * and a null projection selects every mapped column.
     */
    private static HashMap<String, String> sProjectionMap;

    static {
        // NO_MATCH is the root code, so URIs that match no added pattern return -1.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(CourseContract.AUTHORITY, CourseContract.PATH, MATCH_COURSES);
        // "#" accepts only a numeric segment: course/12 maps to MATCH_COURSE_ID, while course/abc
        // matches nothing.
        sUriMatcher.addURI(CourseContract.AUTHORITY, CourseContract.PATH + "/#", MATCH_COURSE_ID);

        sProjectionMap = new HashMap<String, String>();
        sProjectionMap.put(CourseContract.CourseColumns._ID, CourseContract.CourseColumns._ID);
        sProjectionMap.put(CourseContract.CourseColumns.SERVER_ID, CourseContract.CourseColumns.SERVER_ID);
        sProjectionMap.put(CourseContract.CourseColumns.USER, CourseContract.CourseColumns.USER);
        sProjectionMap.put(CourseContract.CourseColumns.EXAM_ID, CourseContract.CourseColumns.EXAM_ID);
        sProjectionMap.put(CourseContract.CourseColumns.SUBJECT_ID, CourseContract.CourseColumns.SUBJECT_ID);
        sProjectionMap.put(CourseContract.CourseColumns.CLASSTYPE_ID, CourseContract.CourseColumns.CLASSTYPE_ID);
        sProjectionMap.put(CourseContract.CourseColumns.CLASS_ID, CourseContract.CourseColumns.CLASS_ID);
        sProjectionMap.put(CourseContract.CourseColumns.NAME, CourseContract.CourseColumns.NAME);
        sProjectionMap.put(CourseContract.CourseColumns.TEACHER_NAME,
                CourseContract.CourseColumns.TEACHER_NAME);
        sProjectionMap.put(CourseContract.CourseColumns.DOWNLOAD_URL,
                CourseContract.CourseColumns.DOWNLOAD_URL);
        sProjectionMap.put(CourseContract.CourseColumns.DOWNLOAD_STATUS,
                CourseContract.CourseColumns.DOWNLOAD_STATUS);
        sProjectionMap.put(CourseContract.CourseColumns.DOWNLOAD_PDF,
                CourseContract.CourseColumns.DOWNLOAD_PDF);
        sProjectionMap.put(CourseContract.CourseColumns.DOWNLOAD_PDF_URL,
                CourseContract.CourseColumns.DOWNLOAD_PDF_URL);
        sProjectionMap.put(CourseContract.CourseColumns.DOWNLOAD_PDF_SIZE,
                CourseContract.CourseColumns.DOWNLOAD_PDF_SIZE);
        sProjectionMap.put(CourseContract.CourseColumns.TOTAL_PDF_SIZE,
                CourseContract.CourseColumns.TOTAL_PDF_SIZE);
        sProjectionMap.put(CourseContract.CourseColumns.LOCAL_PDF_PATH,
                CourseContract.CourseColumns.LOCAL_PDF_PATH);
        sProjectionMap.put(CourseContract.CourseColumns.DOWNLOAD_SIZE,
                CourseContract.CourseColumns.DOWNLOAD_SIZE);
        sProjectionMap.put(CourseContract.CourseColumns.TOTAL_SIZE,
                CourseContract.CourseColumns.TOTAL_SIZE);
        sProjectionMap.put(CourseContract.CourseColumns.PLAY_TIME,
                CourseContract.CourseColumns.PLAY_TIME);
        sProjectionMap.put(CourseContract.CourseColumns.TOTAL_TIME,
                CourseContract.CourseColumns.TOTAL_TIME);
        sProjectionMap.put(CourseContract.CourseColumns.TSTOPURL,
                CourseContract.CourseColumns.TSTOPURL);
        sProjectionMap.put(CourseContract.CourseColumns.ICON_PATH,
                CourseContract.CourseColumns.ICON_PATH);
        sProjectionMap.put(CourseContract.CourseColumns.LOCAL_PATH,
                CourseContract.CourseColumns.LOCAL_PATH);
        sProjectionMap.put(CourseContract.CourseColumns.IS_EXPIRE,
                CourseContract.CourseColumns.IS_EXPIRE);
        sProjectionMap.put(CourseContract.CourseColumns.START_TIME,
                CourseContract.CourseColumns.START_TIME);
        sProjectionMap.put(CourseContract.CourseColumns.ORDER_ID,
                CourseContract.CourseColumns.ORDER_ID);

        sProjectionMap.put(CourseContract.CourseColumns.DATA0,
                CourseContract.CourseColumns.DATA0);
        sProjectionMap.put(CourseContract.CourseColumns.DATA1,
                CourseContract.CourseColumns.DATA1);
        sProjectionMap.put(CourseContract.CourseColumns.DATA2,
                CourseContract.CourseColumns.DATA2);
        sProjectionMap.put(CourseContract.CourseColumns.DATA3,
                CourseContract.CourseColumns.DATA3);
        sProjectionMap.put(CourseContract.CourseColumns.DATA4,
                CourseContract.CourseColumns.DATA4);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        int count = 0;

        int match = sUriMatcher.match(uri);

        switch (match) {
            case MATCH_COURSES:
                // The caller's selection is passed unchanged, so a null selection deletes every
                // row in the table.
                count = db.delete(CourseContract.PATH, selection, selectionArgs);
                break;
            case MATCH_COURSE_ID:
                String segment = uri.getPathSegments().get(LRCourse.COURSE_ID_PATH_POSITION);
                // Builds the where clause from the id in the path and wraps any caller selection
                // in parentheses: course/12 with "user=?" becomes "_id = 12 AND (user=?)".
                // selectionArgs still bind only the caller's placeholders.
                String where = CourseColumns._ID + " = " + segment;
                if (selection != null) {
                    where += " AND (" + selection + ")";
                }
                count = db.delete(CourseContract.PATH, where, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Observers of the given URI are notified even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }


    @Override
    public String getType(Uri uri) {
        // Returns the directory MIME type for the table URI and the item type for a row URI; any
        // other URI throws.
        int match = sUriMatcher.match(uri);
        switch (match) {
            case MATCH_COURSES:
                return CourseContract.CONTENT_TYPE_DIR;
            case MATCH_COURSE_ID:
                return CourseContract.CONTENT_TYPE_ITEM;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = sUriMatcher.match(uri);
        // Only the table URI accepts inserts; a row URI such as course/12 throws here.
        if (match != MATCH_COURSES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues v;
        // Copies the values so that the defaults added below leave the caller's object unchanged;
        // null values start an empty set, which yields a row made only of defaults.
        if (values != null) {
            v = new ContentValues(values);
        } else {
            v = new ContentValues();
        }
        // Each absent key gets 0 for numeric columns or "" for text columns. A key that is present
        // with a null value passes containsKey, so it stays null.
        if (!v.containsKey(CourseColumns.SERVER_ID)) {
            v.put(CourseColumns.SERVER_ID, 0);
        }
        if (!v.containsKey(CourseColumns.USER)) {
            v.put(CourseColumns.USER, 0);
        }
        if (!v.containsKey(CourseColumns.EXAM_ID)) {
            v.put(CourseColumns.EXAM_ID, 0);
        }
        if (!v.containsKey(CourseColumns.SUBJECT_ID)) {
            v.put(CourseColumns.SUBJECT_ID, 0);
        }
        if (!v.containsKey(CourseColumns.CLASSTYPE_ID)) {
            v.put(CourseColumns.CLASSTYPE_ID, 0);
        }
        if (!v.containsKey(CourseColumns.CLASS_ID)) {
            v.put(CourseColumns.CLASS_ID, 0);
        }
        if (!v.containsKey(CourseColumns.NAME)) {
            v.put(CourseColumns.NAME, "");
        }
        if (!v.containsKey(CourseColumns.TEACHER_NAME)) {
            v.put(CourseColumns.TEACHER_NAME, "");
        }
        if (!v.containsKey(CourseColumns.TSTOPURL)) {
            v.put(CourseColumns.TSTOPURL, "");
        }
        if (!v.containsKey(CourseColumns.DOWNLOAD_URL)) {
            v.put(CourseColumns.DOWNLOAD_URL, "");
        }
        if (!v.containsKey(CourseColumns.DOWNLOAD_PDF_URL)) {
            v.put(CourseColumns.DOWNLOAD_PDF_URL, "");
        }
        if (!v.containsKey(CourseColumns.DOWNLOAD_STATUS)) {
            v.put(CourseColumns.DOWNLOAD_STATUS, 0);
        }
        if (!v.containsKey(CourseColumns.DOWNLOAD_PDF)) {
            v.put(CourseColumns.DOWNLOAD_PDF, 0);
        }
        if (!v.containsKey(CourseColumns.DOWNLOAD_SIZE)) {
            v.put(CourseColumns.DOWNLOAD_SIZE, 0);
        }
        if (!v.containsKey(CourseColumns.DOWNLOAD_PDF_SIZE)) {
            v.put(CourseColumns.DOWNLOAD_PDF_SIZE, 0);
        }
        if (!v.containsKey(CourseColumns.TOTAL_SIZE)) {
            v.put(CourseColumns.TOTAL_SIZE, 0);
        }
        if (!v.containsKey(CourseColumns.TOTAL_PDF_SIZE)) {
            v.put(CourseColumns.TOTAL_PDF_SIZE, 0);
        }
        if (!v.containsKey(CourseColumns.PLAY_TIME)) {
            v.put(CourseColumns.PLAY_TIME, 0);
        }
        if (!v.containsKey(CourseColumns.TOTAL_TIME)) {
            v.put(CourseColumns.TOTAL_TIME, 0);
        }
        if (!v.containsKey(CourseColumns.LOCAL_PDF_PATH)) {
            v.put(CourseColumns.LOCAL_PDF_PATH, "");
        }
        if (!v.containsKey(CourseColumns.LOCAL_PATH)) {
            v.put(CourseColumns.LOCAL_PATH, "");
        }
        if (!v.containsKey(CourseColumns.ORDER_ID)) {
            v.put(CourseColumns.ORDER_ID, 0);
        }
        if (!v.containsKey(CourseColumns.ICON_PATH)) {
            v.put(CourseColumns.ICON_PATH, "");
        }
        if (!v.containsKey(CourseColumns.IS_EXPIRE)) {
            v.put(CourseColumns.IS_EXPIRE, "");
        }
        if (!v.containsKey(CourseColumns.START_TIME)) {
            v.put(CourseColumns.START_TIME, 0);
        }
        if (!v.containsKey(CourseColumns.DATA0)) {
            v.put(CourseColumns.DATA0, "");
        }
        if (!v.containsKey(CourseColumns.DATA1)) {
            v.put(CourseColumns.DATA1, "");
        }
        if (!v.containsKey(CourseColumns.DATA2)) {
            v.put(CourseColumns.DATA2, "");
        }
        if (!v.containsKey(CourseColumns.DATA3)) {
            v.put(CourseColumns.DATA3, "");
        }
        if (!v.containsKey(CourseColumns.DATA4)) {
            v.put(CourseColumns.DATA4, "");
        }
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        // SERVER_ID is passed as the null-column hack, which SQLite needs only for an empty set;
        // the defaults above mean v is never empty.
        long rowId = db.insert(CourseContract.PATH, CourseColumns.SERVER_ID, v);
        // SQLiteDatabase.insert returns -1 on failure. A positive rowId is appended to
        // CONTENT_ID_URI_BASE, so row 5 ends in /5, and only that new-row URI is notified.
        if (rowId > 0) {
            Uri insertUri = ContentUris.withAppendedId(CourseContract.CONTENT_ID_URI_BASE, rowId);
            getContext().getContentResolver().notifyChange(insertUri, null);
            return insertUri;
        }
        // A failed insert surfaces as an SQLException rather than a null return.
        throw new SQLException("Failed to insert row into " + uri);
    }


    @Override
    public boolean onCreate() {
        // Returning true reports a successful load; the database helper created here is shared by
        // every later call.
        mDatabaseHelper = new DatabaseHelper(getContext());
        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder builer = new SQLiteQueryBuilder();
        // PATH doubles as the table name.
        builer.setTables(CourseContract.PATH);

        String orderBy = null;

        switch (sUriMatcher.match(uri)) {
            case MATCH_COURSES:
                // Both accepted URI forms restrict columns through sProjectionMap.
                builer.setProjectionMap(sProjectionMap);
                break;
            case MATCH_COURSE_ID:
                builer.setProjectionMap(sProjectionMap);
                // For a row URI this adds "_id=<segment>" to the WHERE clause, and the builder
                // ANDs it with the caller's selection.
                builer.appendWhere(CourseColumns._ID + "=" + uri.getPathSegments().get(LRCourse.COURSE_ID_PATH_POSITION));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // A null or empty sortOrder falls back to ascending order_id.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = CourseContract.DEFAULT_SORT_ORDER;
        } else {
            orderBy = sortOrder;
        }

        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
        // GROUP BY and HAVING are always null here.
        Cursor c = builer.query(db, projection, selection, selectionArgs, null, null, orderBy);
        // setNotificationUri registers with descendants included, so a cursor on the table URI
        // also hears the notification for a new row URI such as course/5.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
        int count = 0;

        int match = sUriMatcher.match(uri);
        switch (match) {
            case MATCH_COURSES:
                // values go to the database unchanged; unlike insert, no defaults are added here.
                count = db.update(CourseContract.PATH, values, selection, selectionArgs);
                break;
            case MATCH_COURSE_ID:
                String segment = uri.getPathSegments().get(LRCourse.COURSE_ID_PATH_POSITION);
                // Same clause building as in delete: the row id from the path, ANDed with any
                // caller selection in parentheses.
                String where = CourseColumns._ID + " = " + segment;
                if (selection != null) {
                    where += " AND (" + selection + ")";
                }
                count = db.update(CourseContract.PATH, values, where, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Notifies observers of the URI even when no row was changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

}
