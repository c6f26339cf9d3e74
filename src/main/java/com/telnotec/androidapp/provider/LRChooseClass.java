/*
 * Defines the contract names for the chosen-class table: its content URIs, MIME types, default
 * ordering and column names. LRChooseClassData uses these names when it inserts and updates rows
 * against CONTENT_URI. The class is final and exposes only constants. Its default order is the row
 * key itself, not a data column.
 */
package com.telnotec.androidapp.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class LRChooseClass {
    public static final String TABLE_NAME = "chooseclass";

    private static final String SCHEME = "content://";
    private static final String PATH_CLASS = "/chooseclass";
    private static final String PATH_CLASS_ID = "/chooseclass/";
    public static final String AUTHORITY = "com.telnotec.androidapp.provider.chooseclass";
    public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY
            + PATH_CLASS);
    public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY
            + PATH_CLASS_ID);
    public static final Uri CONTENT_ID_URI_PATTERN = Uri.parse(SCHEME
            + AUTHORITY + PATH_CLASS_ID + "/#");
    /**
     * Index 1 of the path segments holds the row id: for /chooseclass/5 the segments are
     * chooseclass and 5.
     */
    public static final int CLASS_ID_PATH_POSITION = 1;
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/vnd.zhongyewx.chooseclass";
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
            + "/vnd.zhongyewx.chooseclass";
    /**
     * The default sort order for this table
     */
    public static final String DEFAULT_SORT_ORDER = ChooseClassColumns._ID + " asc";

    /**
     * Each constant is a column name; _ID and _COUNT come from BaseColumns.
     */
    public static final class ChooseClassColumns implements BaseColumns {
        public static final String SERVER_ID = "server_id";
        public static final String USER = "user";
        public static final String SUBJECT_ID = "subject_id";
        public static final String CLASS_TYPE = "class_type";
        public static final String CLASS_ID = "class_id";
        public static final String EXAM_ID = "exam_id";
        public static final String EXAM_NAME = "exam_name";
        public static final String LESSON_NAME = "lesson_name";
        public static final String SUBJECT_NAME = "subject_name";
        public static final String CLASS_TYPE_NAME = "class_type_name";
        public static final String PLAY_TIME = "play_time";
        public static final String SHICHANG = "shichang";
        public static final String TSTOPURL = "tstopurl";
        /**
         * Holds one of the STATUS_ values defined in LRChooseClassData. The update method there
         * leaves this column, the two flags, both sizes and the local path unchanged.
         */
        public static final String DOWNLOAD_STATUS = "download_status";
        public static final String ISDOWN = "isdown";//是否已下载
        public static final String ISCLICK = "isclick";//是否已收藏
        public static final String DOWNLOAD_SIZE = "download_size";
        public static final String TOTAL_SIZE = "total_size";
        public static final String LOCAL_PATH = "local_path";
        public static final String DATA0 = "data0";         //收藏ID  就是ID
        public static final String DATA1 = "data1";//中码率
        public static final String DATA2 = "data2";//高码率
        /**
         * LRChooseClassData writes neither DATA3 nor DATA4.
         */
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";

        private ChooseClassColumns() {
        }

    }

}
