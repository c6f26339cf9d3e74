/*
 * Logs in or registers a user over RxHttp, attaching a string of app and device details to each
 * request. Both methods build the same detail map from PackageManager and Build, then combine it
 * with the credentials and device token into an encoded JSON req. Results are delivered on the
 * main thread. Login parses the response directly into TGLogin, while loadRegister receives a
 * string, decrypts it with CryptoUtil and parses it with Gson before calling back.
 */
package com.telnotec.androidapp.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnotec.androidapp.been.RegisterResultBean;
import com.telnotec.androidapp.been.TGLogin;
import com.telnotec.androidapp.http.CryptoUtil;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.LoginContract;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import logger.AppLogger;
import rxhttp.RxHttp;

public class LoginModelImpl implements LoginContract.Model {
    @Override
    public void loadLogin(Context context, String mobileNumb, String passWord, String token, int type, ResponseCallback<TGLogin> callback) {
        // device details sent along with the login request
        Map<String, String> map = new HashMap<>();
        // If the package lookup fails, the exception is printed and pi stays null. That drops the
        // version, model, SDK and product entries below, but the request is still sent.
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pi != null) {
            map.put("versionName", pi.versionName);
            map.put("versionCode", "" + pi.versionCode);
            map.put("MODEL", "" + Build.MODEL);
            map.put("SDK_INT", Build.VERSION.SDK_INT + "");
            map.put("PRODUCT", Build.PRODUCT + "");
        }
        // MANUFACTURER and FINGERPRINT are read by reflection over Build's declared static fields.
        // Any failure on a field is ignored, so those keys may be missing from the map.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                if (field.getName().equals("MANUFACTURER") || field.getName().equals("FINGERPRINT")) {
                    map.put(field.getName(), field.get(null).toString());
                }

            } catch (Exception e) {
            }
        }
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserName", mobileNumb);
        requestParams.putString("Password", passWord);
        // The map is sent in its toString form, such as {MODEL=..., SDK_INT=...}; HashMap gives no
        // fixed key order.
        requestParams.putString("Modal", map.toString());
        requestParams.putString("DeviceToken", token);
        requestParams.putInt("MobileType", type);
        requestParams.putLong("TimeStamp", System.currentTimeMillis());
        String req = requestParams.toEncodedJson(requestParams);
        // Sends a GET to APIService.aspx/ with method Android.Auth.Login and version 1, and
        // converts the response straight to TGLogin.
        RxHttp.get("APIService.aspx/")
                .add("method", "Android.Auth.Login")
                .add("v", "1")
                .add("req", req)
                .asClass(TGLogin.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tgLogin -> {
                    callback.onSuccess(tgLogin);
                }, throwable -> handleLoginError(callback, throwable));
    }

    /**
     * Passes the throwable's message to the callback, then shows it in a toast; a null message
     * shows up as the text null in the toast.
     */
    private static void handleLoginError(ResponseCallback callback, Throwable throwable) throws Throwable {
        callback.onError(throwable.getMessage());
        com.hjq.toast.ToastUtils.show("请求发生错误：" + throwable.getMessage());
    }

    @Override
    public void loadRegister(Context context, String name, String password, String token, ResponseCallback<RegisterResultBean> callback) {
        Map<String, String> map = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            map.put("versionName", pi.versionName);
            map.put("versionCode", "" + pi.versionCode);
            map.put("MODEL", "" + Build.MODEL);
            map.put("SDK_INT", Build.VERSION.SDK_INT + "");
            map.put("PRODUCT", Build.PRODUCT + "");
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                if (field.getName().equals("MANUFACTURER") || field.getName().equals("FINGERPRINT")) {
                    map.put(field.getName(), field.get(null).toString());
                }

            } catch (Exception e) {
            }
        }
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserName", name);
        requestParams.putString("Password", password);
        // Unlike loadLogin, this payload carries a fixed appId of 3 and no TimeStamp or
        // MobileType; the timestamp is sent as a separate query parameter instead.
        requestParams.putString("appId", "3");
        requestParams.putString("DeviceToken", token);
        requestParams.putString("Modal", map.toString());
        String req = requestParams.toEncodedJson(requestParams);
        // Sends method Users.Login version 2 and takes the body as a raw string, because it must
        // be decrypted before it can be parsed.
        RxHttp.get("APIService.aspx/")
                .add("method", "Users.Login")
                .add("v", "2")
                .add("timestamp", System.currentTimeMillis())
                .add("req", req)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    handleRegisterResponse(callback, s);
                }, throwable -> handleRegisterError(callback, throwable));
    }

    private static void handleRegisterError(ResponseCallback callback, Throwable throwable) throws Throwable {
        callback.onError(throwable.getMessage());
        com.hjq.toast.ToastUtils.show("请求发生错误：" + throwable.getMessage());
    }

    /**
     * Any exception thrown here, for example by decryption or by Gson on malformed JSON, is caught
     * by RxJava's lambda observer and passed on to handleRegisterError.
     */
    private static void handleRegisterResponse(ResponseCallback callback, String s) throws Throwable {
        AppLogger.logInfo("返回的加密数据 = " + s);

        String decryptedData = CryptoUtil.decrypt(s);
        AppLogger.logInfo("返回的解密数据 json= " + decryptedData);

        // The return after onSuccess stops the empty-data error from also firing. An empty
        // decrypted string or a null parse result falls through to that error.
        if (!TextUtils.isEmpty(decryptedData)) {
            RegisterResultBean registerResultBean = new Gson().fromJson(decryptedData, RegisterResultBean.class);
            if (registerResultBean != null) {
                callback.onSuccess(registerResultBean);
                return;
            }
        }
        callback.onError("返回数据为空");
    }
}
