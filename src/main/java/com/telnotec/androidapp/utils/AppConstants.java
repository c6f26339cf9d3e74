/*
 * Holds the app's shared constants: string keys, text status and type codes, and small int values,
 * loosely grouped by feature. Every field is public static final and set from a literal, so the
 * compiler inlines each value into the classes that use it, and a changed value only reaches a
 * caller once that caller is recompiled.
 */
package com.telnotec.androidapp.utils;

public class AppConstants {

    /**
     * Codes are kept as text, so a check against them must compare strings with equals: the text
     * "101" matches CODE_101, but the int 101 or the text " 101" does not.
     */
    public static final String CODE_101 = "101";
    public static final String CODE_102 = "102";
    public static final String CODE_100 = "100";

    /**
     * Held as a String: its sixteen digits exceed the int maximum of 2147483647, and as text no
     * numeric parsing is needed.
     */
    public static final String CLIENT_ID = "1736071841359731";

    /**
     * A key string must be identical wherever a value is written and read back. Renaming the
     * constant is harmless, but editing the literal stops lookups from matching anything stored
     * under the old text.
     */
    public static final String ACTIVE_ID_KEY = "ActiveID";

    /**
     * 分页pageid
     */
    public static final String MOCK_EXAMS_PAGE_ID_KEY = "MOCK_EXAMS_PAGERID";

    public static final String PROVINCE_SORT_KEY = "PROVINCESORT";

    /**
     * 是否能模拟考试
     */
    public static final String CANNOT_TEST_KEY = "cannot_test";

    public static final String MOCK_REPORT_KEY = "MOCK_REPORT";

    /**
     * TYPE_NONE, TYPE_ONE and TYPE_TWO are the consecutive ints 0, 1 and 2. Nothing here checks
     * that a value falls in that range.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public static final String PKTG_KEY = "pktg";

    /**
     * 班级名称
     */
    public static final String CLASS_NAME_KEY = "classname";

    /**
     * 班级ID
     */
    public static final String CLASS_ID_KEY = "classid";

    /**
     * 解析tag
     */
    public static final String EXPLAIN_TAG_KEY = "explain_tag";
    /**
     * EXPLAIN_MODE_NONE through EXPLAIN_MODE_THREE are the ints 0 to 3, declared out of order
     * among the explain key strings. Each of the four values is distinct.
     */
    public static final int EXPLAIN_MODE_NONE = 0;

    public static final String EXPLAIN_NO_ALL_KEY = "explain_no_all";
    public static final int EXPLAIN_MODE_ONE = 1;
    public static final String EXPLAIN_ALL_KEY = "explain_all";

    public static final int EXPLAIN_MODE_TWO = 2;
    public static final int EXPLAIN_MODE_THREE = 3;

    /**
     * all_url
     */
    public static final String ALL_URL_KEY = "all_url";

    /**
     * tag
     */
    public static final String TAG_KEY = "tag";

    public static final String MONI_LINIAN_TYPE = "moni_linian";
    public static final String CUITI_TYPE = "cuiti";

    /**
     * 易错题集类型
     */
    public static final String ERROR_PRONE_TYPE = "errorprone";

    /**
     * 收藏夹
     */
    public static final String FAVORITE_TYPE = "shoucang";
    public static final String SPECIAL_TYPE = "special";

    /**
     * 智能刷题类型
     */
    public static final String INTELLIGENT_BRUSH_TYPE = "intelligenBrush";

    /**
     * PaperID
     */
    public static final String PAPER_ID_KEY = "PaperID";

    /**
     * SubjectID
     */

    public static final String SUBJECT_ID_KEY = "SubjectID";
    /**
     * SubjectType
     */

    public static final String SUBJECT_TYPE_KEY = "SubjectType";

    /**
     * firstQuestion
     */

    public static final String FIRST_QUESTION_KEY = "firstQuestion";
    public static final String FIRST_TO_MY_CLASS_KEY = "firstToMyclass";

    public static final String QUESTION_KEY = "question";

    public static final String ERROR_PRONE_DATE_KEY = "errorprone_date";

    public static final String RED_ENVELOPES_TYPE_KEY = "red_envelopes_type";

