/*
 * Static helpers that read and change download rows through the content resolver at
 * CourseContract.CONTENT_URI, not by opening the database directly. Rows are picked by server_id,
 * and each selection is SQL text with its values joined in, with no selection arguments. Progress
 * is kept as integer codes in download_status for the video and download_pdf for the PDF, and the
 * queries group rows by these codes. Each method returns early, with null, false or no action,
 * when the context is null. Methods that return a Cursor leave closing it to the caller, while the
 * find and exists methods close their own cursors.
 */
package com.telnotec.androidapp.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.telnotec.androidapp.event.DownloadProgressEvent;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.UserSettings;

public class DownloadDao2 {

    /**
     * Deletes the local video file, then puts the row back to code 0 with an empty path and zero
     * sizes, so the video reads as not downloaded.
     */
    public static void resetVideoDownload(Context ctxt, int videoId, String filePath) {
        if (ctxt == null) {
            return;
        }

        CommonUtils.deleteFile(filePath);

        ContentValues contentValues = new ContentValues();
        contentValues.put("download_status", 0);
        contentValues.put("local_path", "");
        contentValues.put("download_size", 0);
        contentValues.put("total_size", 0);
        ContentResolver resolver = ctxt.getContentResolver();
        // Every row with this server_id is updated; for example, videoId 42 gives the selection
        // server_id=42.
        String selection = "server_id" + "=" + videoId + "";
        resolver.update(CourseContract.CONTENT_URI, contentValues, selection, null);
    }

    /**
     * PDF counterpart of resetVideoDownload: it clears the download_pdf group of columns and
     * leaves the video columns untouched.
     */
    public static void resetPdfDownload(Context ctxt, int videoId, String filePath) {
        if (ctxt == null) {
            return;
        }

        CommonUtils.deleteFile(filePath);

        ContentValues contentValues = new ContentValues();
        contentValues.put("download_pdf", 0);
        contentValues.put("local_pdf_path", "");
        contentValues.put("download_pdf_size", 0);
        contentValues.put("total_pdf_size", 0);
        ContentResolver resolver = ctxt.getContentResolver();
        String selection = "server_id" + "=" + videoId + "";
        resolver.update(CourseContract.CONTENT_URI, contentValues, selection, null);
    }

    public static Cursor queryByExamAndClass(Context ctxt, int examId, int classId) {
        if (ctxt == null) {
            return null;
        }

        // The user filter is always applied, so only rows stored for the current UserSettings id
        // come back; a zero examId or classId drops that filter, e.g. examId 5 and classId 0 add
        // only exam_id=5.
        String selection = "user" + "='" + UserSettings.getUserTableId() + "'";

        if (examId != 0) {
            selection += " and " + "exam_id" + "=" + examId;
        }

        if (classId != 0) {
            selection += " and " + "class_id" + "=" + classId;
        }

        ContentResolver resolver = ctxt.getContentResolver();
        return resolver.query(CourseContract.CONTENT_URI, null, selection, null, null);
    }

    /**
     * Copies the first row with this server_id into a new DownloadRecord, or returns null if no
     * row matches; rowId, downloadUrl, remark and orderId are not read and keep their defaults.
     */
    public static DownloadRecord findByServerId(Context ctxt, int serverId) {
        if (ctxt == null) {
            return null;
        }

        DownloadRecord retVal = null;

        DownloadRecord record = new DownloadRecord();
        String selection = "server_id" + "=" + serverId;

        ContentResolver resolver = ctxt.getContentResolver();
        Cursor cursor = resolver.query(CourseContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            record.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            record.examId = cursor.getInt(cursor.getColumnIndex("exam_id"));
            record.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
            record.classTypeId = cursor.getInt(cursor.getColumnIndex("classtype_id"));
            record.classId = cursor.getInt(cursor.getColumnIndex("class_id"));

            record.playUrl = cursor.getString(cursor.getColumnIndex("tstopurl"));
            record.name = cursor.getString(cursor.getColumnIndex("name"));

            record.teacherName = cursor.getString(cursor.getColumnIndex("teacher_name"));

            record.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
            record.downloadPdf = cursor.getInt(cursor.getColumnIndex("download_pdf"));

            record.downloadPdfUrl = cursor.getString(cursor.getColumnIndex("download_pdf_url"));
            record.downloadPdfSize = cursor.getLong(cursor.getColumnIndex("download_pdf_size"));
            record.localPdfPath = cursor.getString(cursor.getColumnIndex("local_pdf_path"));
            record.totalPdfSize = cursor.getLong(cursor.getColumnIndex("total_pdf_size"));

            record.downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
            record.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
            record.playTime = cursor.getLong(cursor.getColumnIndex("play_time"));
            record.totalTime = cursor.getLong(cursor.getColumnIndex("total_time"));
            record.localPath = cursor.getString(cursor.getColumnIndex("local_path"));

            record.isExpire = cursor.getInt(cursor.getColumnIndex("is_expire"));
            // start_time is read as a long and narrowed to int to fit the field.
            record.startTime = (int) cursor.getLong(cursor.getColumnIndex("start_time"));

            record.data0 = cursor.getString(cursor.getColumnIndex("data0"));

            // A null local_path becomes an empty string, so callers can use localPath without a
            // null check.
            if(record.localPath == null){
                record.localPath = "";
            }
            retVal = record;
        }
        // Closed on both the found and not-found paths, since the record already holds copies of
        // the values.
        if (cursor != null) {
            cursor.close();
        }
        return retVal;
    }

