/*
 * Requests an auth key for a user name and reports the reply through a ResponseCallback.
 * loadSmsCode puts the user name and the current time into RequestParams, encodes them to JSON,
 * and passes that string to getSmsCode along with the method name and version. The request runs on
 * a new thread and the result comes back on the Android main thread. Network failures are turned
 * into fixed user-facing messages there.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import contract.SmsCodeFetchContract;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 获取验证码
 */

public class AuthKeyModel implements SmsCodeFetchContract.Model {

    @Override
    public void loadSmsCode(String userName, final ResponseCallback<TGSMSCode> callback) {
        final RequestParams info = new RequestParams();
        info.putString("UserName", userName);
        // TimeStamp is in milliseconds, so two calls for the same name give different encoded
        // strings unless both fall in the same millisecond.
        info.putLong("TimeStamp", System.currentTimeMillis());
        String sign = info.toEncodedJson(info);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService service = retrofit.create(ApiService.class);
        // subscribeOn still moves the subscription, and so the network call, onto a new thread
        // even though it comes after observeOn. observeOn makes onNext and onError run on the main
        // thread, so the callback may touch views.
        service.getSmsCode("Android.Auth.GetAuthKey", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new rx.Subscriber<TGSMSCode>() {
                    @Override
                    public void onNext(TGSMSCode s) {
                        // The callback is told first. The log line after it runs only if onSuccess
                        // returns normally.
                        callback.onSuccess(s);
                        LogUtils.logWarn("register", s.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // HTTP 500 or 404 gives the server-error text. Any other status gives the
                        // unknown-error prefix plus the exception message. ConnectException and
                        // SocketTimeoutException each get their own network message.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callback.onError("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onError("网络连接超时!!");
                        } else {
                            callback.onError("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