    /**
     * packageID
     */
    public static final String PACKAGE_ID_KEY = "packageID";

    public static final String STUDY_RECORD_TYPE_KEY = "study_record_type";

    /**
     * 选修课id
     */
    public static final String ELECTIVE_COURSE_KEY = "ElectiveCourse";

    public static final String EVENBUS_TAG_REFRESH_KEY = "evenbus_tag_refresh";

    /**
     * 协议签订成功通知值
     */
    public static final String EVENBUS_TAG_AGREEMENT_SIGNED_KEY = "EVENBUS_TAG_AGREEMENT_SIGNED";

    public static final String REAPPLY_READ_ID_KEY = "REAPPLYREADID";
    public static final String EXTRAS_KEY = "extras";
    public static final String JPUSH_TAG_KEY = "JPUSH_TAG";
    /**
     * 刷新通知值
     */
    public static final String REFRESH_TAG_KEY = "refresh_tag";

    public static final String REFRESH_SEARCH_KEY = "refresh_search";

    /**
     * PaperType
     */
    public static final String PAPER_TYPE_KEY = "PaperType";

    /**
     * reportID
     */
    public static final String REPORT_ID_KEY = "reportID";

    /**
     * specialID
     */
    public static final String SPECIAL_ID_KEY = "specialID";
    /**
     * SpecialLevel
     */
    public static final String SPECIAL_LEVEL_KEY = "SpecialLevel";

    /**
     * special_name
     */
    public static final String SPECIAL_NAME_KEY = "special_name";

    public static final String AGREEMENT_TAG_KEY = "AGREEMENT_TAG";

    /**
     * Holds the same text "1" as PAPER_TYPE_CODE_1, so equals gives the same result with either
     * constant.
     */
    public static final String DEFAULT_PAPER_TYPE = "1";

    /**
     * PAPER_TYPE_CODE_1 to PAPER_TYPE_CODE_8 are the texts "1" to "8", interleaved with
     * eight-digit CODE_* strings and the SUB_TYPE and STATUS codes. They are grouped only by
     * declaration order, and nothing here links one constant to another.
     */
    public static final String CODE_20002054 = "20002054";
    public static final String PAPER_TYPE_CODE_1 = "1";
    public static final String SUB_TYPE_CODE_2 = "2";
    public static final String CODE_10079024 = "10079024";
    public static final String PAPER_TYPE_CODE_2 = "2";
    public static final String SUB_TYPE_CODE_1 = "1";
    public static final String CODE_10100850 = "10100850";
    public static final String PAPER_TYPE_CODE_3 = "3";
    public static final String SUB_TYPE_CODE_3 = "3";
    public static final String CODE_10096513 = "10096513";
    public static final String PAPER_TYPE_CODE_4 = "4";
    public static final String CODE_10095684 = "10095684";
    public static final String PAPER_TYPE_CODE_5 = "5";
    public static final String STATUS_CODE_1 = "1";
    public static final String CODE_10095681 = "10095681";
    public static final String PAPER_TYPE_CODE_6 = "6";
    public static final String STATUS_CODE_2 = "2";
    /**
     * Same text as CODE_10096513, so equals cannot tell the two apart. Each is a separate field,
     * though, so editing one leaves the other unchanged.
     */
    public static final String CODE_10096513_ALT = "10096513";
    public static final String PAPER_TYPE_CODE_7 = "7";
    public static final String CODE_10098092 = "10098092";
    public static final String PAPER_TYPE_CODE_8 = "8";
    public static final String CODE_10100852 = "10100852";
    public static final String REQUEST_CODE_KEY = "REQUESTCODE";    // 请求码
    public static final String IS_FIRST_TO_LIVE_KEY = "ISFIRST_TO_LIVE";
    public static final int REQUEST_CODE_10001 = 10001;
    public static final String IS_AGREE_AGREEMENT_KEY = "isAgreeAgreement";

    public static final int REQUEST_CODE_10002 = 10002;

    public static final String ELECTIVE_TAG_KEY = "elective_tag";

