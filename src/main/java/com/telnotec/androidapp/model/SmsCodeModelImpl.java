/*
 * Asks the server to send an SMS code to a mobile number through a newly built Retrofit service.
 * The encoded JSON req holds the number, a Type fixed at 6 and a timestamp. The result, or a
 * mapped error message, reaches the callback on the main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;

import contract.SmsCodeCheckContract;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsCodeModelImpl implements SmsCodeCheckContract.Model {
    @Override
    public void loadSmsCode(String mobileNumb, ResponseCallback<TGSMSCode> callback) {
        RequestParams requestParams = new RequestParams();
        // The number is sent as given; a null or malformed value is not checked here.
        requestParams.putString("Mobile",mobileNumb);
        requestParams.putInt("Type",6);
        requestParams.putLong("TimeStamp",System.currentTimeMillis());
        String req = requestParams.toEncodedJson(requestParams);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        rx.Observable<TGSMSCode> tgsmsCodeObservable = apiService.getSmsCode("Android.Users.SendSMS","1",req);
        tgsmsCodeObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<TGSMSCode>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // After the stack trace is printed, HTTP 500 or 404 gives the server-error text
                // and other HTTP codes give the unknown-error text with the message. Connection
                // and timeout failures get their own texts, and the fallback branch here is not
                // logged.
                e.printStackTrace();
                if (e instanceof HttpException) {
                    int httpcode = ((HttpException) e).code();
                    if (httpcode == 500 || httpcode == 404) {
                        callback.onError("服务器出错");
                    } else {
                        callback.onError("发生未知错误" + e.getMessage());
                    }
                } else if (e instanceof ConnectException) {
                    callback.onError("网络断开,请打开网络!");
                } else if (e instanceof SocketTimeoutException) {
                    callback.onError("网络连接超时!!");
                } else {
                    callback.onError("发生未知错误"+e.getMessage());
                }
            }

            @Override
            public void onNext(TGSMSCode tgsmsCode) {
                // The callback is notified before the result is logged under the register tag.
                callback.onSuccess(tgsmsCode);
                LogUtils.logWarn("register",tgsmsCode.toString());
            }
        });

    }
}
