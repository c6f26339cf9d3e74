/*
 * Methods exposed to a WebView's JavaScript, each acting on the host activity. They open the
 * address screen, open login when no user is logged in, post an agreement-signed event and close,
 * open registration with an id read from JSON, or share a link described in JSON. Methods taking a
 * string parse it as a JSON object, and malformed JSON is only printed and ignored. Calls arrive
 * on the WebView's JavaScript thread rather than the main thread.
 */
package com.telnotec.androidapp.http.downlaod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.telnotec.androidapp.activity.LoginActivity;
import com.telnotec.androidapp.activity.ReceivingAddressActivity;
import com.telnotec.androidapp.activity.RegisterActivity;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.telnotec.androidapp.utils.ShareHelper;
import com.telnotec.androidapp.utils.UserSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    private Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * 跳转地址管理
     */
    @JavascriptInterface
    public void ToAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("type","ActiveInterface");
        Intent intent = new Intent(activity, ReceivingAddressActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void ToLogin() {
        // Nothing happens when a user is already logged in.
        if (!UserSettings.isLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("goToPageType",14);
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void agreementback() {
        // The event is posted before finish so listeners are notified while this activity still
        // exists.
        EventBusHelper.post("EVENBUS_TAG_AGREEMENT_SIGNED");
        activity.finish();
    }

    @JavascriptInterface
    public void toRegister(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // opt yields null for a missing key, so ActiveID may be null. A non-string value makes
            // the cast throw ClassCastException, which the JSONException handler does not catch.
            String ActiveID = (String) jsonObject.opt("activityID");
            Intent intent = new Intent(activity, RegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ActiveID", ActiveID);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // The current page closes once registration opens, so back navigation skips it.
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void toShare(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Each field may be null when absent. The same cast rule as in toRegister applies to
            // values that are not strings.
            String url = (String) jsonObject.opt("url");
            String title = (String) jsonObject.opt("title");
            String des = (String) jsonObject.opt("description");
            ShareHelper shareHelper = new ShareHelper(activity);
            shareHelper.share(url,title,des);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
