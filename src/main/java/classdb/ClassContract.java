/*
 * Gathers the column names, content URIs, default sort order and MIME types for the class table
 * served through a content provider. ClassRecord keys its ContentValues with ClassColumns names
 * and sends its inserts and updates to contentUri, which is built from the authority and the
 * /class path.
 */
package classdb;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Defines the database structures
 */
public final class ClassContract {
    /**
     * Column-name constants only; the private constructor blocks instances, and BaseColumns adds
     * the standard _id and _count names.
     */
    public static final class ClassColumns implements BaseColumns {
        private ClassColumns() {
        }

        public static final String user = "user";
        public static final String name = "name";
        public static final String subjectId = "subject_id";
        public static final String examId = "exam_id";
        public static final String classtypeId = "classtype_id";
        public static final String serverId = "server_id";
        public static final String iconPath = "icon_path";
        public static final String orderId = "order_id";
        /**
         * Five generic columns, data0 to data4, that ClassRecord neither writes nor reads.
         */
        public static final String extra0 = "data0";
        public static final String extra1 = "data1";
        public static final String extra2 = "data2";
        public static final String extra3 = "data3";
        public static final String extra4 = "data4";
    }

    public static final int matchDir = 1;
    private static final String contentPrefix = "content://";
    private static final String classPath = "/class";
    private static final String classPathPrefix = "/class/";
    public static final String authority = "com.telnotec.androidapp.provider.class";
    public static final String path = "class";

    public static final Uri contentUri = Uri.parse(contentPrefix + authority + classPath);
    public static final Uri contentUriSlash = Uri.parse(contentPrefix + authority + classPathPrefix);
    public static final Uri contentUriById = Uri.parse(contentPrefix + authority + classPathPrefix + "#");

    // Default "ORDER BY" clause.
    public static final String defaultSortOrder = ClassColumns.orderId + " asc";

    // MIME type definitions
    public static final String mimeTypeDir = "vnd.android.cursor.dir/vnd.zhongyewx.class";
    /**
     * Following the Android cursor convention, the dir type describes a set of rows and the item
     * type a single row.
     */
    public static final String mimeTypeItem = "vnd.android.cursor.item/vnd.zhongyewx.class";

}
