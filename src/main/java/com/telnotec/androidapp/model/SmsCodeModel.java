/*
 * Asks the server for an SMS code for a phone number and captcha and returns the TGSMSCode reply
 * to a ResponseCallback. The phone number, captcha and current time are encoded into one string
 * and sent with the action name. The service converts the reply to TGSMSCode itself, so onNext
 * only forwards and logs it.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;

import contract.SmsCodeContract;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsCodeModel implements SmsCodeContract.Api {
    @Override
    public void requestSmsCode(String phoneNum, String captcha, final ResponseCallback<TGSMSCode> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserName", phoneNum);
        params.putString("Code", captcha);
        // TimeStamp is epoch milliseconds as a decimal string, read when the request is built.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String s = params.toEncodedJson(params);
        ApiService apiService = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        // The request runs on an IO thread, and every callback call happens on the main thread.
        apiService.getSmsCode("Android.Auth.JiaoYanMa", "1", s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TGSMSCode>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // 500 or 404 give the server-error text. Other HTTP codes, failed host
                        // lookups and unmatched errors get the unknown-error text plus the
                        // exception message.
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
                    public void onNext(TGSMSCode tgsmsCode) {
                        // The callback runs before the log line, so the caller already has the
                        // result when it is logged.
                        callback.onSuccess(tgsmsCode);
                        LogUtils.logWarn("register", tgsmsCode.toString());
                    }
                });

    }
}
