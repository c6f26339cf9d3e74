/*
 * Lets script in a web page drive navigation: once an instance is added to a WebView, its
 * @JavascriptInterface methods can be called from JavaScript, each starting another activity from
 * the held one. Title and package id, fixed at construction, are used only by ToLearn.
 */
package com.telnotec.androidapp.http;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.telnotec.androidapp.activity.ClassDetailActivity;
import com.telnotec.androidapp.activity.DingdanListActivity;
import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.MyClassListActivity;
import com.telnotec.androidapp.utils.UserSettings;

/**
 * js调用java方法的桥接类
 */

public class JsBridge {

    /**
     * ToLearn, Topay and Tosuccess finish this activity after starting the next one, so going back
     * does not return to it.
     */
    private Activity activity;
    private String packageId;//套餐班课的id
    private String title;

    public JsBridge(Activity activity,String title,String packageId) {
        super();
        this.activity = activity;
        this.packageId = packageId;
        this.title = title;
    }

    /**
     * 开始学习: 点击开始听课直接跳转听课界面
     */
    @JavascriptInterface
    public void ToLearn() {
        Intent i = new Intent(activity, ClassDetailActivity.class);
        i.putExtra("PARAS_TITLE", title);
        i.putExtra("PARAS_PackageId", packageId);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * 跳转登录：跳转登录后直接返回当前听课界面
     */
    @JavascriptInterface
    public void ToLogin() {
        // Does nothing when already logged in; otherwise it starts login for a result with request
        // code 1 and keeps this activity open so it can receive that result.
        if (!UserSettings.isLogin()) {
            Intent i = new Intent(activity, LoginActivity.class);
            i.putExtra("goToPageType", 5);
            activity.startActivityForResult(i, 1);
        }
    }

    /**
     * 去支付：点击去支付直接跳转订单页面
     */
    @JavascriptInterface
    public void Topay() {
        Intent i = new Intent(activity, DingdanListActivity.class);
        activity.startActivity(i);
        activity.finish();
    }

    /**
     * 购买成功: 点击好(确) 直接跳转我听的课界面
     */
    @JavascriptInterface
    public void Tosuccess() {
        Intent i = new Intent(activity, MyClassListActivity.class);
        activity.startActivity(i);
        activity.finish();
    }

}
