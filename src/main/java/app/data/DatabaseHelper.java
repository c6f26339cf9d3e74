/*
 * Creates and migrates the app's SQLite database of three tables: dianbo, course and playtime.
 * onCreate builds all three with their current column sets. onUpgrade first makes sure course
 * exists, then walks each version from the stored one up to the new one and adds the columns that
 * version introduced. Every added column is guarded by columnExists, which searches the table's
 * stored CREATE statement for the column name, so a step that meets an already present column does
 * nothing. SQLiteOpenHelper decides between onCreate and onUpgrade by comparing the stored version
 * with DATABASE_VERSION.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telnotec.androidapp.utils.LogUtils;

/**
 * 数据库操作类
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "TGJY.db3";
    /**
     * Must equal the highest case in onUpgrade: SQLiteOpenHelper calls onUpgrade only when the
     * stored version is lower, so a new migration step needs both a raised value here and a
     * matching case.
     */
    private static final int DATABASE_VERSION = 7;

    private static final String TAG = "TgOpenHelper";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // A fresh database gets every current column from these statements and is stamped with
        // DATABASE_VERSION, so none of the ALTER steps in onUpgrade run for it.
        createDianboTable(sqLiteDatabase);
        createCourseTable(sqLiteDatabase);
        createPlaytimeTable(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Runs before the loop so the course ALTER steps always find the table; CREATE IF NOT
        // EXISTS leaves an existing table untouched, while the tstopurl check inside still runs on
        // every upgrade.
        createCourseTable(sqLiteDatabase);
        // The range includes oldVersion itself: upgrading from 5 to 7 runs cases 5, 6 and 7, and
        // repeating case 5 is harmless because each ALTER is skipped once columnExists finds the
        // column. Versions below 3 match no case.
        for (int i = oldVersion; i <= newVersion; i++) {
            switch (i) {
                case 3 -> addIsShareColumn(sqLiteDatabase);
                case 4 -> addDownloadPdfColumns(sqLiteDatabase);
                case 5 -> addPlayPositionColumn(sqLiteDatabase);
                case 6 -> addIsExpireColumn(sqLiteDatabase);
                case 7 -> addStartTimeColumn(sqLiteDatabase);
            }

        }
    }

    /**
     * 创建DIANBO表
     */
    private void createDianboTable(SQLiteDatabase db) {
        String createTable = "CREATE TABLE IF NOT EXISTS dianbo (" +
                "_id INTEGER PRIMARY KEY," +
                "class_id TEXT," +
                "lesson_id TEXT," +
                "total_time INTEGER," +
                "play_time INTEGER," +
                "play_position INTEGER," +
                "is_share INTEGER" +
                ");";
        db.execSQL(createTable);
    }

    /**
     * 创建COURSE表
     */
    private void createCourseTable(SQLiteDatabase db) {
        String createTable = "CREATE TABLE IF NOT EXISTS course (" +
                "_id INTEGER PRIMARY KEY," +
                "server_id INTEGER," +
                "user TEXT," +
                "exam_id INTEGER," +
                "subject_id INTEGER," +
                "classtype_id INTEGER," +
                "class_id INTEGER," +
                "download_url TEXT," +
                "tstopurl TEXT," +
                "name TEXT," +
                "teacher_name TEXT," +
                "icon_path TEXT," +
                "order_id INTEGER," +
                "download_status INTEGER," +
                "download_size LONG," +
                "total_size LONG," +
                "play_time LONG," +
                "total_time LONG," +
                "local_path TEXT," +
                "data0 TEXT," +
                "data1 TEXT," +
                "data2 TEXT," +
                "data3 TEXT," +
                "download_pdf INTEGER," +
                "download_pdf_url TEXT," +
                "local_pdf_path TEXT," +
                "download_pdf_size LONG," +
                "total_pdf_size LONG," +
                "is_expire INTEGER," +
                "start_time LONG," +
                "data4 TEXT" +
                ");";
        db.execSQL(createTable);
        // CREATE IF NOT EXISTS never alters an existing course table, so one lacking tstopurl
        // gains it through this ALTER; a table just created above already has it and skips this.
        if (!columnExists(db, "course", "tstopurl")) {
            String sql = "ALTER TABLE 'course' ADD 'tstopurl' TEXT default '';";
            db.execSQL(sql);
        }
    }

    /**
     * 创建PLAYTIME表
     */
    private void createPlaytimeTable(SQLiteDatabase db) {
        String createTable = "CREATE TABLE IF NOT EXISTS playtime (" +
                "_id INTEGER PRIMARY KEY," +
                "video_id TEXT," +
                "class_id TEXT," +
                "play_time INTEGER," +
                "total_time INTEGER," +
                "video_type INTEGER," +
                "record_time LONG" +
                ");";
        db.execSQL(createTable);
    }

    /**
     * 点播表添加是否已经共享字段
     */
    private void addIsShareColumn(SQLiteDatabase db) {
        if (!columnExists(db, "dianbo", "is_share")) {
            String sql = "ALTER TABLE 'dianbo' ADD 'is_share' INTEGER default '0';";
            db.execSQL(sql);
        }
    }

    /**
     * 视频表添加下载PDF文件字段
     */
    private void addDownloadPdfColumns(SQLiteDatabase db) {
        // 添加是否要下载PDF字段
        if (!columnExists(db, "course", "download_pdf")) {
            // The default is the value existing rows read for the new column, here 0; the same
            // holds for each ALTER below.
            String sql = "ALTER TABLE 'course' ADD 'download_pdf' INTEGER default 0;";
            db.execSQL(sql);
            LogUtils.logInfo("11", "pdfupdate DOWNLOAD_PDF_STATUS");
        }
        // 添加pdf文件的url
        if (!columnExists(db, "course", "download_pdf_url")) {
            String sql = "ALTER TABLE 'course' ADD 'download_pdf_url' TEXT default '';";
            boolean exe = false;
            db.execSQL(sql);
            LogUtils.logInfo("11", "pdfupdate DOWNLOAD_PDF_URL =======" + sql + "========exe = " + exe);
        }

        // 添加pdf文件下载的本地存储地址
        if (!columnExists(db, "course", "local_pdf_path")) {
            String sql = "ALTER TABLE 'course' ADD 'local_pdf_path' TEXT default '';";
            db.execSQL(sql);
            LogUtils.logInfo("11", "pdfupdate LOCAL_PDF_PATH");
        }

        // 添加pdf下载的size
        if (!columnExists(db, "course", "download_pdf_size")) {
            String sql = "ALTER TABLE 'course' ADD 'download_pdf_size' LONG default 0;";
            db.execSQL(sql);
            LogUtils.logInfo("11", "pdfupdate DOWNLOAD_PDF_SIZE");
        }

        // 添加pdf总大小
        if (!columnExists(db, "course", "total_pdf_size")) {
            String sql = "ALTER TABLE 'course' ADD 'total_pdf_size' LONG default 0;";
            db.execSQL(sql);
            LogUtils.logInfo("11", "pdfupdate TOTAL_PDF_SIZE");
        }
    }

    /**
     * 点播表添加播放位置字段
     */
    private void addPlayPositionColumn(SQLiteDatabase db) {
        if (!columnExists(db, "dianbo", "play_position")) {
            String sql = "ALTER TABLE 'dianbo' ADD 'play_position' INTEGER default '0';";
            db.execSQL(sql);
        }
        // Also creates the playtime table, so databases upgraded through step 5 gain it; where the
        // table already exists the statement changes nothing.
        createPlaytimeTable(db);
    }

    /**
     * 视频表添加端课是否过期字段
     */
    private void addIsExpireColumn(SQLiteDatabase db) {
        if (!columnExists(db, "course", "is_expire")) {
            String sql = "ALTER TABLE 'course' ADD 'is_expire' INTEGER default 0;";
            db.execSQL(sql);
        }
    }

    /**
     * 视频表添加课程开始时间字段
     */
    private void addStartTimeColumn(SQLiteDatabase db) {
        if (!columnExists(db, "course", "start_time")) {
            String sql = "ALTER TABLE 'course' ADD 'start_time' LONG default 0;";
            db.execSQL(sql);
        }
    }

    /**
     * 查询表中是否存在某字段
     *
     * @param tableName  表名
     * @param columnName 字段名
     * @return 是否存在
     */
    private boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        // Stays false when the query throws, so the caller then goes on to attempt the ALTER.
        boolean isExist = false;
        Cursor cursor = null;
        try {
            // sqlite_master stores each table's CREATE statement in its sql column; % on both
            // sides turns LIKE into a substring test, e.g. course and start_time become the
            // arguments course and %start_time%.
            String sql = "select * from sqlite_master where name = ? and sql like ?";
            cursor = db.rawQuery(sql, new String[]{tableName, "%" + columnName + "%"});
            if (cursor != null && cursor.moveToFirst()) {
                isExist = true;
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, "checkColumnExists2..." + e.getMessage());
        } finally {
            // Closed in finally so the cursor is released on both the success path and the
            // exception path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return isExist;
    }
}
