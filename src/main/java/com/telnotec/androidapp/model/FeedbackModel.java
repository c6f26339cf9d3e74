/*
 * Sends feedback ratings, loads a probe config, and handles two further requests tied to live
 * classes. submitMultiple and loadProbeConfig build a signed RequestParams, call the
 * alternate-site ApiService from RetrofitFactory, and map errors to fixed messages in an inline
 * observer. submitMultipleRequest and loadMultipleResult go through the shared ApiClient service
 * and a CallbackSubscriber. Every request runs on io and reports to its callback on the main
 * thread, and the methods share no state.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.LeyuProbeConfig;
import com.telnotec.androidapp.been.MultipleRequest;
import com.telnotec.androidapp.been.MultipleResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import contract.MultipleContract;
import retrofit2.HttpException;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackModel implements MultipleContract.Model {
    @Override
    public void submitMultiple(String classId, int trackerScore,int networkScore,String feedback, final ResponseCallback<BaseResult> callback) {
        final RequestParams params = new RequestParams();

        // The user name sent is the stored phone value; it and the nickname fall back to "" when
        // missing.
        String userName = UserSettings.getUserPhone();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        String nickName = UserSettings.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        params.putString("UserName", userName);
        params.putString("NickName", nickName);
        // ClassType 1, the blank ClassName and TeacherName, and isSystem 2 are fixed. Only the
        // class id, the two scores and the feedback text come from the caller.
        params.putInt("ClassType", 1);
        params.putString("ClassId", classId);
        params.putString("ClassName", "");
        params.putString("TeacherName","");
        // trackerScore is sent as TeaEvaluate and networkScore as ClassEvaluate, and neither is
        // range checked here.
        params.putInt("TeaEvaluate", trackerScore);
        params.putInt("ClassEvaluate", networkScore);
        params.putString("FeedbackContent",feedback);
        params.putInt("isSystem",2);
        // No TimeStamp is put here, so the sign covers only the fields above. Every put must come
        // before this encoding.
        String sign = params.toEncodedJson(params);
        final Observer<BaseResult> observer = new Observer<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // HTTP 500 or 404 give a fixed server message, and any other code, for example
                // 401, gives the unknown-error text with the exception message. Connection and
                // timeout failures have their own texts, and only the last catch-all branch also
                // logs.
                if (e instanceof HttpException) {
                    int responseCode = ((HttpException) e).code();
                    if (responseCode == 500 || responseCode == 404) {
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
                    LogUtils.logError("HttpException", e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResult baseResult) {
                // Each result is passed on without its content being inspected.
                callback.onSuccess(baseResult);
            }
        };
        RetrofitFactory.createRetrofit(AppConfig.SITE_URL_ALT)
                .create(ApiService.class)
                .postBaseResult("Feedback.AppFeedback.InsertFeedback", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    @Override
    public void submitMultipleRequest(MultipleRequest request, ResponseCallback<BaseResultNew> callback) {
        // The caller-built MultipleRequest is sent as it is through the service's getLiveRoom, and
        // the answer is a BaseResultNew.
        ApiClient.getInstance().getService().getLiveRoom(request)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void loadProbeConfig(ResponseCallback<LeyuProbeConfig> callback) {
        final RequestParams params = new RequestParams();
        // Only isSystem 2 and the current time make up this request, and both are in place before
        // the sign is built.
        params.putInt("isSystem",2);
        params.putLong("TimeStamp", System.currentTimeMillis());
        String sign = params.toEncodedJson(params);

        final Subscriber<LeyuProbeConfig> subscriber = new Subscriber<LeyuProbeConfig>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error mapping is the same as in submitMultiple.
                if (e instanceof HttpException) {
                    int responseCode = ((HttpException) e).code();
                    if (responseCode == 500 || responseCode == 404) {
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
                    LogUtils.logError("HttpException", e.getMessage());
                }
            }

            @Override
            public void onNext(LeyuProbeConfig multipleResult) {
                callback.onSuccess(multipleResult);
            }
        };
        // The action name selects the common config call on the alternate site, with "1" as the
        // second argument.
        RetrofitFactory.createRetrofit(AppConfig.SITE_URL_ALT)
                .create(ApiService.class)
                .getLeyuProbeConfig("AppCommons.CommonConfig.getConfigCommons", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    @Override
    public void loadMultipleResult( ResponseCallback<MultipleResult> callback) {
        // Takes no arguments, so the service's getLiveClassMultiple supplies the whole result.
        ApiClient.getInstance().getService().getLiveClassMultiple()
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }
}
