/*
 * Loads LanMu data, activities by tag or by page, PkTagBean data and version information for the
 * caller's callbacks. loadActivities, loadPkTags and loadActivitiesPage reuse the singleton
 * ApiClient service and hand the callback to CallbackSubscriber. loadLanMu and loadVersion instead
 * build a new Retrofit for the base API URL on each call and turn errors into user-facing messages
 * themselves. Every request subscribes on the I/O scheduler and reports to the callback on the
 * main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.ActivitiesResult;
import com.telnotec.androidapp.been.LanMuData;
import com.telnotec.androidapp.been.PkTagBean;
import com.telnotec.androidapp.been.VersionBeen;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;

import contract.ActivitiesContract;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeModelImpl implements ActivitiesContract.Model {

    @Override
    public void loadLanMu(ResponseCallback<LanMuData> callback) {
        // A fresh Retrofit and ApiService are built on every call rather than reusing ApiClient's
        // instance.
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService loadPhoneNumb = retrofit.create(ApiService.class);
        // The method name and version "1" are fixed, and this request sends no req payload.
        Observable<LanMuData> registerDataObservable = loadPhoneNumb.getLanMuData("Android.Product.GetKeChengLanMu","1");
        registerDataObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<LanMuData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each error maps to one message. HTTP 500 or 404 gives the server-error
                        // text, and any other HTTP code, such as 503, gives the unknown-error text
                        // plus the exception message. ConnectException and SocketTimeoutException
                        // get their own texts, and anything else gets the unknown-error text and
                        // is also logged.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            int httpcode = ((HttpException) e).code();
                            if (httpcode == 500 || httpcode == 404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误"+e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callback.onError("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onError("网络连接超时!!");
                        } else {
                            callback.onError("发生未知错误"+e.getMessage());
                            LogUtils.logError("TGMianActivityModel-----getDrawerLeftData", e.getMessage());

                        }
                    }

                    @Override
                    public void onNext(LanMuData lanMuData) {
                        // Only onNext reaches onSuccess; onCompleted is empty, so completion alone
                        // never signals the callback.
                        callback.onSuccess(lanMuData);
                        LogUtils.logWarn("register",lanMuData.toString());
                    }
                });
    }

    @Override
    public void loadActivities(String tag, ResponseCallback<ActivitiesResult> callback) {
        // The tag goes straight to getActivity; a null or empty tag is not checked here.
        ApiClient.getInstance().getService().getActivity(tag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void loadPkTags(ResponseCallback<PkTagBean> callback) {
        // No parameters are sent, and the result goes to the callback through CallbackSubscriber.
        ApiClient.getInstance().getService().getPkTag()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));

    }

    @Override
    public void loadVersion(String edition, ResponseCallback<VersionBeen> callback) {
        // Edition and the current time in milliseconds are serialized by toEncodedJson into the
        // req string, so the payload differs on every call even for the same edition.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("Edition",edition);
        requestParams.putLong("TimeStamp",System.currentTimeMillis());
        String req = requestParams.toEncodedJson(requestParams);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        // Like loadLanMu, this uses a freshly built Retrofit, with a fixed method name and version
        // "1" plus the encoded req.
        rx.Observable<VersionBeen> versionBeenObservable = apiService.getVersion("Android.Users.AppEdition","1",req);
        versionBeenObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<VersionBeen>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The mapping matches loadLanMu: a 404 reports the server-error text, and a 401
                // reports unknown error plus the message. Only the last branch is logged.
                e.printStackTrace();
                if (e instanceof HttpException) {
                    int httpcode = ((HttpException) e).code();
                    if (httpcode == 500 || httpcode == 404) {
                        callback.onError("服务器出错");
                    } else {
                        callback.onError("发生未知错误"+e.getMessage());
                    }
                } else if (e instanceof ConnectException) {
                    callback.onError("网络断开,请打开网络!");
                } else if (e instanceof SocketTimeoutException) {
                    callback.onError("网络连接超时!!");
                } else {
                    callback.onError("发生未知错误"+e.getMessage());
                    LogUtils.logError("TGMianActivityModel-----getExamSubjectListData", e.getMessage());

                }
            }

            @Override
            public void onNext(VersionBeen details) {
                // onSuccess runs once per emitted item; onCompleted does nothing.
                callback.onSuccess(details);
            }
        });

    }

    /**
     * Fetches one page of activities. pageSize and pageIndex are forwarded with no range check, so
     * zero or negative values reach the server as they are.
     */
    @Override
    public void loadActivitiesPage(int pageSize, int pageIndex, ResponseCallback<ActivitiesResult> callback) {
        // Arguments go in pageSize then pageIndex order, matching getActivityById.
        ApiClient.getInstance().getService().getActivityById(pageSize,pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }

}
