/*
 * Holds the names that a content provider and its callers share for the bought-course table: table
 * name, authority, content URIs, MIME types, default sort order and column names. Nothing here
 * reads or writes data. LRBuyCourseData writes rows using these names against CONTENT_URI.
 */
package com.telnotec.androidapp.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class LRBuyCourse {

    public static final String TABLE_NAME = "buycourse";

    private static final String SCHEME = "content://";
    private static final String PATH_COURSE = "/buycourse";
    private static final String PATH_COURSE_ID = "/buycourse/";
    public static final String AUTHORITY = "com.telnotec.androidapp.provider.LRBuyCourse";
    public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY
            + PATH_COURSE);
    public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY
            + PATH_COURSE_ID);
    public static final Uri CONTENT_ID_URI_PATTERN = Uri.parse(SCHEME
            + AUTHORITY + PATH_COURSE_ID + "/#");
    /**
     * Index of the id among a URI's path segments: for the path /buycourse/7 the segments are
     * buycourse and 7, so index 1 yields "7".
     */
    public static final int ID_PATH_POSITION = 1;
    /**
     * The directory and single-item MIME types share the same subtype and differ only in the
     * platform's cursor prefix.
     */
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/vnd.zhongyewx.buycourse";
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
            + "/vnd.zhongyewx.buycourse";
    /**
     * The default sort order for this table
     */
    public static final String DEFAULT_SORT_ORDER = "ExamId asc";

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private LRBuyCourse() {
    }

    public static final class Columns implements BaseColumns {
        public static final String SERVER_ID = "server_id";
        public static final String USER = "user";
        public static final String CLASS_ID = "ClassId";
        public static final String CLASS_NAME = "ClassName";
        public static final String DIRECTORY_ID = "DirectoryId";
        public static final String DIRECTORY_NAME = "DirectoryName";
        public static final String EXAM_ID = "ExamId";
        public static final String EXAM_NAME = "ExamName";
        public static final String SUBJECT_ID = "SubjectId";
        public static final String SUBJECT_NAME = "SubjectName";
        public static final String TYPE = "type";
        /**
         * Spare columns; LRBuyCourseData neither writes nor reads any of DATA0 to DATA4.
         */
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";

        private Columns() {
        }

    }

}
