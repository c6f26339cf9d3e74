/*
 * Sends a password change for a mobile number and reports the server's reply as a TGSMSCode.
 * loadSmsCode encodes the mobile number, new password, confirmation and a timestamp into JSON. It
 * sends them through getSmsCode, the same service call the auth-key request uses, but with the
 * password-update method name. Results arrive on the main thread, and errors are mapped to fixed
 * messages.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import contract.SmsCodeSendContract;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 修改密码
 */
public class PasswordModel implements SmsCodeSendContract.Model {

    @Override
    public void loadSmsCode(String Mobile, String NewPwd, String ConfirmPwd, final ResponseCallback<TGSMSCode> callback) {
        final RequestParams info = new RequestParams();
        info.putString("Mobile", Mobile);
        info.putString("NewPwd", NewPwd);
        // Both password fields are sent as given. Nothing here checks that they match or are
        // non-empty, so that is left to the caller or the server.
        info.putString("ConfirmPwd", ConfirmPwd);
        info.putLong("TimeStamp", System.currentTimeMillis());
        String sign = info.toEncodedJson(info);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService service = retrofit.create(ApiService.class);
        service.getSmsCode("Android.Users.UpdateUserPwd", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new rx.Subscriber<TGSMSCode>() {
                    @Override
                    public void onNext(TGSMSCode s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // HTTP 500 or 404 gives the server-error text, and other statuses give the
                        // unknown-error prefix with the exception message. Connection and timeout
                        // failures get their own messages.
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
