/*
 * Applies the same settings in every constructor: DOM storage on, and a wide viewport loaded in
 * overview mode so pages fit the view's width. JavaScript stays at the WebView default (off) until
 * setJavaScriptEnabled is called.
 */
package com.telnotec.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 项目内 WebView 的基类（CornersWebView 在其上加圆角）：打开 DOM 存储与自适应屏幕，
 * 并提供 setJavaScriptEnabled 的简写。
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getSettings().setJavaScriptEnabled(enabled);
    }
}