    /**
     * Written as Unicode escapes, which the compiler turns into the actual characters before
     * anything else. At runtime the string holds those characters, not backslash sequences.
     */
    public static final String SHARE_TITLE = "\u5168\u5957\u7cbe\u54c1\u8bfe\u7a0b\u514d\u8d39\u5b66";
    public static final String SHARE_DESCRIPTION = "\u6211\u6b63\u5728\u793a\u4f8b\u5b66\u5802\u514d\u8d39\u5b66\u4e60\uff0c\u5feb\u6765\u548c\u6211\u4e00\u8d77\u4e0a\u5cb8\u5427\uff01";
    public static final String CODE_000 = "000";

    public static final String REMARK_KEY = "remark";
    public static final String CODE_001 = "001";

    /**
     * As an Intent action this matches only on exact text, so every sender and receiver must use
     * this same literal.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    public static final String MESSAGE_KEY = "message";

    public static final String CURRENT_ADDRESS_KEY = "CURRENT_ADDRESS";

    public static final String PARENT_ID_KEY = "parent_id";
    public static final String CODE_002 = "002";
    /**
     * Same text as CODE_001. Leading zeros count, so "001" never equals CODE_000, CODE_002 or the
     * text "1".
     */
    public static final String CODE_001_ALT = "001";
    public static final String CODE_009 = "009";


    public static final String IS_ASK_AGAIN_KEY = "is_ask_again";

    /**
     * 分享情景值
     */
    public static final String ACTIVE_IS_SHARE_KEY = "ACTIVE_ISSHARE";

    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    /**
     * Unlike FLAG_ONE and FLAG_TWO, this is the text "0", so equals against an Integer 0 returns
     * false.
     */
    public static final String FLAG_ZERO_STRING = "0";

    /**
     * LEVEL_CODE_1 to LEVEL_CODE_3 are the text forms of LEVEL_ONE to LEVEL_THREE.
     * Integer.parseInt(LEVEL_CODE_2) gives 2, which equals LEVEL_TWO, and
     * String.valueOf(LEVEL_THREE) equals both LEVEL_CODE_3 and THREE_VALUE.
     */
    public static final String LEVEL_CODE_1 = "1";
    public static final String LEVEL_CODE_2 = "2";
    public static final String LEVEL_CODE_3 = "3";
    public static final String TWO_DIRECTORY_ID_KEY = "TWO_DIRECTORY_ID";
    public static final String ONE_DIRECTORY_ID_KEY = "ONE_DIRECTORY_ID";
    public static final String THREE_DIRECTORY_ID_KEY = "THREE_DIRECTORY_ID";

    public static final String DIRECTORY_NAME_KEY = "DIRECTORY_NAME";
    public static final String DIR_ID_KEY = "dir_id";
    public static final String DIR_NAME_KEY = "dir_name";
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final String THREE_VALUE = "3";
    /**
     * 8000
     */
    public static final String CODE_8000 = "8000";
    public static final String PROBLEM_TYPE_NAME_KEY = "PROBLEMTYPE_NAME";
    public static final String PROBLEM_TYPE_ID_KEY = "PROBLEMTYPE_ID";
    public static final String DATA_KEY = "DATA";
    public static final String OPERATE_STATUS_KEY = "operateStatus";

    public static final String CODE_9000 = "9000";

    /**
     * 5000
     */
    public static final String CODE_5000 = "5000";

    /**
     * 6001
     */
    public static final String CODE_6001 = "6001";

    /**
     * 6002
     */
    public static final String CODE_6002 = "6002";
    /**
     * COUNT_FIFTY_ONE is one more than COUNT_FIFTY, and COUNT_SEVENTEEN is one more than
     * COUNT_SIXTEEN. Each is declared on its own, so editing one does not move its partner.
     */
    public static final int COUNT_FIVE = 5;

    /**
     * 4000
     */
    public static final String CODE_4000 = "4000";
    public static final int COUNT_SIXTEEN = 16;

    public static final int COUNT_FIFTY = 50;
    public static final int COUNT_FIFTY_ONE = 51;
    public static final int COUNT_SEVENTEEN = 17;
    public static final String PROBLEM_ID_KEY = "problemId";
    public static final String RESTATE_KEY = "restate";
    public static final int PAGE_SIZE_10 = 10;
    public static final int PAGE_SIZE_15 = 15;
}
