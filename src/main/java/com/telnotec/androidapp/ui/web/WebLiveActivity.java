/*
 * Builds its whole view tree in code and loads the "url" extra into a full-size WebView. The
 * page's own fullscreen video view is swapped in for the WebView and swapped back out again. The
 * fields customView and customViewCallback are shared by the chrome client, hideCustomView and
 * onKeyDown. A non-null customView means a fullscreen view is attached. The lifecycle overrides
 * pass pause and resume on to the WebView and tear it down in onDestroy.
 */
package com.telnotec.androidapp.ui.web;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.telnotec.androidapp.customView.CustomWebView;

/**
 * 外链直播（直播状态 5）：整屏 WebView 打开 "url"。"isMixedContentAllowed"（boolean）为 true 时
 * 允许 https 页面加载 http 的音视频流。网页里的视频全屏时横屏铺满，退出全屏恢复竖屏。
 * 返回键先在网页内后退，到头再关闭页面。视图在代码里搭建。
 */
public class WebLiveActivity extends AppCompatActivity {
    private FrameLayout root;
    private CustomWebView webView;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set once and kept for the activity's whole life, so the screen does not dim
        // while a stream plays untouched.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String url = getIntent().getStringExtra("url");
        boolean mixedContentAllowed = getIntent().getBooleanExtra("isMixedContentAllowed", false);

        root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        webView = new CustomWebView(this);
        webView.setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        // Lets page media start playing without a tap from the user.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(mixedContentAllowed
                ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one fullscreen view may be attached at a time. A second request is refused
                // at once by telling the page its view is already hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The WebView is hidden rather than removed, so its page and history stay intact
                // behind the video view.
                webView.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // A null or empty url leaves only the black background on screen.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Undoes onShowCustomView: it removes the view, shows the WebView, clears fullscreen and
     * forces portrait rather than the earlier orientation. Then it notifies the page once and
     * drops the callback. The early return lets both the page's onHideCustomView and the back key
     * call it without harm.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        root.removeView(customView);
        customView = null;
        webView.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves fullscreen, then steps back through web history. Only when neither
            // applies does the default handling close the activity.
            if (customView != null) {
                hideCustomView();
                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from root and destroyed before super.onDestroy() runs.
        root.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
