/*
 * Keeps the login session and app settings in one private SharedPreferences file, fetched again on
 * every access through prefs(). Typed getters and setters sit on four private helpers: string
 * reads default to an empty string, boolean defaults are chosen per key, and writes use apply(),
 * so a value is visible to later reads at once while the disk write runs in the background. Class
 * lists and PkTagBean data are kept as JSON text and fall back to empty lists when absent or
 * unreadable. logoutAndGoToLogin clears the session keys before it opens the login page;
 * toCompleteInfo opens the main page with the exam chooser on top.
 */
package com.telnotec.androidapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.telnotec.androidapp.activity.ChooseInterestActivity;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.MainActivity;
import com.telnotec.androidapp.application.TGApplication;
import com.telnotec.androidapp.been.LikeClassBean;
import com.telnotec.androidapp.been.PkTagBean;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户登录信息和应用设置（SharedPreferences）。每个值只存在一个键下。
 */
public class UserSettings {

    /**
     * Package-private so PrefsHelper opens the same file; changing this name, or any key string
     * below, leaves values already saved under the old name unread.
     */
    static final String PREFS_NAME = "tg_user_settings";

    // 登录会话
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_AUTH_KEY = "auth_key";
    private static final String KEY_USER_TABLE_ID = "user_table_id";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_IMG_URL = "img_url";
    private static final String KEY_VIP = "vip";
    private static final String KEY_LIKE_CLASSES = "like_classes";
    private static final String KEY_USER_CLASSES = "user_classes";
    private static final String KEY_NO_AGREEMENT_COUNT = "no_agreement_count";

    // 播放/下载站点
    private static final String KEY_SITE_TYPE = "site_type";
    private static final String KEY_DOWNLOAD_SITE_TYPE = "download_site_type";
    private static final String KEY_PLAY_SITE_PROTOCOL = "play_site_protocol";
    private static final String KEY_DOWNLOAD_SITE_PROTOCOL = "download_site_protocol";
    private static final String KEY_PLAY_SITE_CDN = "play_site_cdn";
    private static final String KEY_DOWNLOAD_SITE_CDN = "download_site_cdn";
    private static final String KEY_CLOSE_DOWN = "close_down";
    private static final String KEY_BOFANG_URL = "bofang_url";
    private static final String KEY_COURSE_RANK_STATUS = "course_rank_status";

    // 考试、栏目、兴趣
    private static final String KEY_EXAM_ID = "exam_id";
    private static final String KEY_EXAM_NAME = "exam_name";
    private static final String KEY_DIRECTORY_ID = "directory_id";
    private static final String KEY_DIRECTORY_NAME = "directory_name";
    private static final String KEY_SUBJECT_INFO = "subject_info";
    private static final String KEY_SELECT_GXQ_ID_LIST = "select_gxq_id_list";
    private static final String KEY_SELECT_GXQ_NAME_LIST = "select_gxq_name_list";

    // 设置
    private static final String KEY_EXTERNAL_STORAGE = "external_storage";
    private static final String KEY_INNER_STORAGE = "inner_storage";
    private static final String KEY_FOUR_G_PLAY = "four_g_play";
    private static final String KEY_FOUR_G_DOWNLOAD = "four_g_download";
    private static final String KEY_NEED_UPGRADE = "need_upgrade";
    private static final String KEY_HAS_NEW_VERSION = "has_new_version";
    private static final String KEY_FIRST_OPEN = "first_open";
    private static final String KEY_FIRST_TO_LIVE = "first_to_live";
    private static final String KEY_AGREEMENT_ACCEPTED = "agreement_accepted";
    private static final String KEY_AUTO_TURNING = "auto_turning";
    private static final String KEY_KAOSHI_TEXT_SIZE = "kaoshi_text_size";
    private static final String KEY_CLASS_TAB_POSITION = "class_tab_position";
    private static final String KEY_ACTIVITY_SHOW_DAY = "activity_show_day";
    /**
     * Prefix for per-live keys: liveId "123" is stored under "feedback_123"; clearSession does not
     * remove these keys, so they survive logout.
     */
    private static final String KEY_FEEDBACK_PREFIX = "feedback_";
    private static final String KEY_PLAY_TIME = "play_time";
    private static final String KEY_START_NEWS = "start_news";
    private static final String KEY_HUAWEI_TOKEN_ID = "huawei_token_id";
    private static final String KEY_JPUSH_REGISTRATION_ID = "jpush_registration_id";

