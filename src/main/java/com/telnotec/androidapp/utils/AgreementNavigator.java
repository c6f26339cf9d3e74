/*
 * Opens the privacy policy or the user agreement address from AppConfig in ActivePageActivity.
 * Both public methods go through openUrl, which puts the address under extra key "3", sets
 * "all_url" to true and starts the activity from the given one.
 */
package com.telnotec.androidapp.utils;

import android.app.Activity;
import android.content.Intent;

import com.telnotec.androidapp.activity.ActivePageActivity;
import com.telnotec.androidapp.http.AppConfig;

/**
 * 打开隐私政策、用户协议网页（与注册页的协议链接一样，地址原样打开）。
 */
public class AgreementNavigator {

    public static void openPrivacyPolicy(Activity activity) {
        openUrl(activity, AppConfig.POLICY_URL);
    }

    public static void openUserAgreement(Activity activity) {
        openUrl(activity, AppConfig.SERVICE_URL);
    }

    private static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, ActivePageActivity.class);
        intent.putExtra("3", url);
        intent.putExtra("all_url", true);
        activity.startActivity(intent);
    }
}