    /**
     * Returns every row at download_status code 1, with no user filter.
     */
    public static Cursor queryDownloading(Context ctxt) {
        if (ctxt == null) {
            return null;
        }

        String selection = "download_status" + "=1";

        ContentResolver resolver = ctxt.getContentResolver();
        return resolver.query(CourseContract.CONTENT_URI, null, selection, null, null);
    }

    /**
     * Matches download_status codes 1 through 4, so rows at code 0 or any code outside that range
     * are left out.
     */
    public static Cursor queryActiveDownloads(Context ctxt) {
        if (ctxt == null) {
            return null;
        }

        String selection = "(" + "download_status" + "=1 or " + "download_status" + "=2" +
                " or " + "download_status" + "=3" + " or " + "download_status" + "=4" + ")";

        ContentResolver resolver = ctxt.getContentResolver();
        return resolver.query(CourseContract.CONTENT_URI, null, selection, null, null);
    }

    /**
     * Reads only the server_id of the first code-3 row, then builds the full record with
     * findByServerId, which runs a second query.
     */
    public static DownloadRecord findFirstCompleted(Context ctxt) {
        if (ctxt == null) {
            return null;
        }

        DownloadRecord retVal = null;

        String selection = "download_status" + "=3";

        ContentResolver resolver = ctxt.getContentResolver();
        Cursor cursor = resolver.query(CourseContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            retVal = findByServerId(ctxt, serverId);
        }
        if (cursor != null) {
            cursor.close();
        }
        return retVal;
    }

    /**
     * Same two-step lookup as findFirstCompleted, but it selects on download_pdf code 3.
     */
    public static DownloadRecord findFirstPdfCompleted(Context ctxt) {
        if (ctxt == null) {
            return null;
        }

        DownloadRecord retVal = null;

        String selection = "download_pdf" + "=3";

        ContentResolver resolver = ctxt.getContentResolver();
        Cursor cursor = resolver.query(CourseContract.CONTENT_URI, null, selection, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            retVal = findByServerId(ctxt, serverId);
        }
        if (cursor != null) {
            cursor.close();
        }
        return retVal;
    }

    /**
     * Returns all code-3 rows as a cursor, where findFirstCompleted returns only the first one as
     * a record.
     */
    public static Cursor queryCompleted(Context ctxt) {
        if (ctxt == null) {
            return null;
        }

        String selection = "download_status" + "=3";

        ContentResolver resolver = ctxt.getContentResolver();
        return resolver.query(CourseContract.CONTENT_URI, null, selection, null, null);
    }

    public static Cursor queryPdfCompleted(Context ctxt) {
        if (ctxt == null) {
            return null;
        }

        String selection = "download_pdf" + "=4";

        ContentResolver resolver = ctxt.getContentResolver();
        return resolver.query(CourseContract.CONTENT_URI, null, selection, null, null);
    }

    public static Cursor queryPdfDownloading(Context ctxt) {
        if (ctxt == null) {
            return null;
        }

        String selection = "download_pdf" + "=1";

        ContentResolver resolver = ctxt.getContentResolver();
        return resolver.query(CourseContract.CONTENT_URI, null, selection, null, null);
    }

    /**
     * Returns the 32 characters that follow a fixed marker in the URL, or null when the URL is
     * empty or lacks the marker.
     */
    public static String extractCourseId(String url) {
        String retVal = null;

        if (TextUtils.isEmpty(url)) {
            return retVal;
        }

        if (!url.contains("67AE89F2DA8AA679_")) {
            return retVal;
        }

        String sub = "67AE89F2DA8AA679_";
        // indexOf gives the first occurrence, so start points just past the earliest marker; if
        // fewer than 32 characters follow it, substring throws StringIndexOutOfBoundsException.
        int start = url.indexOf(sub) + sub.length();
        retVal = url.substring(start, start + 32);

        return retVal;
    }

