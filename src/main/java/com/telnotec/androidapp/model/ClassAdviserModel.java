/*
 * Loads a ClassAdviserResult and a KeFuBean from the API server and hands each to a
 * ResponseCallback. loadAdviser encodes the stored user fields into one string and sends it with a
 * timestamp. It then decrypts the raw reply body and parses it with Gson. loadKeFu sends a fixed
 * request and parses its plain JSON reply. Both run the request on an RxJava IO thread, deliver to
 * the callback on the Android main thread and map failures to the same messages.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnotec.androidapp.been.ClassAdviserResult;
import com.telnotec.androidapp.been.KeFuBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CryptoUtil;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.UserSettings;

import contract.ClassAdviserContract;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassAdviserModel implements ClassAdviserContract.Api {
    @Override
    public void loadAdviser(int userTableId, final ResponseCallback<ClassAdviserResult> callback) {
        // UserTableId and UserAuthKey are read from UserSettings at call time, so they reflect
        // whichever user is stored when loadAdviser runs.
        RequestParams params = new RequestParams();
        params.putString("UserTableId", UserSettings.getUserTableId());
        params.putString("UserAuthKey", UserSettings.getAuthKey());
        // toEncodedJson turns the two-entry parameter set into the single string passed as the
        // last request argument.
        String sign = params.toEncodedJson(params);
        // A new Retrofit instance and service proxy are built on every call; this class caches
        // neither.
        ApiService apiService = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        // The reply comes back as a raw ResponseBody so that onNext can decrypt it.
        // subscribeOn(io) moves the request off the main thread wherever it sits in the chain, and
        // observeOn(mainThread) puts every callback call on the Android main thread. The timestamp
        // is the current epoch milliseconds as a decimal string.
        apiService.fetchSignedRawResponse("Users.GetBanZhuRenInfo", "3", System.currentTimeMillis() + "", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<okhttp3.ResponseBody>() {
                    // Completion needs no handling, because onNext or onError has already reported
                    // the outcome to the callback.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // 500 and 404 produce the server-error message; other HTTP statuses
                        // produce the unknown-error message.
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callback.onError("服务器出错");
                            } else {
                                // Retrofit builds the HttpException message from "HTTP", the code
                                // and the reason phrase, so a 403 reaches the callback as the
                                // unknown-error text followed by that line.
                                callback.onError("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {   // 连接错误
                            callback.onError("网络断开,请打开网络!");

                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                            callback.onError("网络连接超时!!");

                        } else {  //不明错误
                            // A failed host lookup throws UnknownHostException, which is neither a
                            // ConnectException nor a timeout, so it ends up here with its own
                            // message appended.
                            callback.onError("发生未知错误" + e.getMessage());

                        }
                    }

                    @Override
                    public void onNext(okhttp3.ResponseBody responseBody) {
                        try {
                            // string() reads the whole body into memory and closes it; it throws
                            // the IOException handled by the catch below.
                            String body = responseBody.string();
                            // The empty check runs on the encrypted body, before decrypt. An empty
                            // body or a null parse result is reported through onError.
                            if (!TextUtils.isEmpty(body)) {
                                // When the decrypted text is empty, Gson returns null rather than
                                // throwing, which leads to the empty-data error below.
                                String json = CryptoUtil.decrypt(body);
                                Gson gson = new Gson();
                                ClassAdviserResult classAdviserResult = gson.fromJson(json, ClassAdviserResult.class);
                                if (classAdviserResult != null) {
                                    callback.onSuccess(classAdviserResult);
                                    return;
                                }
                            }
                            callback.onError("返回数据为空");
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onError("发生未知错误" + e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void loadKeFu(ResponseCallback<KeFuBean> callback) {
        // loadKeFu reads nothing from UserSettings and builds no parameter set, so the request
        // carries only the action name and the number 1.
        ApiService apiService = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        apiService.fetchServiceResponse("NewApp.GetAppPeiZhi", 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failures map as in loadAdviser: 500 or 404 give the server-error
                        // text, and other HTTP codes and unmatched errors get the unknown-error
                        // text plus the exception message.
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {   // 连接错误
                            callback.onError("网络断开,请打开网络!");

                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                            callback.onError("网络连接超时!!");

                        } else {  //不明错误
                            callback.onError("发生未知错误" + e.getMessage());

                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Unlike loadAdviser, this body is plain JSON and goes to Gson
                            // with no decrypt step.
                            String body = responseBody.string();
                            if (!TextUtils.isEmpty(body)) {
                                Gson gson = new Gson();
                                KeFuBean keFuBean = gson.fromJson(body, KeFuBean.class);
                                if (keFuBean != null) {
                                    callback.onSuccess(keFuBean);
                                    return;
                                }
                            }
                            callback.onError("返回数据为空");
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onError("发生未知错误" + e.getMessage());
                        }
                    }
                });

    }
}
