/*
 * Sends a crash report to the server's Users.PutCrashLog method and forwards the raw string reply
 * to the caller. The body carries the stored user table id, the crash text, a fixed AppId and two
 * current-time values. The request runs on a new thread and the callback fires on the main thread,
 * with both the outgoing body and the reply written to the warning log.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import contract.TextContract;
import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * @description: 奔溃日志上报
 **/
public class CrashLogModel implements TextContract.Model {


    /**
     * LoginTime and TimeStamp each read System.currentTimeMillis() separately, so the two values
     * can differ slightly.
     */
    @Override
    public void loadText(String crashLog, final ResponseCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserTableId", UserSettings.getUserTableId());
        params.putLong("LoginTime", System.currentTimeMillis());
        params.putString("CrashText", crashLog);
        params.putString("AppId", "3");
        params.putLong("TimeStamp", System.currentTimeMillis());
        String reqStr = params.toEncodedJson(params);
        LogUtils.logWarn("okhttp--sendErrorLog--req", reqStr);
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL)
                .create(ApiService.class).getRawString("Users.PutCrashLog", "1", reqStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed first. Unlike the other models in this
                        // package, the final catch-all branch does not call LogUtils.logError, so
                        // this print is the only local trace of an unexpected failure.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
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
                    public void onNext(String updataBean) {
                        // The reply is passed on unparsed, so the caller must interpret the
                        // server's string itself.
                        LogUtils.logWarn("okhttp--sendErrorLog--result", updataBean);
                        callback.onSuccess(updataBean);
                    }
                });
    }
}