    /**
     * True only when a row with this server_id exists and its _id is positive; a missing row gives
     * false.
     */
    public static boolean existsByServerId(Context ctxt, int serverId, int examId, int classId) {
        if (ctxt == null) {
            return false;
        }

        boolean retVal = false;

        String selection = "server_id" + "=" + serverId;

        ContentResolver resolver = ctxt.getContentResolver();
        // Only _id is projected, since only its value is checked.
        Cursor cursor = resolver.query(CourseContract.CONTENT_URI, new String[]{"_id"}, selection, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            retVal = (id > 0);
        }
        if (cursor != null) {
            cursor.close();
        }
        return retVal;
    }

    public static void updatePlayUrl(Context ctxt, int serverId, String playUrl) {
        if (ctxt == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("tstopurl", playUrl);
        ContentResolver resolver = ctxt.getContentResolver();
        resolver.update(CourseContract.CONTENT_URI, contentValues, "server_id" + "=" + serverId, null);
    }

    public static void updateDownloadSize(Context ctxt, int serverId, long downloadSize) {
        if (ctxt == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("download_size", downloadSize);
        ContentResolver resolver = ctxt.getContentResolver();
        resolver.update(CourseContract.CONTENT_URI, contentValues, "server_id" + "=" + serverId, null);
    }

    /**
     * recordId is matched against server_id, as in the other update methods.
     */
    public static void updateExpire(Context ctxt, int recordId, int isExpire) {
        if (ctxt == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("is_expire", isExpire);
        ContentResolver resolver = ctxt.getContentResolver();
        resolver.update(CourseContract.CONTENT_URI, contentValues, "server_id" + "=" + recordId, null);
    }

    public static void updateLocalPath(Context ctxt, int serverId, String localPath) {
        if (ctxt == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("local_path", localPath);
        ContentResolver resolver = ctxt.getContentResolver();
        resolver.update(CourseContract.CONTENT_URI, contentValues, "server_id" + "=" + serverId, null);
    }

    public static void updateLocalPdfPath(Context ctxt, int serverId, String localPdfPath) {
        if (ctxt == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("local_pdf_path", localPdfPath);
        ContentResolver resolver = ctxt.getContentResolver();
        resolver.update(CourseContract.CONTENT_URI, contentValues, "server_id" + "=" + serverId, null);
    }

    public static void updatePlayTime(Context ctxt, int serverId, long currentTime, long totalTime) {
        if (ctxt == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("play_time", currentTime);
        contentValues.put("total_time", totalTime);
        ContentResolver resolver = ctxt.getContentResolver();
        // update returns how many rows changed, and that count is posted in a
        // DownloadProgressEvent through EventBusHelper; a count of 0 means no row had this
        // server_id.
        int updatedRows = resolver.update(CourseContract.CONTENT_URI, contentValues, "server_id" + "=" + serverId, null);
        // 传递更新的行数
        DownloadProgressEvent event = new DownloadProgressEvent(updatedRows);
        EventBusHelper.post(event);
    }

    public static void updateStartTime(Context ctxt, int serverId, int startTime) {
        if (ctxt == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("start_time", startTime);
        ContentResolver resolver = ctxt.getContentResolver();
        resolver.update(CourseContract.CONTENT_URI, contentValues, "server_id" + "=" + serverId, null);
    }

    /**
     * Changes only download_status; sizes and path keep their values, unlike resetVideoDownload.
     */
    public static void updateDownloadStatus(Context ctxt, int serverId, int downloadStatus) {
        if (ctxt == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("download_status", downloadStatus);
        ContentResolver resolver = ctxt.getContentResolver();
        resolver.update(CourseContract.CONTENT_URI, contentValues, "server_id" + "=" + serverId, null);
    }

    public static void updateTotalSize(Context ctxt, int serverId, long totalSize) {
        if (ctxt == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("total_size", totalSize);
        ContentResolver resolver = ctxt.getContentResolver();
        resolver.update(CourseContract.CONTENT_URI, contentValues, "server_id" + "=" + serverId, null);
    }

    // 将下载状态为1或3的记录统一改为2
    public static void resetPendingDownloads(Context ctxt) {
        if (ctxt == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("download_status", 2);
        ContentResolver resolver = ctxt.getContentResolver();
        // The selection has no user or server_id term, so it changes matching rows for every user
        // at once.
        String selection = "(" + "download_status" + "=1" + " or " + "download_status" + "=3" + ")";
        resolver.update(CourseContract.CONTENT_URI, contentValues, selection, null);
    }

    /**
     * Sets download_pdf, the PDF counterpart of download_status, on rows with this server_id.
     */
    public static void updatePdfStatus(Context ctxt, int serverId, int downloadStatus) {
        if (ctxt == null) {
            return;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("download_pdf", downloadStatus);
        ContentResolver resolver = ctxt.getContentResolver();
        resolver.update(CourseContract.CONTENT_URI, contentValues, "server_id" + "=" + serverId, null);
    }
}
