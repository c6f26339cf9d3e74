/*
 * Registers a user for RegisterContract.Model by posting an encoded payload to server method
 * "Users.Register" with version "3". The two methods differ in result type and in how they pack
 * the payload. loadRegisterBean passes the timestamp as a separate argument and appId as a string.
 * loadRegisterResult adds XiaoYanMa and puts TimeStamp and an int appId inside the payload. Both
 * run the request on a new thread, deliver on the main thread and map failures by exception type
 * to fixed messages.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.telnotec.androidapp.been.RegisterResult;
import com.telnotec.androidapp.been.RegisterResultBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import contract.RegisterContract;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterModel implements RegisterContract.Model{

    /**
     * userName, password, channel and likeClass go into the payload exactly as given, with no
     * empty-string fallback for null.
     */
    @Override
    public void loadRegisterBean(String userName, String password, String likeClass, String channel,
                                 String activityId, ResponseCallback<RegisterResultBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserName", userName);
        params.putString("Password", password);
        params.putString("appId", "3");
        params.putString("lingma", "1736071841359731");
        params.putString("Channel", channel);

        // ActivityId is added only when the string is non-empty. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException before any request is built, so the
        // callback is never called in that case.
        if (!(TextUtils.isEmpty(activityId)) && activityId!= null){
            params.putInt("ActivityId", Integer.parseInt(activityId));
        }
        params.putString("LikeClass", likeClass);
        String requestJson = params.toEncodedJson(params);

        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);

        ApiService apiService = retrofit.create(ApiService.class);
        // This getRegisterResult overload takes the current epoch millis as its own string
        // argument, and the payload itself carries no TimeStamp.
        apiService.getRegisterResult("Users.Register", "3",
                System.currentTimeMillis() + "", requestJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<RegisterResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // HTTP 500 or 404 gives the fixed server-error text, and other statuses give
                    // the unknown-error text plus the exception message. Connection refusal and
                    // timeouts get their own texts, and every other exception gets the
                    // unknown-error text. The stack trace is printed first in every case.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException){
                            HttpException httpException = (HttpException) e;
                            int errorCode = httpException.code();
                            if (errorCode == 500||errorCode == 404){
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException){
                            callback.onError("网络断开,请打开网络!");
                        }else if (e instanceof SocketTimeoutException){
                            callback.onError("网络连接超时!!");
                        }else {
                            callback.onError("发生未知错误" + e.getMessage());
                        }
                    }
                    @Override
                    public void onNext(RegisterResultBean s) {
                       callback.onSuccess(s);
                    }
                });
    }

    /**
     * Sends the same fixed lingma value as loadRegisterBean plus a fixed XiaoYanMa value. Here
     * appId is the int 3 rather than the string "3".
     */
    @Override
    public void loadRegisterResult(String userName, String password, String likeClass, String channel,
                                   String activityId, ResponseCallback<RegisterResult> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserName", userName);
        params.putString("Password", password);
        params.putString("XiaoYanMa", "123456");
        params.putString("LikeClass", likeClass);
        params.putString("lingma", "1736071841359731");
        params.putInt("appId", 3);
        params.putString("Channel", channel);

        // Follows the same optional ActivityId rule: it is omitted when empty, and a non-numeric
        // value throws NumberFormatException before any request.
        if (!(TextUtils.isEmpty(activityId)) && activityId!= null){
            params.putInt("ActivityId", Integer.parseInt(activityId));
        }
        // TimeStamp goes inside the payload here, which is why the three-argument
        // getRegisterResult overload is called below.
        params.putLong("TimeStamp", System.currentTimeMillis());
        String requestJson = params.toEncodedJson(params);

        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);

        ApiService apiService = retrofit.create(ApiService.class);
        apiService.getRegisterResult("Users.Register", "3",
                        requestJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<RegisterResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Uses the same failure mapping as loadRegisterBean, including printing the
                    // stack trace before the callback is told.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException){
                            HttpException httpException = (HttpException) e;
                            int errorCode = httpException.code();
                            if (errorCode == 500||errorCode == 404){
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException){
                            callback.onError("网络断开,请打开网络!");
                        }else if (e instanceof SocketTimeoutException){
                            callback.onError("网络连接超时!!");
                        }else {
                            callback.onError("发生未知错误" + e.getMessage());
                        }
                    }
                    @Override
                    public void onNext(RegisterResult s) {
                        callback.onSuccess(s);
                    }
                });
    }
}
