package com.telnotec.androidapp.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class LRCourse {
	/**
	 * Holds only constants and is never instantiated.
	 */
	private LRCourse() {

	}

	/**
	 * The resolver routes every URI built below to the provider registered under this authority.
	 */
	public static final String AUTHORITY = "com.telnotec.androidapp.provider.course";

	public static final String TABLE_NAME = "course";

	/**
	 * The default sort order for this table.
	 */
	public static final String DEFAULT_SORT_ORDER = CourseColumns.ORDER
			+ " asc";

	private static final String SCHEME = "content://";
	private static final String PATH_COURSE = "/course";
	/**
	 * The trailing slash lets a numeric id be appended directly as the next path segment after
	 * course.
	 */
	private static final String PATH_COURSE_ID = "/course/";
	public static final int COURSE_ID_PATH_POSITION = 1;

	/**
	 * The content URI for this table.
	 */
	public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY
			+ PATH_COURSE);

	/**
	 * The content URI base for a single course. Callers must append a numeric
	 * course id to this Uri to retrieve a course
	 */
	public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY
			+ PATH_COURSE_ID);

	/**
	 * The content URI match pattern for a single course, specified by its ID.
	 * Use this to match incoming URIs or to construct an Intent.
	 */
	public static final Uri CONTENT_ID_URI_PATTERN = Uri.parse(SCHEME
			+ AUTHORITY + PATH_COURSE_ID + "/#");

	/**
	 * The MIME type of {@link #CONTENT_URI} providing a directory of courses.
	 */
	public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
			+ "/vnd.zhongyewx.course";
	/**
	 * The MIME type of a {@link #CONTENT_URI} sub-directory of a single course.
	 */
	public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/vnd.zhongyewx.course";

	/**
	 * Inherits _ID and _COUNT from BaseColumns. The values, not the field names, are the stored
	 * column names: DOWNLOAD_PDF_STATUS maps to "download_pdf".
	 */
	public static final class CourseColumns implements BaseColumns {
		private CourseColumns() {

		}

		public static final String NAME = "name";// 课程名称
		public static final String TSTopUrl = "tstopurl";
		public static final String USER = "user";// 用户名
		public static final String SERVER_ID = "server_id";// serverID
		public static final String CLASS_ID = "class_id";// 课的ID
		public static final String SUBJECT_ID = "subject_id";// 科的ID
		public static final String CLASSTYPE_ID = "classtype_id";// 课程类型
		public static final String EXAM_ID = "exam_id";// 课程考试id
		public static final String IS_EXPIRE = "is_expire";// 0剩余,1过期
		public static final String TOTAL_PDF_SIZE = "total_pdf_size"; // 课务书总大小
		public static final String DOWNLOAD_PDF_SIZE = "download_pdf_size";// 已下载余课务书小
		public static final String DOWNLOAD_PDF_STATUS = "download_pdf";// 学务书下载状态
		public static final String DOWNLOAD_STATUS = "download_status";// 0-3(无下载过(没), 暂停(停), 下载(正), 完成(!))
		public static final String DOWNLOAD_SIZE = "download_size";// 已下载的大小
		public static final String LOCAL_PATH = "local_path";// 本地视频路径
		public static final String LOCAL_PDF_PATH = "local_pdf_path";// 本地课务书路径
		public static final String DOWNLOAD_URL = "download_url";// 下载的远程地址
		public static final String DOWNLOAD_PDF_URL = "download_pdf_url";// 课务书的远程地址
		public static final String DATA0 = "data0";
		public static final String DATA1 = "data1";
		public static final String DATA2 = "data2";
		public static final String DATA3 = "data3";
		public static final String DATA4 = "data4";
		public static final String ICON = "icon_path";// 缩略图本地路径
		public static final String TEACHER_NAME = "teacher_name";// 老师名称
		public static final String START_TIME = "start_time";// 开始时间
		public static final String PLAY_TIME = "play_time";// 已播放时长
		public static final String TOTAL_TIME = "total_time";// 总时长
		public static final String TOTAL_SIZE = "total_size";// 总大小
		/**
		 * DEFAULT_SORT_ORDER sorts ascending on this column, so lower order_id values come first.
		 */
		public static final String ORDER = "order_id";
	}
}
