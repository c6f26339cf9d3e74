/*
 * Creates and migrates the local SQLite database that holds the chooseclass and buycourse tables,
 * now at schema version 4. getInstance hands out one shared helper, and closeInstance closes that
 * helper's database. The framework calls onCreate on a fresh database and onUpgrade when the
 * stored version is lower. Both paths reuse the same CREATE TABLE IF NOT EXISTS helpers, so a
 * table that already exists is left as it is.
 */
package com.telnotec.androidapp.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CourseDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "LRDatabaseHelper";
    private static final String DATABASE_NAME = "ZYWX.db3";
    /**
     * Raising this number makes the framework call onUpgrade, with the stored number as
     * oldVersion, the next time the database is opened.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * Volatile, so that a thread reading it outside the lock in getInstance sees a fully built
     * helper.
     */
    private static volatile CourseDatabaseHelper instance;
    private Context context;

    public CourseDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Closes the shared helper's database if a helper was ever created; the field keeps its
     * reference, so a later getInstance returns this same object.
     */
    public static synchronized void closeInstance() {
        if (instance != null) {
            instance.close();
        }
    }

    public static CourseDatabaseHelper getInstance(Context context) {
        // The outer check skips the lock once the helper exists; the inner check, inside the lock,
        // stops two threads that both saw null from each building a helper.
        if (instance == null) {
            synchronized (CourseDatabaseHelper.class) {
                if (instance == null) {
                    instance = new CourseDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 下载数据表
        createChooseclassTable(sqLiteDatabase);

        // 购课表
        createBuycourseTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps are chosen by the stored version alone: version 1 gains both tables and loses tiku
        // and exam, version 2 gains buycourse, and any other stored version is left unchanged.
        switch (oldVersion) {
            case 1:
                createChooseclassTable(db);
                createBuycourseTable(db);
                db.execSQL("DROP TABLE IF EXISTS " + "tiku");
                db.execSQL("DROP TABLE IF EXISTS " + "exam");
                break;
            case 2:
                // 增加购课表
                createBuycourseTable(db);
                break;
        }
    }

    // 下载数据表
    private void createChooseclassTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets onCreate and the upgrade paths share this call without failing when
        // the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "chooseclass" + " ("
                + "_id" + " INTEGER PRIMARY KEY,"
                + "server_id" + " INTEGER,"
                + "subject_id" + " INTEGER,"
                + "class_type" + " INTEGER,"
                + "class_id" + " INTEGER,"
                + "exam_id" + " INTEGER,"
                + "exam_name" + " TEXT,"
                + "lesson_name" + " TEXT,"
                + "subject_name" + " TEXT,"
                + "class_type_name" + " TEXT,"
                + "play_time" + " INTEGER,"
                + "shichang" + " TEXT,"
                + "tstopurl" + " TEXT,"
                + "download_status" + " INTEGER,"
                + "local_path" + " TEXT,"
                + "download_size" + " LONG,"
                + "total_size" + " LONG,"
                + "user" + " TEXT,"
                + "isdown" + " INTEGER,"
                + "isclick" + " INTEGER,"
                + "data0" + " TEXT,"
                + "data1" + " TEXT,"
                + "data2" + " TEXT,"
                + "data3" + " TEXT,"
                + "data4" + " TEXT);");
    }

    // 购课表
    private void createBuycourseTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "buycourse" + " ("
                + "_id" + " INTEGER PRIMARY KEY,"
                + "server_id" + " INTEGER,"
                + "ClassId" + " TEXT,"
                + "ClassName" + " TEXT,"
                + "DirectoryId" + " TEXT,"
                + "DirectoryName" + " TEXT,"
                + "ExamId" + " INTEGER,"
                + "ExamName" + " TEXT,"
                + "SubjectId" + " TEXT,"
                + "SubjectName" + " TEXT,"
                + "type" + " INTEGER,"
                + "user" + " TEXT,"
                + "data0" + " TEXT,"
                + "data1" + " TEXT,"
                + "data2" + " TEXT,"
                + "data3" + " TEXT,"
                + "data4" + " TEXT);");
    }

    /**
     * Looks in sqlite_master for the table's stored CREATE statement and tests it with LIKE, so
     * any text containing the column name matches, e.g. asking for user also matches a column
     * named username.
     */
    private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            String sql = "select * from sqlite_master where name = ? and sql like ?";
            cursor = db.rawQuery(sql, new String[]{tableName, "%" + columnName + "%" });
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "checkColumnExists2..." + e.getMessage());
        } finally {
            // The cursor is closed in finally whether the query matched, missed or threw.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

}
