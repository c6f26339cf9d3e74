/*
 * Names the course table's authority, URIs, MIME types and columns. LRCourseProvider builds its
 * UriMatcher from AUTHORITY and PATH, uses PATH as the SQLite table name, and applies
 * DEFAULT_SORT_ORDER when a query gives no order. CourseColumns lists the names that the
 * provider's projection map admits and that its insert fills with defaults. Renaming a constant
 * here changes the SQL the provider runs, so each name must match the stored table's column names.
 */
package com.telnotec.androidapp.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 原子课程表
 */
public final class CourseContract {
    private CourseContract() {
    }

    /**
     * LRCourseProvider registers its URI patterns under this authority; any URI with another
     * authority matches neither pattern, and the provider throws IllegalArgumentException.
     */
    public static final String AUTHORITY = "com.telnotec.androidapp.provider.course";
    /**
     * Also used as the table name: the provider passes PATH to its insert, delete and update calls
     * and to the query builder.
     */
    public static final String PATH = "course";
    private static final String CONTENT_SCHEME = "content://";
    private static final String PATH_PREFIX = "/" + PATH;
    private static final String PATH_ID_PREFIX = PATH_PREFIX + "/";

    public static final int MATCH_ALL = 1;

    public static final Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + PATH_PREFIX);

    /**
     * Base for single-row URIs; after an insert the provider appends the new row id to this URI
     * and returns the result.
     */
    public static final Uri CONTENT_ID_URI_BASE = Uri.parse(CONTENT_SCHEME
            + AUTHORITY + PATH_ID_PREFIX);

    public static final Uri CONTENT_ITEM_URI_PATTERN = Uri
            .parse(CONTENT_SCHEME + AUTHORITY + PATH_ID_PREFIX + "/#");

    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.zhongyewx."
            + PATH;

    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zhongyewx."
            + PATH;

    /**
     * Queries with no sortOrder come back in ascending order_id, which insert sets to 0 when the
     * caller leaves it out.
     */
    public static final String DEFAULT_SORT_ORDER = CourseColumns.ORDER_ID
            + " asc";


    /**
     * 原子课程表字段定义
     */
    public static final class CourseColumns implements BaseColumns {

        /**
         * The private constructor keeps this class as a holder of column names only.
         */
        private CourseColumns() {
        }

        /**
         * For each of these columns the provider's insert puts 0 or "" when the caller omits it.
         */
        public static final String SERVER_ID = "server_id"; // 服务器上的id
        public static final String USER = "user"; // user
        public static final String EXAM_ID = "exam_id"; // 考试ID
        public static final String SUBJECT_ID = "subject_id"; // 课程ID
        public static final String CLASSTYPE_ID = "classtype_id"; // 课类型
        public static final String CLASS_ID = "class_id"; // 课序
        public static final String NAME = "name"; // 课程名称
        public static final String TEACHER_NAME = "teacher_name"; // 教师姓名
        public static final String TSTOPURL = "tstopurl"; // 时长地址
        public static final String DOWNLOAD_URL = "download_url"; // 视频地址
        public static final String DOWNLOAD_PDF_URL = "download_pdf_url"; // PDF
                                                                          // 地址
        public static final String DOWNLOAD_STATUS = "download_status"; // 下载状态
        public static final String DOWNLOAD_PDF = "download_pdf"; // PDF
                                                                  // 下载状态
        public static final String TOTAL_SIZE = "total_size"; // 总视频大小
        public static final String TOTAL_PDF_SIZE = "total_pdf_size"; // 总PDF大小
        public static final String DOWNLOAD_SIZE = "download_size"; // 已下载视频大小
        public static final String DOWNLOAD_PDF_SIZE = "download_pdf_size"; // 已下载PDF大小
        public static final String PLAY_TIME = "play_time"; // 播放位置
        public static final String TOTAL_TIME = "total_time"; // 课程总时长
        public static final String LOCAL_PATH = "local_path"; // 本地的地址
        public static final String LOCAL_PDF_PATH = "local_pdf_path"; // 本地PDF的地址

        public static final String ORDER_ID = "order_id"; // 顺序id
        public static final String ICON_PATH = "icon_path"; // 图标路径
        /**
         * insert defaults IS_EXPIRE to an empty string, while START_TIME and the size and time
         * columns default to 0.
         */
        public static final String IS_EXPIRE = "is_expire"; // 是否过期
        public static final String START_TIME = "start_time"; // 开始时间

        public static final String DATA0 = "data0"; // 备用字段
        public static final String DATA1 = "data1"; // 备用字段
        public static final String DATA2 = "data2"; // 备用字段
        public static final String DATA3 = "data3"; // 备用字段
        public static final String DATA4 = "data4"; // 备用字段
    }
}
