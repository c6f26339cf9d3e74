/*
 * Shows an order or course purchase page in a web view, picked from the launch Intent extras, and
 * steers navigation toward phone calls and payment apps. onCreate binds the views, reads the
 * extras, then setupWebView attaches both clients and a JS bridge and calls loadPageUrl.
 * shouldOverrideUrlLoading first offers each non-tel URL to the Alipay PayTask. Its callback sets
 * payFinished and loads a result page, after which back navigation closes the activity instead of
 * stepping back through page history. A successful login result reloads currentUrl plus the user
 * table id, and clearHistoryPending makes the next history update wipe earlier entries once.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.customView.CustomWebView;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.JsBridge;
import com.telnotec.androidapp.utils.AppInstallUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

public class TGHtmlActivity extends BaseActivity {

    public static final String TAG = "TGHtmlActivity";

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.web_view)
    CustomWebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Kept after readIntentExtras because loadPageUrl reads further extras (web_status, logistics)
     * from it, including when it runs again after a cancelled payment.
     */
    private Intent intent;
    private Context context;
    private Unbinder unbinder;



    /**
     * 跳转web必要条件
     */
    private String userId, orderId, coursePid, webName;
    /**
     * 支付宝返回的状态码
     */
    private String payResult;
    /**
     * When true, each exit path (header back, finish button, onBackPressed) opens MainActivity
     * before finishing.
     */
    private boolean fromPush;
    /**
     * 记录当前地址
     */
    private String currentUrl;
    private String webStatus;
    /**
     * 是否已收到支付结果
     */
    private boolean payFinished = false;
    /**
     * 是否清除历史
     */
    private boolean clearHistoryPending = false;

    /**
     * 获取界面启动时Intent传递的数据
     */
    private void readIntentExtras() {
        intent = getIntent();
        userId   = intent.getStringExtra("web_uid");
        orderId  = intent.getStringExtra("web_orderid");
        coursePid= intent.getStringExtra("web_pid");
        fromPush = intent.getBooleanExtra("JPUSH_TAG", false);
        webName  = intent.getStringExtra("web_name");
    }

    private void setupWebView() {
        // initialScale is a field initialised to 150 at construction, so it already holds that
        // value here.
        webView.setInitialScale(initialScale);
        webView.setJavaScriptEnabled(true);

        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new TitleChromeClient());
        // Pages reach the bridge as the JavaScript object "Purchase"; it takes webName and
        // coursePid, so readIntentExtras must run before this.
        webView.addJavascriptInterface(new JsBridge(this, webName, coursePid), "Purchase");

        loadPageUrl();
    }

    /**
     * The order branch and the course branch are independent: with both an order id and a pid, the
     * course loadUrl runs last and currentUrl ends as the course page. With neither, nothing loads
     * and currentUrl stays null. A web_status other than "0", "1" or "4" loads nothing in the
     * order branch.
     */
    private void loadPageUrl() {
        if (orderId != null && !TextUtils.isEmpty(orderId)) {
            //根据web_status值来显示不同的url
            webStatus = intent.getStringExtra("web_status");
            switch (webStatus) {

                case "1": { // 判断有没有物流
                    String logistics = intent.getStringExtra("logistics");
                    //检查logistics  值如果等于1就显示物流地址，不等于1就显示订单详情界面
                    if (logistics != null && 1 == Integer.parseInt(logistics)) {
                        currentUrl = AppConfig.SITE_URL_ALT + "/pages/myorderdes.html?oid=" + orderId;
                        LogUtils.logWarn(TAG, "物流地址 URL = " + currentUrl);

                        webView.loadUrl(currentUrl);

                    } else {
                        currentUrl = AppConfig.HOST_URL + "/pay/order_info.aspx?oid=" + orderId;
                        LogUtils.logWarn(TAG, " 交易成功界面 URL = " + currentUrl);
                        webView.loadUrl(currentUrl);
                    }
                    break;
                }

                case "0": {  // 通过订单购买
                    if (!TextUtils.isEmpty(orderId)) {
                        currentUrl = AppConfig.HOST_URL + "/tgmobile/package/Android_order.aspx?oid=" + orderId + "&source=3&uid=" + userId;
                        LogUtils.logWarn(TAG, "通过订单ID购买课程 URL = " + currentUrl);

                        webView.loadUrl(currentUrl);
                    }
                    break;
                }

                // Status "4" loads the same order info URL as status "1" without logistics.
                case "4": {
                    currentUrl = AppConfig.HOST_URL + "/pay/order_info.aspx?oid=" + orderId;
                    LogUtils.logWarn(TAG, " 交易取消界面 URL = " + currentUrl);
                    webView.loadUrl(currentUrl);
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(coursePid)) { // 通过套餐ID购买
            currentUrl = AppConfig.SITE_URL + "/course/coursedetails.aspx?pid=" + coursePid + "&source=3&uid=" + userId;
            LogUtils.logWarn(TAG, "通过套餐ID购买课程 URL = " + currentUrl);
            webView.loadUrl(currentUrl);
        }
    }

    /**
     * 从url中解析orderid（尚未有订单号时）
     * 如：http://?orderid=14283045983252612&resultCode=1
     */
    public void parseOrderId(String url) {
        if ((orderId == null || TextUtils.isEmpty(orderId))
                && url.contains("orderid")) {
            //从"orderid="处截取字符串
            String substring = url.substring(url.indexOf("orderid="));
            if (substring.contains("&")) {
                orderId = substring.substring(0, substring.indexOf("&")).replace("orderid=", "");
            } else {
                orderId = substring.replace("orderid=", "");
            }
        }
    }

    /**
     * 登录页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and IsLogin true triggers the reload; other
        // results are ignored.
        if (requestCode == 1 && resultCode == 1) {
            if (data.getBooleanExtra("IsLogin", false)) {
                /**
                 * 登录后刷新
                 */
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // 当前需要刷新Url并清除历史
                                clearHistoryPending = true;
                                // The user table id is concatenated straight onto the end of
                                // currentUrl with no separator.
                                String url = currentUrl + UserSettings.getUserTableId();
                                webView.loadUrl(url);
                            }
                        }
                );

            }
        }
    }

    // 返回鍵
    @OnClick(R.id.btn_back)
    public void onBack(View view) {
        // After a payment result (payFinished) the back button leaves instead of returning to
        // earlier payment pages.
        if (webView.canGoBack() && !payFinished) {
            webView.goBack();
        } else {
            if (fromPush) {//那么你就要开启主页面Activity，跳回主页面！
                this.openPage(MainActivity.class);
            }
            finish();
        }
    }

    /**
     * The back key reaches this only when onKeyDown passes it to the superclass, that is, when the
     * page has no history or a payment has finished, so this always leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if ( fromPush ) {//那么你就要开启主页面Activity，跳回主页面！
            this.openPage(MainActivity.class);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tghtml);
        context = this;
        // Binding must come before readIntentExtras and setupWebView, which use webView; the
        // returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        /**
         * 获取Intent传递的数据
         */
        readIntentExtras();
        /**
         * WebView设置
         */
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and any throwable from destroy is swallowed so
        // unbind below still runs.
        if (webView != null) {
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable localThrowable) {
            }
        }
        // Unbinding nulls the bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_finish)
    public void onFinish() {
        if ( fromPush ) {//那么你就要开启主页面Activity，跳回主页面！
            this.openPage(MainActivity.class);
        }
        finish();
    }

    int initialScale = 150;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the superclass never starts the back action; when
        // payFinished is set the key always goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && !payFinished ) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class TitleChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int percent) {
            super.onProgressChanged(view, percent);
            // The bar is hidden only at exactly 100 percent; any lower value shows it again with
            // that progress.
            if ( percent == 100 ) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(percent);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles containing "AliPayWap" or "weixin" are skipped, so the header keeps the
            // previous title while such a page is shown.
            if ( !title.contains("AliPayWap") && !title.contains("weixin") ) {
                tvTitle.setText(title);
                LogUtils.logWarn("Title2", view.getTitle());
            }
        }
    }

    private class PageWebViewClient extends WebViewClient{
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // The flag is cleared on the first history update after it is set, so only the load
            // started after login wipes history.
            if (clearHistoryPending) {
                webView.clearHistory();
                clearHistoryPending = false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Same title filter as onReceivedTitle; whichever callback runs later sets the header.
            if ( !TextUtils.isEmpty(view.getTitle()) ) {
                if ( !view.getTitle().contains("AliPayWap") && !view.getTitle().contains("weixin") ) {
                    tvTitle.setText(view.getTitle());
                    LogUtils.logWarn("Title1", view.getTitle());
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            // 证书无效时不继续加载
            handler.cancel();
        }

        /**
         *说明：处理 tel: 开头的电话拨打操作及支付相关的url
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            LogUtils.logError(TAG, "拦截前的url" + url);

            // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; returning
            // true keeps the web view from loading it.
            if (url.startsWith("tel:")){ //获取拨打电话按钮的url并解析，以便于拨出电话
                LogUtils.logInfo(TAG, "打电话用：" + url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }

                // A new PayTask is built for every non-tel URL; payInterceptorWithUrl returns
                // whether the SDK took the URL over, and the callback reports the outcome later.
                PayTask payTask = new PayTask(TGHtmlActivity.this);
               boolean isIntercepted = payTask.payInterceptorWithUrl(url, true, new H5PayCallback() {

                @Override
                public void onPayResult(H5PayResultModel result) {
                    payResult = result.getResultCode();
                    final String returnUrl = result.getReturnUrl();

                    //根据状态码走逻辑
                    payFinished = true;
                    // Each handled case posts its web view work with runOnUiThread so it runs on
                    // the UI thread whatever thread delivers the callback; codes 6002 and 4000
                    // load the same error page, and other codes do nothing more.
                    switch (payResult) {
                        case "9000": {//"用户支付成功"
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.logInfo(TAG, "支付宝支付成功地址：" + returnUrl);
                                    view.loadUrl(returnUrl);
                                }
                            });
                            break;
                        }

                        case "6002": {//"网络连接出错"
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String orderIdUrl = AppConfig.HOST_URL + "/pay/a_error.htm";//根据结果跳转到相应页面
                                    LogUtils.logInfo(TAG, "支付宝支付网络连接失败地址：" + orderIdUrl);
                                    view.loadUrl(orderIdUrl);
                                }
                            });
                            break;
                        }

                        case "6001": { // 用户中途取消
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Cancelling rebuilds the starting page from the stored Intent
                                    // extras rather than going back in history.
                                    loadPageUrl();
                                    ToastUtils2.showCenterToast(context, "支付已取消!");
                                }
                            });
                            break;
                        }
                        case "4000": //"订单支付失败"
                        {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String returnUrl = AppConfig.HOST_URL + "/pay/a_error.htm";//根据结果跳转到相应页面
                                    LogUtils.logInfo(TAG, "支付宝支付失败地址：" + returnUrl);
                                    view.loadUrl(returnUrl);
                                }
                            });
                            break;
                        }
                    }

                }

            });

            /**
             * 判断是否成功拦截
             * 若成功拦截，则无需继续加载该URL；否则继续加载
             */
            if ( !isIntercepted ) {

                // This pay gateway URL is loaded here with an explicit Referer header; returning
                // true keeps the default loader from fetching it a second time without that
                // header.
                if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")){
                    LogUtils.logInfo(TAG, "微信支付地址：" + url);
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "http://www.learning.example/api");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }

                // 微信支付url
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("http://weixin/wap/pay") || url.startsWith("weixin://dl/business")) {
                    // 判读是否有微信
                    if ( AppInstallUtils.isWeChatInstalled(TGHtmlActivity.this) ) {
                            LogUtils.logInfo(TAG, "吊起微信支付：" + url);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } else {
                            ToastUtils2.showCenterToast(TGHtmlActivity.this, "请安装最新版微信");
                        }

                    // True is returned whether or not the app was found, so the web view never
                    // tries to load this non-http scheme.
                    return true;

                } else if (url.contains("alipays://platformapi")){

                    // Same handling as the WeChat schemes: hand off to the app if installed,
                    // otherwise toast, and never load the URL in the page.
                    if (AppInstallUtils.isAlipayInstalled(TGHtmlActivity.this)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastUtils2.showCenterToast(TGHtmlActivity.this, "请安装最新版支付宝");
                    }

                    return true;
                }

                // Every other URL is loaded in this same web view, then true is returned below, so
                // links never open in an outside browser.
                view.loadUrl(url);
            } else {
                // The SDK has taken over this URL, so nothing is loaded; the page changes only
                // when onPayResult runs.
                LogUtils.logError(TAG, "支付宝拦截的url" + url); // 支付宝拦截的url
            }

            return true;
        }

    }
}
