/*
 * Declares the contract for the class table: table name, authority, content URIs, MIME types and
 * the column names that LRClassData uses. Default ordering is ascending by the order_id column,
 * which LRClassData fills from its order field. Like the other contracts here, it holds constants
 * only.
 */
package com.telnotec.androidapp.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class LRClass {
    public static final String TABLE_NAME = "class";

    private static final String SCHEME = "content://";
    private static final String PATH_CLASS = "/class";
    private static final String PATH_CLASS_ID = "/class/";
    public static final String AUTHORITY = "com.telnotec.androidapp.provider.class";
    public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY
            + PATH_CLASS);
    public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY
            + PATH_CLASS_ID);
    public static final Uri CONTENT_ID_URI_PATTERN = Uri.parse(SCHEME
            + AUTHORITY + PATH_CLASS_ID + "/#");
    /**
     * Path segment index 1 is the id: for /class/3 the segments are class and 3.
     */
    public static final int CLASS_ID_PATH_POSITION = 1;
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/vnd.zhongyewx.class";
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
            + "/vnd.zhongyewx.class";
    /**
     * The default sort order for this table
     */
    public static final String DEFAULT_SORT_ORDER = ClassColumns.ORDER + " asc";

    /**
     * Column names, with _ID inherited from BaseColumns. LRClassData writes neither ICON nor any
     * of DATA0 to DATA4.
     */
    public static final class ClassColumns implements BaseColumns {
        public static final String SERVER_ID = "server_id";
        public static final String USER = "user";
        public static final String EXAM_ID = "exam_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String CLASSTYPE_ID = "classtype_id";
        public static final String NAME = "name";
        public static final String ICON = "icon_path";
        public static final String ORDER = "order_id";
        public static final String DATA0 = "data0";//是否购买优才班
        public static final String DATA1 = "data1";//1:固定有， 4:固定没有  2：有，但可能是演示班级  3：没有，可能是过期，
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";

        /**
         * Private, so this nested holder is never instantiated.
         */
        private ClassColumns() {
        }

    }


}
