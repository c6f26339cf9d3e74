/*
 * Names the purchased-course table and its content URIs, MIME types and columns as constants; the
 * private constructors keep both classes from being instantiated. BuyCourseData puts its fields
 * into ContentValues under these column names and writes them through CONTENT_URI. Every URI is
 * built from the content scheme, AUTHORITY and PATH, so changing AUTHORITY or PATH moves all of
 * them together.
 */
package com.telnotec.androidapp.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 购买课程数据表
 */
public class BuyCourseContract {
    private BuyCourseContract() {}

    public static final String AUTHORITY = "com.telnotec.androidapp.provider.LRBuyCourse";
    public static final String PATH = "buycourse";
    private static final String CONTENT_SCHEME = "content://";
    private static final String PATH_PREFIX = "/" + PATH;
    private static final String PATH_ID_PREFIX = PATH_PREFIX + "/";

    public static final int MATCH_ALL = 1;

    public static final Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_PREFIX);

    public static final Uri CONTENT_ID_URI_BASE = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + PATH_ID_PREFIX);

    public static final Uri CONTENT_ITEM_URI_PATTERN = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + PATH_ID_PREFIX + "/#");

    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.zhongyewx."
            + PATH;

    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zhongyewx."
            + PATH;

    /**
     * Rows default to ascending ExamId order, so renaming EXAM_ID also changes this order clause.
     */
    public static final String DEFAULT_SORT_ORDER = BuyCourseContract.BuyCourseColumns.EXAM_ID
            + " asc";


    /**
     * 购买课程数据表字段定义
     */
    public static final class BuyCourseColumns implements BaseColumns {
        private BuyCourseColumns() {}

        /**
         * SERVER_ID and USER together form the pair that BuyCourseData.update selects a row by.
         */
        public static final String SERVER_ID = "server_id"; // 服务器上的id
        public static final String USER = "user"; // 用户身份

        /**
         * These column names are mixed case, while SERVER_ID and USER are lower case; each string
         * is used exactly as written as a ContentValues key.
         */
        public static final String EXAM_ID = "ExamId"; // 资格证编号
        public static final String EXAM_NAME = "ExamName"; // 资格证名称
        public static final String SUBJECT_ID = "SubjectId"; // 科目编号
        public static final String SUBJECT_NAME = "SubjectName"; // 科目名称
        public static final String CLASS_ID = "ClassId"; // 班号
        public static final String CLASS_NAME = "ClassName"; // 班名称
        public static final String DIRECTORY_ID = "DirectoryId"; // 节号
        public static final String DIRECTORY_NAME = "DirectoryName"; // 节名称
        public static final String TYPE = "type"; // 播放类型

        public static final String DATA0 = "data0"; // 备用字段
        public static final String DATA1 = "data1"; // 备用字段
        public static final String DATA2 = "data2"; // 备用字段
        public static final String DATA3 = "data3"; // 备用字段
        public static final String DATA4 = "data4"; // 备用字段
    }
}
