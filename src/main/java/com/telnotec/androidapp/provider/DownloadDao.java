/*
 * Reads and writes per-user download records through the content provider at
 * ChooseClassContract.CONTENT_URI, and also reads exam rows from BuyCourseContract.CONTENT_URI and
 * course rows from CourseContract.CONTENT_URI. Each choose-class query and update here includes a
 * user condition equal to UserSettings.getUserTableId(), so these calls only reach the current
 * user's rows, and most single-record calls also match on server_id. Setters change one or a few
 * columns of the matching rows, and readers map cursor columns into ChooseClassData or
 * BuyCourseData, dropping duplicates by class type or exam id when they build lists. Methods that
 * return a Cursor leave closing it to the caller, while the others close their own cursors.
 * collectActiveDownloadIds copies course rows into the choose-class table when the current user
 * has no record for that server id yet.
 */
package com.telnotec.androidapp.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.telnotec.androidapp.utils.FileUtils2;
import com.telnotec.androidapp.utils.UserSettings;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
    /**
     * Note the argument order: the new isclick value comes before serverId, unlike most setters
     * below. The update applies to every row of the current user with that server_id. When no row
     * matches, nothing changes, and the affected-row count that update returns is discarded, as in
     * every setter here.
     */
    public static void updateClickedState(Context context, int clicked, int serverId) {
        // A null context returns before any provider call, as in most methods of this class.
        if (context == null) return;
        ContentValues cv = new ContentValues();
        cv.put("isclick", clicked);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
    }

    /**
     * The list and exam queries below select rows with isdown=5, so the value written here decides
     * whether a record shows up in them.
     */
    public static void setDownloadFlag(Context context, int serverId, int flag) {
        if (context == null) return;
        ContentValues cv = new ContentValues();
        cv.put("isdown", flag);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
    }

    /**
     * The stored size is the column that getDownloadStats sums and that resetDownload sets back to
     * 0.
     */
    public static void updateDownloadSize(Context context, int serverId, long size) {
        if (context == null) return;
        ContentValues cv = new ContentValues();
        cv.put("download_size", size);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
    }

    /**
     * The string is stored as given, and a null string is stored as SQL NULL by ContentValues.
     */
    public static void updateData3(Context context, int serverId, String data) {
        if (context == null) return;
        ContentValues cv = new ContentValues();
        cv.put("data3", data);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
    }

    /**
     * resetDownload later overwrites this column with "", and getDownloadRecord turns a stored
     * null into "".
     */
    public static void updateLocalPath(Context context, int serverId, String path) {
        if (context == null) return;
        ContentValues cv = new ContentValues();
        cv.put("local_path", path);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
    }

    /**
     * Only playTime is written, and the String parameter is not read. getPlayTime reads the column
     * back with getInt.
     */
    public static void updatePlayTime(Context context, int serverId, String unused, long playTime) {
        if (context == null) return;
        ContentValues cv = new ContentValues();
        cv.put("play_time", playTime);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
    }

    /**
     * Other methods select on the stored status: pauseUnfinishedDownloads on 1 and 3,
     * getFirstPendingDownload on 3, isDownloadCompleted on 4.
     */
    public static void updateDownloadStatus(Context context, int serverId, int status) {
        if (context == null) return;
        ContentValues cv = new ContentValues();
        cv.put("download_status", status);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
    }

    /**
     * total_size is also cleared to 0 by resetDownload.
     */
    public static void updateTotalSize(Context context, int serverId, long totalSize) {
        if (context == null) return;
        ContentValues cv = new ContentValues();
        cv.put("total_size", totalSize);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
    }

    /**
     * Matches every row of the current user whatever its server_id. Rows with status 1 or 3 become
     * 2, and rows with any other status keep it. For example, statuses 1, 3 and 4 become 2, 2 and
     * 4.
     */
    public static void pauseUnfinishedDownloads(Context context) {
        if (context == null) return;
        ContentValues cv = new ContentValues();
        cv.put("download_status", 2);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                "user='" + UserSettings.getUserTableId() + "' and (download_status=1 or download_status=3)", null);
    }

    /**
     * The int is stored as its decimal string, so 15 is written as "15". As in updateClickedState,
     * the value comes before serverId.
     */
    public static void updateData0(Context context, int value, int serverId) {
        if (context == null) return;
        ContentValues cv = new ContentValues();
        cv.put("data0", String.valueOf(value));
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
    }

    /**
     * Deletes the file first, whenever path is non-null, even if no row matches afterwards. Then,
     * for the matching rows, it zeroes status, isdown and both sizes and sets local_path to "".
     * play_time, isclick and the data columns keep their values.
     */
    public static void resetDownload(Context context, int serverId, String path) {
        if (context == null) return;
        if (path != null) FileUtils2.deleteFile(new java.io.File(path));
        ContentValues cv = new ContentValues();
        cv.put("download_status", 0);
        cv.put("isdown", 0);
        cv.put("local_path", "");
        cv.put("download_size", 0);
        cv.put("total_size", 0);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                "server_id=" + serverId + " and user='" + UserSettings.getUserTableId() + "'", null);
    }

    /**
     * Returns a fresh ChooseClassData rather than null when no row matches, so a null check cannot
     * detect a missing record; hasDownloadRecord answers that. Only the first matching row is
     * read, and the cursor is closed whether or not a row was found.
     */
    public static ChooseClassData getDownloadRecord(Context context, int serverId) {
        if (context == null) return null;
        ChooseClassData result = new ChooseClassData();
        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null,
                "user='" + UserSettings.getUserTableId() + "' and server_id=" + serverId, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            result.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            result.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
            result.classType = cursor.getInt(cursor.getColumnIndex("class_type"));
            result.classId = cursor.getInt(cursor.getColumnIndex("class_id"));
            result.lessonName = cursor.getString(cursor.getColumnIndex("lesson_name"));
            result.subjectName = cursor.getString(cursor.getColumnIndex("subject_name"));
            result.classTypeName = cursor.getString(cursor.getColumnIndex("class_type_name"));
            result.playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
            result.tstopurl = cursor.getString(cursor.getColumnIndex("tstopurl"));
            result.shichang = cursor.getString(cursor.getColumnIndex("shichang"));
            result.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
            result.isDown = cursor.getInt(cursor.getColumnIndex("isdown"));
            result.downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
            result.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
            result.localPath = cursor.getString(cursor.getColumnIndex("local_path"));
            result.data0 = cursor.getString(cursor.getColumnIndex("data0"));
            result.isClick = cursor.getInt(cursor.getColumnIndex("isclick"));
            result.examId = cursor.getInt(cursor.getColumnIndex("exam_id"));
            result.data1 = cursor.getString(cursor.getColumnIndex("data1"));
            result.data2 = cursor.getString(cursor.getColumnIndex("data2"));
            result.data3 = cursor.getString(cursor.getColumnIndex("data3"));
            // The empty-string default applies only when a row was found. With no row, localPath
            // keeps whatever ChooseClassData initializes it to.
            if (result.localPath == null) {
                result.localPath = "";
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * True only when the first matching row's isclick is exactly 1. A missing row or any other
     * value, such as 2, gives false. The context is used without a null check, so callers must
     * pass a non-null one.
     */
    public static boolean isClicked(Context context, int serverId) {
        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null,
                "user='" + UserSettings.getUserTableId() + "' and server_id=" + serverId, null, null);
        int clicked = 0;
        if (cursor != null && cursor.moveToFirst()) {
            clicked = cursor.getInt(cursor.getColumnIndex("isclick"));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (clicked == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns -1 both for a null context and for a missing row. Otherwise it returns the stored
     * play_time read as an int.
     */
    public static int getPlayTime(Context context, int serverId) {
        if (context == null) return -1;
        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null,
                "user='" + UserSettings.getUserTableId() + "' and server_id=" + serverId, null, null);
        int result = -1;
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getInt(cursor.getColumnIndex("play_time"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Returns one entry per distinct class_type among the subject's rows with isdown=5, keeping
     * the values of the first row seen for each type. For example, rows with types 2, 2 and 5 give
     * two entries. Only six fields are filled, so serverId, lessonName and the rest keep their
     * defaults. The result is null for a null context and an empty list when nothing matches.
     */
    public static List<ChooseClassData> listDownloadedClassesBySubject(Context context, int subjectId) {
        if (context == null) return null;
        List<ChooseClassData> list = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null,
                "subject_id=" + subjectId + " and isdown=5 and user='" + UserSettings.getUserTableId() + "'", null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseClassData item = new ChooseClassData();
                item.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
                item.subjectName = cursor.getString(cursor.getColumnIndex("subject_name"));
                item.classType = cursor.getInt(cursor.getColumnIndex("class_type"));
                item.classTypeName = cursor.getString(cursor.getColumnIndex("class_type_name"));
                item.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
                item.downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
                // contains compares the boxed Integers with equals, so the check works on values
                // and does not depend on object identity.
                if (!types.contains(item.classType)) {
                    types.add(item.classType);
                    list.add(item);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Moves the caller's cursor to index and reads it there, without closing the cursor or
     * restoring its position. A null cursor or an out-of-range index yields an empty
     * ChooseClassData. Unlike getDownloadRecord, it skips isclick and exam_id and leaves a null
     * local_path as null.
     */
    public static ChooseClassData readRecordAt(Cursor cursor, int index) {
        ChooseClassData item = new ChooseClassData();
        if (cursor != null && cursor.moveToPosition(index)) {
            item.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            item.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
            item.classType = cursor.getInt(cursor.getColumnIndex("class_type"));
            item.classId = cursor.getInt(cursor.getColumnIndex("class_id"));
            item.lessonName = cursor.getString(cursor.getColumnIndex("lesson_name"));
            item.subjectName = cursor.getString(cursor.getColumnIndex("subject_name"));
            item.classTypeName = cursor.getString(cursor.getColumnIndex("class_type_name"));
            item.playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
            item.tstopurl = cursor.getString(cursor.getColumnIndex("tstopurl"));
            item.shichang = cursor.getString(cursor.getColumnIndex("shichang"));
            item.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
            item.isDown = cursor.getInt(cursor.getColumnIndex("isdown"));
            item.downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
            item.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
            item.localPath = cursor.getString(cursor.getColumnIndex("local_path"));
            item.data0 = cursor.getString(cursor.getColumnIndex("data0"));
            item.data1 = cursor.getString(cursor.getColumnIndex("data1"));
            item.data2 = cursor.getString(cursor.getColumnIndex("data2"));
            item.data3 = cursor.getString(cursor.getColumnIndex("data3"));
        }
        return item;
    }

    /**
     * The returned cursor is open and the caller must close it; null is returned for a null
     * context.
     */
    public static Cursor queryExamSubjectGroups(Context context, int examId) {
        if (context == null) return null;
        // the selection closes the provider's parenthesis to append a GROUP BY clause
        String where = "exam_id=" + examId + " and isdown=5 and user='" + UserSettings.getUserTableId() + "')group by (subject_id";
        return context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, where, null, null);
    }

    /**
     * Returns an open cursor over the subject's rows with isdown=5 and the given class_type, and
     * the caller must close it.
     */
    public static Cursor queryDownloadedByClassType(Context context, int subjectId, int classType) {
        if (context == null) return null;
        return context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null,
                "subject_id=" + subjectId + " and isdown=5 and class_type=" + classType + " and user='" + UserSettings.getUserTableId() + "'", null, null);
    }

    /**
     * Result order is the sum of download_size, then the row count, then the number of rows with
     * download_status 4. For example, rows with sizes 100 and 250 and statuses 4 and 1 give [350,
     * 2, 1]. A filterType of 0 or less adds no class_type condition. A null cursor gives an empty
     * list, and a null context gives null.
     */
    public static List<Long> getDownloadStats(Context context, int subjectId, int filterType) {
        if (context == null) return null;
        List<Long> stats = new ArrayList<>();
        String where = "subject_id=" + subjectId + " and isdown=5 and user='" + UserSettings.getUserTableId() + "'";
        if (filterType > 0) {
            where = where + " and class_type=" + filterType;
        }
        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, where, null, null);
        if (cursor != null) {
            long totalSize = 0L;
            long count = 0L;
            long completedCount = 0L;
            while (cursor.moveToNext()) {
                // The per-row object only carries the two columns the totals need; nothing else is
                // read.
                ChooseClassData item = new ChooseClassData();
                item.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
                item.downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
                totalSize += item.downloadSize;
                count++;
                if (item.downloadStatus == 4) {
                    completedCount++;
                }
            }
            stats.add(totalSize);
            stats.add(count);
            stats.add(completedCount);
        }
        if (cursor != null) {
            cursor.close();
        }
        return stats;
    }

    /**
     * Selects on download_status=4 rather than isdown=5. exam_id, isclick and data1 to data3 are
     * not read into the items.
     */
    public static List<ChooseClassData> listCompletedBySubject(Context context, int subjectId, int classType) {
        if (context == null) return null;
        List<ChooseClassData> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null,
                "subject_id=" + subjectId + " and download_status=4 and class_type=" + classType + " and user='" + UserSettings.getUserTableId() + "'", null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseClassData item = new ChooseClassData();
                item.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                item.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
                item.classType = cursor.getInt(cursor.getColumnIndex("class_type"));
                item.classId = cursor.getInt(cursor.getColumnIndex("class_id"));
                item.lessonName = cursor.getString(cursor.getColumnIndex("lesson_name"));
                item.subjectName = cursor.getString(cursor.getColumnIndex("subject_name"));
                item.classTypeName = cursor.getString(cursor.getColumnIndex("class_type_name"));
                item.playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
                item.tstopurl = cursor.getString(cursor.getColumnIndex("tstopurl"));
                item.shichang = cursor.getString(cursor.getColumnIndex("shichang"));
                item.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
                item.isDown = cursor.getInt(cursor.getColumnIndex("isdown"));
                item.downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
                item.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
                item.data0 = cursor.getString(cursor.getColumnIndex("data0"));
                item.localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                list.add(item);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * One entry per distinct exam_id among the current user's rows with isdown=5, in order of
     * first appearance. Each entry carries only examId and examName.
     */
    public static List<ChooseClassData> listDownloadedExams(Context context) {
        if (context == null) return null;
        List<ChooseClassData> list = new ArrayList<>();
        List<Integer> examIds = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null,
                "isdown=5 and user='" + UserSettings.getUserTableId() + "'", null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseClassData item = new ChooseClassData();
                item.examId = cursor.getInt(cursor.getColumnIndex("exam_id"));
                item.examName = cursor.getString(cursor.getColumnIndex("exam_name"));
                if (!examIds.contains(item.examId)) {
                    examIds.add(item.examId);
                    list.add(item);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Same deduplication as listDownloadedExams, limited to the five exam ids written into the
     * selection. The int parameter is not read.
     */
    public static List<ChooseClassData> listSpecialDownloadedExams(Context context, int unused) {
        if (context == null) return null;
        List<ChooseClassData> list = new ArrayList<>();
        List<Integer> examIds = new ArrayList<>();
        String where = "isdown=5 and (exam_id=" + 228 + " or exam_id=" + 1173 + " or exam_id=" + 1342 + " or exam_id=" + 1347 + " or exam_id=" + 1810 + ") and user='" + UserSettings.getUserTableId() + "'";
        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, where, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseClassData item = new ChooseClassData();
                item.examId = cursor.getInt(cursor.getColumnIndex("exam_id"));
                item.examName = cursor.getString(cursor.getColumnIndex("exam_name"));
                if (!examIds.contains(item.examId)) {
                    examIds.add(item.examId);
                    list.add(item);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Uses the same selection and deduplication as listDownloadedExams, so both return the same
     * list for the same data.
     */
    public static List<ChooseClassData> listAllDownloadedExams(Context context) {
        if (context == null) return null;
        List<ChooseClassData> list = new ArrayList<>();
        List<Integer> examIds = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null,
                "isdown=5 and user='" + UserSettings.getUserTableId() + "'", null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ChooseClassData item = new ChooseClassData();
                item.examId = cursor.getInt(cursor.getColumnIndex("exam_id"));
                item.examName = cursor.getString(cursor.getColumnIndex("exam_name"));
                if (!examIds.contains(item.examId)) {
                    examIds.add(item.examId);
                    list.add(item);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Takes the first row with download_status 3 in provider order, then builds the full record
     * through getDownloadRecord's own query. Returns null when there is no such row or the context
     * is null.
     */
    public static ChooseClassData getFirstPendingDownload(Context context) {
        if (context == null) return null;
        String where = "user='" + UserSettings.getUserTableId() + "' and download_status=3";
        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, where, null, null);
        ChooseClassData result = null;
        if (cursor != null && cursor.moveToFirst()) {
            int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            // Closed in this branch because the else-if below only handles a cursor without a
            // first row.
            cursor.close();
            result = getDownloadRecord(context, serverId);
        } else if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * True when at least one row of the current user has this server_id and download_status 4. The
     * cursor is closed on both paths.
     */
    public static boolean isDownloadCompleted(Context context, int serverId) {
        if (context == null) return false;
        String where = "user='" + UserSettings.getUserTableId() + "' and download_status=4 and server_id=" + serverId;
        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, where, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * Same status-3 selection as getFirstPendingDownload, but it returns every such row as an open
     * cursor that the caller must close.
     */
    public static Cursor queryPendingDownloads(Context context) {
        if (context == null) return null;
        String where = "user='" + UserSettings.getUserTableId() + "' and (download_status=3)";
        return context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null, where, null, null);
    }

    /**
     * Unlike the choose-class queries, the user id is bound as a selection argument. Rows are
     * deduplicated by ExamId, and each item's serverId is set to its examId. A null context yields
     * an empty list rather than null.
     */
    public static List<BuyCourseData> listExams(Context context) {
        List<BuyCourseData> list = new ArrayList<>();
        List<Integer> examIds = new ArrayList<>();
        if (context == null) {
            return list;
        }
        // Each field comes from a column named in mixed case (ExamId, ExamName) and is copied into
        // a new BuyCourseData.
        Cursor cursor = context.getContentResolver().query(BuyCourseContract.CONTENT_URI, null, "user=?", new String[]{UserSettings.getUserTableId()}, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int examId = cursor.getInt(cursor.getColumnIndex("ExamId"));
                String examName = cursor.getString(cursor.getColumnIndex("ExamName"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                BuyCourseData item = new BuyCourseData();
                item.serverId = examId;
                item.examId = examId;
                item.examName = examName;
                item.type = type;
                if (!examIds.contains(item.examId)) {
                    examIds.add(item.examId);
                    list.add(item);
                }
            }
            cursor.close();
        }
        return list;
    }

    // returns the 32 characters that follow the marker, or null when the marker is absent
    public static String extractMarkedToken(String url) {
        // A null or empty url returns null before the marker is searched.
        if (TextUtils.isEmpty(url)) return null;
        if (!url.contains("67AE89F2DA8AA679_")) return null;
        // The marker is 17 characters long, so adding 17 skips past it; only its first occurrence
        // counts. If the marker starts at index 10, the token spans indices 27 to 58. When fewer
        // than 32 characters follow the marker, substring throws StringIndexOutOfBoundsException.
        int index = url.indexOf("67AE89F2DA8AA679_") + 17;
        return url.substring(index, index + 32);
    }

    /**
     * Asks only for the _id column and reports true when the first matching row has an _id greater
     * than 0. The third parameter is not read.
     */
    public static boolean hasDownloadRecord(Context context, int serverId, int unused) {
        if (context == null) return false;
        boolean exists = false;
        Cursor cursor = context.getContentResolver().query(ChooseClassContract.CONTENT_URI,
                new String[]{"_id"},
                "user='" + UserSettings.getUserTableId() + "' and server_id=" + serverId,
                null, null);
        // The && short-circuit makes getColumnIndex run only after moveToFirst has positioned the
        // cursor on a row.
        if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("_id")) > 0) {
            exists = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return exists;
    }

    /**
     * An examId of 0 or less returns false without querying. All three values are bound as
     * strings, and any matching row gives true.
     */
    public static boolean hasExamRecord(Context context, int examId, int type) {
        boolean has = false;
        if (context == null || examId <= 0) return false;
        Cursor cursor = context.getContentResolver().query(BuyCourseContract.CONTENT_URI, null,
                "user=? and ExamId=? and type=?",
                new String[]{UserSettings.getUserTableId(), String.valueOf(examId), String.valueOf(type)},
                null);
        if (cursor != null) {
            has = cursor.moveToFirst();
            cursor.close();
        }
        return has;
    }

    /**
     * Reads the current user's rows with download_status 1 to 4 from the course table. Any row
     * whose server_id has no choose-class record yet is inserted there, and every row's class_id
     * is appended to the result.
     */
    public static String collectActiveDownloadIds(Context context) {
        if (context == null) return "";
        String result = "";
        // Rows with status 0, the value resetDownload writes, are left out.
        String where = "user='" + UserSettings.getUserTableId() + "' and (download_status=1 or download_status=2 or download_status=4 or download_status=3)";
        try {
            Cursor cursor = context.getContentResolver().query(CourseContract.CONTENT_URI, null, where, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ChooseClassData item = new ChooseClassData();
                    item.serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    item.examId = cursor.getInt(cursor.getColumnIndex("exam_id"));
                    item.subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
                    item.classId = cursor.getInt(cursor.getColumnIndex("class_id"));
                    item.tstopurl = cursor.getString(cursor.getColumnIndex("tstopurl"));
                    // The course table's name column fills lessonName.
                    item.lessonName = cursor.getString(cursor.getColumnIndex("name"));
                    item.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
                    item.downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
                    item.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
                    item.playTime = (int) cursor.getLong(cursor.getColumnIndex("play_time"));
                    item.localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                    item.data0 = cursor.getString(cursor.getColumnIndex("data0"));
                    // isDown is forced to 5, so inserted rows are picked up by the isdown=5
                    // queries above. isClick starts at 0.
                    item.isDown = 5;
                    item.data1 = cursor.getString(cursor.getColumnIndex("data1"));
                    item.data2 = cursor.getString(cursor.getColumnIndex("data2"));
                    item.isClick = 0;
                    item.user = UserSettings.getUserTableId();
                    // Existing records are neither updated nor replaced, but their class_id is
                    // still appended below.
                    if (!hasDownloadRecord(context, item.serverId, item.classId)) {
                        item.insert(context);
                    }
                    // Each id is followed by a comma, so class ids 7 and 9 give "7,9,". No
                    // matching rows give "".
                    result = result + item.classId + ",";
                }
                cursor.close();
            }
        } catch (Exception e) {
            // ignored
        }
        return result;
    }

    /**
     * Returns false without using the context or any id, and the four checks below do the same.
     */
    public static boolean checkDisabledTriple(Context context, int examId, int subjectId, int modelId) {
        return false;
    }

    public static boolean checkDisabledExam(Context context, int examId) {
        return false;
    }

    public static boolean checkDisabledLesson(Context context, int lessonId) {
        return false;
    }

    public static boolean checkDisabledSubject(Context context, int subjectId) {
        return false;
    }

    public static boolean checkDisabledClass(Context context, int classId) {
        return false;
    }
}
