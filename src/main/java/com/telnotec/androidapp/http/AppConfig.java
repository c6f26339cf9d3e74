/*
 * Holds the app's fixed configuration: server, CDN, web and media base URLs, relative page paths,
 * and paging and retry numbers. Most values are literals; the rest come from small static getters
 * evaluated during class initialisation, so declaration order matters wherever a getter reads
 * another field. ApiClient takes API_DOMAIN_URL as its Retrofit base URL.
 */
package com.telnotec.androidapp.http;

public class AppConfig {
    public static final int VERSION = 1;

    /**
     * 正式环境配置
     */
    public static final String HOST_URL = getHostUrl();
    /**
     * This and BASE_API_URL read WEB_URL and API_URL, which are declared further down; that works
     * because those are compile-time constants inlined by the compiler, so they are never seen as
     * null here.
     */
    public static final String WEB_ROOT_URL = getWebRootUrl();
    public static final String BASE_API_URL = getBaseApiUrl();

    /**
     * Not final, so code can reassign it at run time; CDN_HOST_URL below will not follow such a
     * change.
     */
    public static String CDN_URL = "https://cdn.mediasite.example/";
    public static String CDN_BACKUP_URL = "https://cdn.mediasite.example/";
    /**
     * Copies CDN_URL once during class initialisation; this works only because CDN_URL is assigned
     * above, since a non-final field declared later would still be null at this point.
     */
    public static final String CDN_HOST_URL = getCdnUrl();

    public static final String API_HOST_URL = "http://api.learnsite.example/";
    public static final String API_HTTPS_URL = "https://api.learnsite.example/";
    public static final String WEB_URL = "http://www.learnsite.example/";
    public static final String API_URL = "https://www.learnsite.example/api/";
    public static final String API_HTTP_URL = "http://www.learnsite.example/api/";
    public static final String API_ROOT_URL = "http://www.learnsite.example/api";
    public static final Boolean IS_DEBUG = false;
    public static final int PAGE_SIZE = 10;
    public static final int MAX_RETRY_COUNT = 3;
    public static final String APP_NAME = "androidapp";
    public static final String PACKAGE_PREFIX = "com.hulv";

    /**
     * Retrofit requires a base URL ending in a slash, which this value has, so relative paths in
     * ApiService2 such as api/Appointment append to it directly.
     */
    public static final String API_DOMAIN_URL = getApiDomain(); // Retrofit2 使用的 baseUrl
    public static final String APP_URL = "https://www.learnsite.example/app/";
    public static final String FREE_PLAY_URL = "http://m.mediasite.example/pages/freeplaying.html"; //领取免费课程地址
    public static final String CHAT_URL = "http://chat.looyuoms.com/chat/chat/p.do?"; //客服中心
    public static final String SITE_URL = getSiteUrl();
    public static final String SITE_URL_ALT = getHost(); //带 http 开头
    public static final String JOB_SEARCH_URL = "http://www.learnsite.example/jobsearch/search.html";
    public static final String LIVE_URL = getLiveUrl(); //直播地址
    public static final String IMAGE_URL = "http://images.mediasite.example/"; // 图片地址
    public static final String POLICY_URL = "https://www.learnsite.example/items/policy/"; //政策宣传地址
    public static final String POLICY_INDEX_URL = "https://www.learnsite.example/items/policy1/index.html"; //政策宣传地址
    public static final String SERVICE_URL = "http://www.learnsite.example/items/service/";
    public static final String APP_STORE_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.telnotec.androidapp";

    // 相对路径常量
    public static final String DOWNLOAD_DIR = "downloads";       // 下载目录
    /**
     * These paths begin with a slash, so they join hosts written without one, such as the value of
     * getHostUrl; those ending in = expect an id appended after them.
     */
    public static final String PAY_ORDER_PATH = "/pay/order_info.aspx?oid=";       // 支付订单页面路径
    public static final String PAY_ERROR_PATH = "/pay/a_error.htm";         // 支付错误页面路径
    public static final String PAY_PENDING_PATH = "/pay/a_pendpay.htm";        // 支付待处理页面路径
    public static final String ORDER_PAY_PATH = "/tgmobile/package/Android_order.aspx?oid=";                 // 订单支付页面路径
    public static final String MY_ORDER_PATH = "/pages/myorderdes.html?oid=";               // 我的订单页面路径
    public static final String COURSE_DETAIL_PATH = "/course/coursedetails.aspx?pid=";               // 课程详情页面路径

    public static final String MOCK_PAPER_PATH = "/bk/mk.html?paperId="; // 试卷地址
    public static final String LOW_M3U8_PATH = "/low.m3u8"; // 流畅视频地址
    public static final String OUTPUT_M3U8_PATH = "/output.m3u8"; // 高清视频地址

    private static String getCdnUrl() {
        return CDN_URL;
    }

    /**
     * getHostUrl, getSiteUrl and getHost return the same literal, with no trailing slash.
     */
    public static String getHostUrl() {
        return "http://www.learnsite.example";
    }

    private static String getBaseApiUrl() {
        return API_URL;
    }

    private static String getApiDomain() {
        return "https://api.learnsite.example/";
    }

    /**
     * Returns the id as a String, not an int.
     */
    public static String getAppId() {
        return "38";
    }

    private static String getWebRootUrl() {
        return WEB_URL;
    }

    public static String getSiteUrl() {
        return "http://www.learnsite.example";
    }

    private static String getLiveUrl() {
        return "http://www.learnsite.example/live/MobileLive.html";
    }


    private static String getHost() {
        return "http://www.learnsite.example";
    }
}
