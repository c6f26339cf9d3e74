/*
 * Requests paged live-class lists for LiveClassDetailContract.Model. One method yields
 * LiveClassDetailBean and the other LuBoAndHuiFangListBean; both send server method
 * "Android.Product.GetZhiBolist" but use different ApiService calls. Each builds a payload from
 * UserSettings credentials, the class id, paging values, a Type value and the current time, runs
 * the request on a new thread and delivers on the main thread. Failures are sorted by exception
 * type into fixed messages for the ResponseCallback.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.telnotec.androidapp.been.LiveClassDetailBean;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import contract.LiveClassDetailContract;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveClassModel implements LiveClassDetailContract.Model{
    /**
     * pageIndex, classId and liveState are sent unchanged as PageIndex, ClassID and Type, while
     * PageSize is fixed at "20" for this request.
     */
    @Override
    public void loadLiveClassDetail(String pageIndex, String classId, String liveState,
                                    ResponseCallback<LiveClassDetailBean> callback) {
        RequestParams params = new RequestParams();
        String authKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();
        // TextUtils.isEmpty is true for null as well as "", so a missing user id or auth key is
        // sent as an empty string rather than null.
        if (TextUtils.isEmpty(userTableId)){
            userTableId = "";
        }
        if (TextUtils.isEmpty(authKey)){
            authKey = "";
        }
        params.putString("UserTableId", userTableId);
        params.putString("UserAuthKey", authKey);
        params.putString("ClassID", classId);
        params.putString("PageSize", "20");
        params.putString("PageIndex", pageIndex);
        params.putString("Type", liveState);
        // TimeStamp is put as a long with putLong, not as the string form used in
        // ChooseClassModel.
        params.putLong("TimeStamp", System.currentTimeMillis());

        String requestJson = params.toEncodedJson(params);

        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        apiService.getLiveClassDetail("Android.Product.GetZhiBolist", "1", requestJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<LiveClassDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // HTTP 500 or 404 gives the fixed server-error text. Any other HTTP status
                    // gets the generic unknown-error text plus the exception message rather than
                    // the status code. Connection refusal and timeouts have their own texts, and
                    // only the final fallback branch also logs.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException){
                            HttpException httpException = (HttpException) e;
                            int errorCode = httpException.code();
                            if (errorCode == 500 || errorCode == 404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException){
                            callback.onError("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException){
                            callback.onError("网络连接超时!!");
                        } else {
                            callback.onError("发生未知错误" + e.getMessage());
                            LogUtils.logError("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(LiveClassDetailBean t) {
                        callback.onSuccess(t);
                    }
                });

    }

    /**
     * Unlike loadLiveClassDetail, the page size comes from the caller as classSize. The reply is
     * parsed into LuBoAndHuiFangListBean through getReplayList, even though the server method name
     * is the same.
     */
    @Override
    public void loadPlaybackList(String classId, String classSize, String page, String liveType,
                                 ResponseCallback<LuBoAndHuiFangListBean> callback) {
        RequestParams params = new RequestParams();
        String authKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();
        // Applies the same null-to-empty fallback as loadLiveClassDetail, so neither credential is
        // ever sent as null.
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        if (TextUtils.isEmpty(authKey)) {
            authKey = "";
        }
        params.putString("UserTableId", userTableId);
        params.putString("UserAuthKey", authKey);
        params.putString("PageSize", classSize);
        params.putString("PageIndex", page);
        params.putString("ClassID", classId);
        params.putString("Type", liveType);
        params.putLong("TimeStamp", System.currentTimeMillis());
        String requestJson = params.toEncodedJson(params);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        apiService.getReplayList("Android.Product.GetZhiBolist", "1",
                        requestJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<LuBoAndHuiFangListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The mapping matches loadLiveClassDetail's. Status 500 or 404 gives the
                    // server-error text, other statuses the unknown-error text with the message,
                    // and unmatched exceptions are also logged under the tag HttpException.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int errorCode = httpException.code();
                            if (errorCode == 500 || errorCode == 404) {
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
                    public void onNext(LuBoAndHuiFangListBean luBoAndHuiFangListBean) {
                        callback.onSuccess(luBoAndHuiFangListBean);
                    }
                });
    }
}