    /** 考试页默认字号 */
    private static final int DEFAULT_TEXT_SIZE = 16;

    /**
     * Needs TGApplication.appContext to be set before the first call; the framework caches the
     * preferences object per file name, so repeated calls return the same instance.
     */
    private static SharedPreferences prefs() {
        return TGApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "", so callers test with TextUtils.isEmpty rather than for null; a
     * key holding a non-string value throws ClassCastException.
     */
    private static String getString(String key) {
        return prefs().getString(key, "");
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background.
     */
    private static void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * def is returned only while the key has never been written or has been removed.
     */
    private static boolean getBool(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private static void setBool(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    // ---------------------------------------------------------------- 会话

    public static boolean isLogin() {
        return getBool(KEY_LOGIN, false);
    }

    public static void setLogin(boolean login) {
        setBool(KEY_LOGIN, login);
    }

    public static String getAuthKey() {
        return getString(KEY_AUTH_KEY);
    }

    public static void setAuthKey(String authKey) {
        setString(KEY_AUTH_KEY, authKey);
    }

    public static String getUserTableId() {
        return getString(KEY_USER_TABLE_ID);
    }

    /** 未登录（或不是数字）时为 0 */
    public static int getUserTableIdAsInt() {
        // Trims before parsing: " 42 " gives 42, while "", "abc" or a number beyond int range
        // throw NumberFormatException and give 0.
        try {
            return Integer.parseInt(getUserTableId().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setUserTableId(String userTableId) {
        setString(KEY_USER_TABLE_ID, userTableId);
    }

    /** 登录用的手机号 */
    public static String getUserPhone() {
        return getString(KEY_USER_PHONE);
    }

    public static void setUserPhone(String phone) {
        setString(KEY_USER_PHONE, phone);
    }

    public static String getNickName() {
        return getString(KEY_NICK_NAME);
    }

    public static void setNickName(String nickName) {
        setString(KEY_NICK_NAME, nickName);
    }

    /** 头像地址 */
    public static String getImgUrl() {
        return getString(KEY_IMG_URL);
    }

    public static void setImgUrl(String imgUrl) {
        setString(KEY_IMG_URL, imgUrl);
    }

    /** "0" 表示不是 VIP */
    public static String getVip() {
        // Unlike the other strings this defaults to "0", so after clearSession removes the key it
        // reads "0" again.
        return prefs().getString(KEY_VIP, "0");
    }

    public static void setVip(String vip) {
        setString(KEY_VIP, vip);
    }

    public static void setNoAgreementCount(boolean value) {
        setBool(KEY_NO_AGREEMENT_COUNT, value);
    }

    public static String getHuaWeiTokenId() {
        return getString(KEY_HUAWEI_TOKEN_ID);
    }

    public static String getJPushRegistrationId() {
        return getString(KEY_JPUSH_REGISTRATION_ID);
    }

    public static List<LikeClassBean> getLikeClasses() {
        return readLikeClasses(KEY_LIKE_CLASSES);
    }

    public static void setLikeClasses(List<LikeClassBean> likeClasses) {
        // A null list is stored as "", which readLikeClasses turns back into an empty list.
        setString(KEY_LIKE_CLASSES, likeClasses == null ? "" : new Gson().toJson(likeClasses));
    }

    /** 已购买的班级 */
    public static List<LikeClassBean> getUserClasses() {
        return readLikeClasses(KEY_USER_CLASSES);
    }

    public static void setUserClasses(List<LikeClassBean> userClasses) {
        setString(KEY_USER_CLASSES, userClasses == null ? "" : new Gson().toJson(userClasses));
    }

    private static List<LikeClassBean> readLikeClasses(String key) {
        // Returns a new non-null list in every failure case: an empty string, stored JSON null
        // (for which Gson yields null) and malformed or non-array text (JsonSyntaxException, a
        // JsonParseException) each give an empty list.
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<LikeClassBean> list = new Gson().fromJson(json, new TypeToken<List<LikeClassBean>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 登录时：已购班级在前，再接上 DirectoryID 不重复的感兴趣班级；只有一个列表有内容时就是那个列表。
     * 未登录时：只有选中的兴趣（id 不为 0 时）。
     */
    public static List<LikeClassBean> getMergedLikeClasses() {
        // Example: user classes with DirectoryID 3 and 5 and liked classes 5 and 8 give 3, 5, 8,
        // where 5 is the user's entry. Duplicates inside one list are not removed; only the map's
        // keys are used to skip liked classes.
        List<LikeClassBean> mergedClasses = new ArrayList<>();
        if (isLogin()) {
            List<LikeClassBean> likeClasses = getLikeClasses();
            List<LikeClassBean> userClasses = getUserClasses();
            // These early returns hand back the freshly parsed list itself; when both are empty,
            // the empty user list is returned.
            if (likeClasses.isEmpty()) return userClasses;
            if (userClasses.isEmpty()) return likeClasses;
            mergedClasses.addAll(userClasses);
            Map<Integer, LikeClassBean> userClassMap = new HashMap<>(userClasses.size());
            for (LikeClassBean userClass : userClasses) {
                userClassMap.put(userClass.DirectoryID, userClass);
            }
            for (LikeClassBean likeClass : likeClasses) {
                if (userClassMap.containsKey(likeClass.DirectoryID)) continue;
                mergedClasses.add(likeClass);
            }
        } else if (getSelectGxqId() != 0) {
            mergedClasses.add(new LikeClassBean(getSelectGxqId(), getSelectGxqName()));
        }
        return mergedClasses;
    }

    // ---------------------------------------------------------------- 站点

    public static void setSiteType(String value) {
        setString(KEY_SITE_TYPE, value);
    }

    public static void setDownloadSiteType(String value) {
        setString(KEY_DOWNLOAD_SITE_TYPE, value);
    }

    public static void setPlaySiteProtocol(String value) {
        setString(KEY_PLAY_SITE_PROTOCOL, value);
    }

    public static String getDownloadSiteProtocol() {
        return getString(KEY_DOWNLOAD_SITE_PROTOCOL);
    }

    public static void setDownloadSiteProtocol(String value) {
        setString(KEY_DOWNLOAD_SITE_PROTOCOL, value);
    }

    public static void setPlaySiteCdn(String value) {
        setString(KEY_PLAY_SITE_CDN, value);
    }

    public static void setDownloadSiteCdn(String value) {
        setString(KEY_DOWNLOAD_SITE_CDN, value);
    }

    /** "1" 表示关闭下载 */
    public static String getCloseDownValue() {
        // Reads "0" until a value is written.
        return prefs().getString(KEY_CLOSE_DOWN, "0");
    }

    public static void setCloseDownValue(String value) {
        setString(KEY_CLOSE_DOWN, value);
    }

    /** 视频播放地址的根 */
    public static String getBoFangUrl() {
        return getString(KEY_BOFANG_URL);
    }

    public static void setBoFangUrl(String url) {
        setString(KEY_BOFANG_URL, url);
    }

    public static void setCourseRankStatus(String status) {
        setString(KEY_COURSE_RANK_STATUS, status);
    }

    // ---------------------------------------------------------------- 考试、栏目、兴趣

    /** 已登录而未选考试时为 "0"（课程页按数字解析）；未登录时（注册选考试）未选仍为空串 */
    public static String getExamId() {
        // Example: with nothing stored, a logged-in user gets "0" and a logged-out one gets "";
        // isInfoComplete reads the raw key, so it still treats the first case as incomplete.
        String examId = getString(KEY_EXAM_ID);
        return TextUtils.isEmpty(examId) && isLogin() ? "0" : examId;
    }

    public static void setExamId(String examId) {
        setString(KEY_EXAM_ID, examId);
    }

    public static String getExamName() {
        return getString(KEY_EXAM_NAME);
    }

    public static void setExamName(String examName) {
        setString(KEY_EXAM_NAME, examName);
    }

    public static void setDirectoryId(String directoryId) {
        setString(KEY_DIRECTORY_ID, directoryId);
    }

    public static void setDirectoryName(String directoryName) {
        setString(KEY_DIRECTORY_NAME, directoryName);
    }

    /** 栏目下考试列表的 json */
    public static void setSubjectInfo(String json) {
        setString(KEY_SUBJECT_INFO, json);
    }

    /** 选中的兴趣 id，逗号分隔 */
    public static String getSelectGxqIdList() {
        return getString(KEY_SELECT_GXQ_ID_LIST);
    }

    public static void setSelectGxqIdList(String ids) {
        setString(KEY_SELECT_GXQ_ID_LIST, ids);
    }

    /** 选中的兴趣名称，逗号分隔 */
    public static String getSelectGxqNameList() {
        return getString(KEY_SELECT_GXQ_NAME_LIST);
    }

    public static void setSelectGxqNameList(String names) {
        setString(KEY_SELECT_GXQ_NAME_LIST, names);
    }

    /** 选中的第一个兴趣的 id，没有时为 0 */
    public static int getSelectGxqId() {
        // Only the first comma-separated part is parsed, after trimming: "12,15" gives 12, " 12
        // ,15" gives 12, and ",15" gives 0 because the first part is empty.
        String ids = getSelectGxqIdList();
        if (TextUtils.isEmpty(ids)) {
            return 0;
        }
        try {
            return Integer.parseInt(ids.split(",")[0].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 选中的第一个兴趣的名称 */
    public static String getSelectGxqName() {
        // The name is not trimmed, unlike the id in getSelectGxqId, so " A,B" returns " A".
        String names = getSelectGxqNameList();
        if (TextUtils.isEmpty(names)) {
            return "";
        }
        return names.split(",")[0];
    }

    // ---------------------------------------------------------------- 设置

    /** 下载位置：true 为外部存储 */
    public static boolean isExternalStorage() {
        return getBool(KEY_EXTERNAL_STORAGE, false);
    }

    public static void setExternalStorage(boolean external) {
        setBool(KEY_EXTERNAL_STORAGE, external);
    }

    public static String getInnerStorage() {
        return getString(KEY_INNER_STORAGE);
    }

    public static void setInnerStorage(String path) {
        setString(KEY_INNER_STORAGE, path);
    }

    /** 允许 4G 播放 */
    public static boolean isFourGPlay() {
        return getBool(KEY_FOUR_G_PLAY, false);
    }

    public static void setFourGPlay(boolean allow) {
        setBool(KEY_FOUR_G_PLAY, allow);
    }

    /** 允许 4G 下载 */
    public static boolean isFourGDownload() {
        return getBool(KEY_FOUR_G_DOWNLOAD, false);
    }

    public static void setFourGDownload(boolean allow) {
        setBool(KEY_FOUR_G_DOWNLOAD, allow);
    }

    public static boolean isNeedUpgrade() {
        return getBool(KEY_NEED_UPGRADE, false);
    }

    public static void setNeedUpgrade(boolean need) {
        setBool(KEY_NEED_UPGRADE, need);
    }

    public static void setHasNewVersion(boolean has) {
        setBool(KEY_HAS_NEW_VERSION, has);
    }

    public static boolean isFirstOpen() {
        // Defaults to true, so it reads true until setFirstOpen(false) is stored; isFirstToLive
        // below works the same way.
        return getBool(KEY_FIRST_OPEN, true);
    }

    public static void setFirstOpen(boolean first) {
        setBool(KEY_FIRST_OPEN, first);
    }

    public static boolean isFirstToLive() {
        return getBool(KEY_FIRST_TO_LIVE, true);
    }

    public static void setFirstToLive(boolean first) {
        setBool(KEY_FIRST_TO_LIVE, first);
    }

    public static boolean isAgreementAccepted() {
        return getBool(KEY_AGREEMENT_ACCEPTED, false);
    }

    public static void setAgreementAccepted(boolean accepted) {
        setBool(KEY_AGREEMENT_ACCEPTED, accepted);
    }

    /** 答题后自动翻页 */
    public static boolean isAutoTurning() {
        return getBool(KEY_AUTO_TURNING, false);
    }

    public static void setAutoTurning(boolean auto) {
        setBool(KEY_AUTO_TURNING, auto);
    }

    public static int getKaoshiTextSize() {
        // Stored as an int; DEFAULT_TEXT_SIZE applies until setKaoshiTextSize is called.
        return prefs().getInt(KEY_KAOSHI_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public static void setKaoshiTextSize(int size) {
        prefs().edit().putInt(KEY_KAOSHI_TEXT_SIZE, size).apply();
    }

    public static int getClassTabPosition() {
        return prefs().getInt(KEY_CLASS_TAB_POSITION, 0);
    }

    public static void setClassTabPosition(int position) {
        prefs().edit().putInt(KEY_CLASS_TAB_POSITION, position).apply();
    }

    /** 活动弹窗最后显示的那天（一年中的第几天），没有时为 -1 */
    public static int getActivityShowDay() {
        // -1 stands for never shown and cannot equal any day number, so a comparison with today's
        // day sees a different day.
        return prefs().getInt(KEY_ACTIVITY_SHOW_DAY, -1);
    }

    public static void setActivityShowDay(int day) {
        prefs().edit().putInt(KEY_ACTIVITY_SHOW_DAY, day).apply();
    }

    /** 这场直播的反馈是否已显示过 */
    public static boolean isFeedBackShown(String liveId) {
        // The key is built by string concatenation, so a null liveId reads and writes
        // "feedback_null".
        return getBool(KEY_FEEDBACK_PREFIX + liveId, false);
    }

    public static void setFeedBack(String liveId, boolean shown) {
        setBool(KEY_FEEDBACK_PREFIX + liveId, shown);
    }

    public static void setPlayTime(boolean value) {
        setBool(KEY_PLAY_TIME, value);
    }

    /** 启动页广告数据（json），空串表示没有 */
    public static void saveStartNews(String json) {
        setString(KEY_START_NEWS, json);
    }

    // ---------------------------------------------------------------- 按键名存取

    /** 按给定的键存一个字符串（如 "pktg"、任务 id -> 文件路径） */
    public static void putString(String key, String value) {
        // Shares one namespace with the fixed keys above; a caller key equal to one of them, such
        // as "auth_key", overwrites that setting.
        setString(key, value);
    }

    /** 按给定的键读字符串，没有时为空串 */
    public static String getValue(String key) {
        return getString(key);
    }

    /**
     * 读出按键保存的题库标签。保存的是 PkTagBean.toString() 的形式
     * （{MsgCode='001', ErrMsg='null', Info=[{tagId=7, tagName='abc'}]}），用宽松模式的 Gson 读回。
     */
    public static List<PkTagBean.InfoBean> getPkTagInfos(String key) {
        // setLenient lets Gson read the toString() text: unquoted names, single-quoted strings and
        // '=' between name and value are accepted, so the example yields tagId 7 with tagName
        // "abc", and ErrMsg as the string "null". Catching RuntimeException covers
        // JsonSyntaxException and any other parse failure, each giving an empty list.
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(value));
            reader.setLenient(true);
            PkTagBean bean = new Gson().fromJson(reader, PkTagBean.class);
            if (bean == null || bean.getInfo() == null) {
                return new ArrayList<>();
            }
            return bean.getInfo();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    // ---------------------------------------------------------------- 动作

    /**
     * 清除登录信息，提示 message（非空时），并打开登录页；type 作为 goToPageType 交给登录页。
     */
    public static void logoutAndGoToLogin(Context context, String message, int type) {
        // The session is cleared first, so it is cleared even when context is null and no page
        // opens.
        clearSession();
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.showToast(context, message);
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("goToPageType", type);
        // 已开着的登录页复用（清掉其上的页），不再叠一个新的
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-Activity context such as the application context needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * One editor applies all changes together. KEY_LOGIN is written as false rather than removed,
     * which reads the same as its default; phone, exam, site, interest and settings keys are kept
     * across logout.
     */
    private static void clearSession() {
        prefs().edit()
                .putBoolean(KEY_LOGIN, false)
                .remove(KEY_AUTH_KEY)
                .remove(KEY_USER_TABLE_ID)
                .remove(KEY_NICK_NAME)
                .remove(KEY_IMG_URL)
                .remove(KEY_VIP)
                .remove(KEY_LIKE_CLASSES)
                .remove(KEY_USER_CLASSES)
                .apply();
    }

    /** 已登录用户是否已选了考试（注册时要选的资料） */
    public static boolean isInfoComplete() {
        // Reads the stored exam id directly, bypassing the "0" that getExamId substitutes for
        // logged-in users.
        return !TextUtils.isEmpty(getString(KEY_EXAM_ID));
    }

    /**
     * 去完善资料：打开主页，其上是选择考试页；message 非空时提示。
     */
    public static void toCompleteInfo(Context context, String message, int type) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.showToast(context, message);
        }
        // startActivities puts the last intent on top, so the chooser shows first and going back
        // returns to the main page.
        Intent main = new Intent(context, MainActivity.class);
        Intent choose = new Intent(context, ChooseInterestActivity.class);
        // From a non-Activity context the first intent of the array needs FLAG_ACTIVITY_NEW_TASK;
        // the chooser then opens in that same task.
        if (!(context instanceof Activity)) {
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivities(new Intent[]{main, choose});
    }
}
