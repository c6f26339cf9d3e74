/*
 * Supplies the model side of FreeClassDetailContract: fetching an advertisement, fetching a trial
 * class's detail, and posting a rating with feedback text. Each method fires one request through
 * Retrofit and RxJava. The subscription runs on a fresh thread, and results are delivered on the
 * Android main thread to the caller's ResponseCallback as onSuccess or onError. The advertisement
 * request goes through the shared ApiClient service and CallbackSubscriber. The other two build a
 * RequestParams body, turn it into one string with toEncodedJson, and map failures to messages
 * themselves. No state is kept between calls, so the methods can be called in any order.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.telnotec.androidapp.been.Advertisement;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.FreeClassDetailBean;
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

import contract.FreeClassDetailContract;
import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.schedulers.Schedulers;

public class AdFeedbackModel implements FreeClassDetailContract.Model{


    /**
     * Uses the ApiClient service and hands the callback to CallbackSubscriber, so error reporting
     * here depends on that class rather than on the mapping written out below.
     */
    @Override
    public void loadAdvertisement(final ResponseCallback<Advertisement> callback) {
        ApiClient.getInstance().getService().getAdvertisement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<Advertisement>(callback));
    }

    @Override
    public void loadFreeClassDetail(String classId, String classType, String examId,
                                    final ResponseCallback<FreeClassDetailBean> callback) {
        // The body holds ClassId plus the current time in milliseconds, and toEncodedJson turns
        // the whole map into the single string passed as the last request argument.
        RequestParams params = new RequestParams();
        params.putString("ClassId", classId);
        params.putLong("TimeStamp", System.currentTimeMillis());
        String encrypt = params.toEncodedJson(params);
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class)
                .getFreeClassDetail("NewApp.GetShiTingList","1", encrypt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<FreeClassDetailBean>() {
                    // Left empty because the callback only needs the single item from onNext or
                    // the failure from onError, and a completion after the item adds nothing.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failures are sorted by type. An HTTP 500 or 404 yields the server-error
                        // text, and any other status, say 503, yields the unknown-error text with
                        // e.getMessage() appended. A refused connection and a socket timeout each
                        // get their own message, and anything else gets the unknown-error text and
                        // is also logged.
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
                            LogUtils.logError("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(FreeClassDetailBean downloadFileBean) {
                        callback.onSuccess(downloadFileBean);
                    }
                });
    }

    @Override
    public void submitFreeClass(String classId, int classEvaluate, String feedStr, final ResponseCallback<BaseResult> callback) {
        RequestParams params = new RequestParams();

        // TextUtils.isEmpty is true for both null and an empty string, so a missing phone or
        // nickname is sent as an empty value rather than null.
        String userName = UserSettings.getUserPhone();
        String nickName = UserSettings.getNickName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }

        params.putString("UserName", userName);
        params.putString("NickName", nickName);
        // The remaining fields are fixed: ClassType 2, isSystem 2, empty ClassName and
        // TeacherName, and ClassEvaluate 0. The caller's classEvaluate is sent under TeaEvaluate
        // instead, so a rating of 4 arrives as TeaEvaluate=4, ClassEvaluate=0.
        params.putInt("ClassType", 2);
        params.putString("ClassId", classId);
        params.putString("ClassName", "");
        params.putString("TeacherName", "");
        params.putInt("TeaEvaluate", classEvaluate);
        params.putInt("ClassEvaluate", 0);
        params.putString("FeedbackContent", feedStr);
        params.putInt("isSystem", 2);
        String encrypt = params.toEncodedJson(params);

        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class)
                .postBaseResult("Feedback.AppFeedback.InsertFeedback", "1", encrypt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Same failure mapping as in loadFreeClassDetail, ending in exactly one
                        // onError call per failure.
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
                            LogUtils.logError("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResult downloadFileBean) {
                        callback.onSuccess(downloadFileBean);
                    }
                });
    }
}
