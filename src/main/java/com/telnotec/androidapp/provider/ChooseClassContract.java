/*
 * Names the chosen-class table's authority, URIs, MIME types and columns as constants.
 * ChooseClassData writes rows through CONTENT_URI, keyed by the column names in
 * ChooseClassColumns. Every URI is assembled from the content scheme, AUTHORITY and PATH, so
 * changing either one moves all of them. Unlike the other contracts, the default order here is the
 * BaseColumns _ID column.
 */
package com.telnotec.androidapp.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChooseClassContract {

    /**
     * Authority that ChooseClassData's insert and update go through.
     */
    public static final String AUTHORITY = "com.telnotec.androidapp.provider.chooseclass";
    public static final String PATH = "chooseclass";
    private static final String CONTENT_SCHEME = "content://";
    private static final String PATH_PREFIX = "/" + PATH;
    private static final String PATH_ID_PREFIX = PATH_PREFIX + "/";

    public static final int MATCH_ALL = 1;

    public static final Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + PATH_PREFIX);

    public static final Uri CONTENT_ID_URI_BASE = Uri.parse(CONTENT_SCHEME
            + AUTHORITY + PATH_ID_PREFIX);

    public static final Uri CONTENT_ITEM_URI_PATTERN = Uri
            .parse(CONTENT_SCHEME + AUTHORITY + PATH_ID_PREFIX + "/#");

    /**
     * MIME type for a cursor over many rows; CONTENT_TYPE_ITEM below is the single-row form, and
     * both end with PATH.
     */
    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.zhongyewx."
            + PATH;

    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zhongyewx."
            + PATH;

    /**
     * Sorts by the row id inherited from BaseColumns, ascending.
     */
    public static final String DEFAULT_SORT_ORDER = BaseColumns._ID + " asc";

    public static final class ChooseClassColumns implements BaseColumns {
        /**
         * The private constructor makes this a holder of constants only.
         */
        private ChooseClassColumns() {
        } // prevent instantiate

        /**
         * SERVER_ID and USER together form the pair that ChooseClassData.update selects a row by.
         */
        public static final String SERVER_ID = "server_id"; // 服务器上的id
        public static final String SUBJECT_ID = "subject_id";
        public static final String CLASS_TYPE = "class_type";
        public static final String CLASS_ID = "class_id";
        public static final String EXAM_ID = "exam_id";
        public static final String EXAM_NAME = "exam_name";
        public static final String LESSON_NAME = "lesson_name"; // 课件命名
        public static final String SUBJECT_NAME = "subject_name";
        public static final String CLASS_TYPE_NAME = "class_type_name";
        public static final String PLAY_TIME = "play_time";
        public static final String SHICHANG = "shichang"; // 总播放时间
        public static final String TSTOPURL = "tstopurl";

        /**
         * ChooseClassData.insert writes this column and the five that follow, but
         * ChooseClassData.update leaves all six as they are stored.
         */
        public static final String DOWNLOAD_STATUS = "download_status";
        public static final String ISDOWN = "isdown"; // 是否下载
        public static final String ISCLICK = "isclick"; // 是否已经被点击下载
        public static final String TOTAL_SIZE = "total_size"; // 总视频大小
        public static final String DOWNLOAD_SIZE = "download_size"; // 已下载视频大小
        public static final String LOCAL_PATH = "local_path"; // 本地的地址

        /**
         * ChooseClassData.update matches this column against UserSettings.getUserTableId().
         */
        public static final String USER = "user"; // 用户身份

        public static final String DATA0 = "data0"; // 备用字段
        public static final String DATA1 = "data1"; // 备用字段
        public static final String DATA2 = "data2"; // 备用字段
        public static final String DATA3 = "data3"; // 备用字段
        public static final String DATA4 = "data4"; // 备用字段

    }
}
