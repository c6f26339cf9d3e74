/*
 * Holds the app's fixed settings as static members: a debug switch, app id, storage directory
 * names, server and web-page base URLs, and relative page paths to join onto them. IsDebug is read
 * by TGRequest and TGRetrofitUtils to choose HTTP body logging and to add Stetho network
 * inspection. A block of derived URLs is filled once, when the class is first loaded, from private
 * getters that return literals.
 */
package com.telnotec.androidapp.http;

/**
 * 常量类
 **/
public class TGConsts {

    /**
     * 控制日志显示
     */
    public static final Boolean IsDebug = false;

    /**
     * 应用ID
     */
    public static final int APP_ID = 3;

    /**
     * 应用包名,可用于唯一标识
     */
    public static final String APP_PACKAGENAME = "com.example";
    /**
     * 文件保存根目录
     */
    public static final String APP_ROOT_DIRECTORY = "androidapp";
    /**
     * 安装包文件保存目录
     */
    public static final String APP_DOWNLOAD_DIRECTORY = "downloads";
    /**
     * 应用下载地址
     */
    public static final String APP_DOWNLOAD = "https://www.mapleedu.example/app/";

    public static final String APP_SHARE = "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.androidapp";

    /**
     * 分享, 免费课堂链接
     */
    public static final String SHARE_FREE_CLASS = "http://m.birchedu.example/pages/freeplaying.html";

    /**
     * 在线客服地址
     */
    public static final String LEYU_URL = "http://chat.looyuoms.com/chat/chat/p.do?";
    /**
     * BASE_REQUEST_URL2 has the same text as BASE_URL, BASE_REQUEST_URL3 as Imgs_URL and
     * BASE_REQUEST_URL5 as API_URL, but each is its own literal, so editing one leaves its twin
     * unchanged.
     */
    public static final String BASE_REQUEST_URL = "http://api.mapleedu.example/";
    public static final String BASE_REQUEST_URL2 = "https://api.mapleedu.example/";
    public static final String BASE_REQUEST_URL3 = "http://www.mapleedu.example/";
    public static final String BASE_REQUEST_URL4 = "http://www.mapleedu.example/api/";
    public static final String BASE_REQUEST_URL5 = "https://www.mapleedu.example/api/";

    /**
     * Same host path as BASE_REQUEST_URL4 but without the trailing slash.
     */
    public static final String WEIXIN_RUL = "http://www.mapleedu.example/api";

    /**
     * PDF文件基地址
     */
    public static final String PDFBASE_URL = "http://images.birchedu.example/";

    /**
     * 视频播放列表后缀
     */
    public static final String VIDEO_LAST_PART_LOW = "/low.m3u8";
    /**
     * Both suffixes start with '/' and name an HLS playlist file (.m3u8).
     */
    public static final String VIDEO_LAST_PART_HIGH = "/output.m3u8";

    public static final int CONFIG_PATH = 1;

    /**
     * 支付相关页面路径
     */
    public static final String PAY_SUCCESS = "/pay/order_info.aspx?oid=";
    public static final String PAY_FAIL = "/pay/a_error.htm";
    public static final String PAY_CANCLE = "/pay/a_pendpay.htm";
    public static final String PAY_COURSEDETAILS = "/course/coursedetails.aspx?pid=";
    /**
     * PAY_SUCCESS, PAY_COURSEDETAILS and PAY_WAIT end in a query parameter with an empty value, so
     * an id is appended after them; PAY_FAIL and PAY_CANCLE take no parameter.
     */
    public static final String PAY_WAIT = "/tgmobile/package/Android_order.aspx?oid=";
    /**
     * 用户的订单跟踪
     */
    public static final String LOGISTICS = "/pages/myorderdes.html?oid=";

    /**
     * 模考分享
     */
    public static final String MOCK_SHARE = "/bk/mk.html?paperId=";

    /**
     * 用户注册协议
     */
    public static final String UserAgreements_URL = "http://www.mapleedu.example/items/service/";

    /**
     * 求职链接
     */
    public static final String JOB_SHEARCH_URL = "http://www.mapleedu.example/jobsearch/search.html";

    /**
     * 隐私政策
     */
    public static final String ARREEMENT_URL = "https://www.mapleedu.example/items/policy/";

    /**
     * 华为渠道隐私政策
     */
    public static final String ARREEMENT_URL_HUAWEI = "https://www.mapleedu.example/items/policy1/index.html";

    /**
     * 默认考试科目ID
     */
    public static String getDefaulExamID() {
        return "38";
    }

    /**
     * 阿里云CDN地址
     */
    public static String aliCdn = "https://cdnaliyunv.birchedu.example/";

    /**
     * 下载地址
     */
    public static String downLoad = "https://cdnaliyunv.birchedu.example/";


    /**
     * Static fields initialize in declaration order on first use of TGConsts, so these values are
     * fixed at that moment and, being final, never change afterwards.
     */
    public static final String API_URL = getApiUrl();
    public static final String Imgs_URL = getImgsUrl();
    public static final String ALIPAY_URL = getAlipayUrl();
    public static final String BASE_URL = getBaseUrl();
    public static final String Video_URL = getVideoUrl();
    public static final String WEB_PURCHASE_URL = getWebPurchaseUrl();
    public static final String MOCK_SHARE_URL = getMockShareUrl();
    public static final String SHARE_OPEN_LIVE = getOpenLiveUrl();

    /**
     * Runs during class initialization; aliCdn is declared earlier and is already set, and
     * Video_URL copies its value then, so later assignments to the non-final aliCdn do not reach
     * Video_URL.
     */
    private static String getVideoUrl() {
        return aliCdn;
    }

    private static String getWebPurchaseUrl() {
        return "http://www.mapleedu.example";
    }

    /**
     * TGRequest passes BASE_URL to Retrofit, which requires a base URL ending in '/', so the
     * trailing slash must stay.
     */
    private static String getBaseUrl() {
        return "https://api.mapleedu.example/";
    }

    private static String getImgsUrl() {
        return "http://www.mapleedu.example/";
    }

    private static String getApiUrl() {
        return "https://www.mapleedu.example/api/";
    }

    /**
     * These getters return the host with no trailing slash, so joining one with a '/'-prefixed
     * path above, e.g. PAY_FAIL, gives a single slash.
     */
    public static String getAlipayUrl() {
        return "http://www.mapleedu.example";
    }

    public static String getMockShareUrl() {
        return "http://www.mapleedu.example";
    }

    private static String getOpenLiveUrl() {
        return "http://www.mapleedu.example/live/MobileLive.html";
    }
}
