/*
 * Gathers the data-report and statistics requests for the report screen. loadReportDes and
 * loadReport pass their integer arguments through the shared ApiClient service and let
 * CallbackSubscriber feed the callback. loadSelfInfo builds an encoded RequestParams body, sends
 * it through an ApiService created from RetrofitFactory, and maps failures to messages itself. All
 * three subscribe on a new thread, deliver on the Android main thread, and keep no state between
 * calls.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.DataReportBean;
import com.telnotec.androidapp.been.DataReportDes;
import com.telnotec.androidapp.been.TiKuSelfInfoBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import contract.DataReportContract;
import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ReportAndStatisticsModel implements DataReportContract.Model{
    /**
     * Forwards the three ints unchanged. CallbackSubscriber receives the callback as a constructor
     * argument, so the parameter need not be final.
     */
    @Override
    public void loadReportDes(int examType, int subjectID,
                              int paperType, ResponseCallback<DataReportDes> callback) {

        ApiClient.getInstance().getService()
                .getDataReportDes(examType, subjectID, paperType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    /**
     * Same path as loadReportDes, without the paper type.
     */
    @Override
    public void loadReport(int examType, int subjectID, ResponseCallback<DataReportBean> callback) {
        ApiClient.getInstance().getService()
                .getDataReport(examType, subjectID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void loadSelfInfo(String userId, final ResponseCallback<TiKuSelfInfoBean> callback) {
        // The body holds the caller's userId, AppType fixed at "2" and the current time in
        // milliseconds. toEncodedJson turns it into the single string argument of getSelfInfo.
        RequestParams params = new RequestParams();
        params.putString("UserID", userId);
        params.putString("AppType", "2");
        params.putLong("TimeStamp", System.currentTimeMillis());
        String reqStr = params.toEncodedJson(params);
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class)
                .getSelfInfo("Android.SpecialExam.GetExamStatisticInfo", "1", reqStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuSelfInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 500 or 404 gives the server-error text. Other HTTP statuses and
                        // unclassified failures give the unknown-error text with the exception
                        // message, and the unclassified ones are also logged. A refused connection
                        // or a timeout gets its own text.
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
                    public void onNext(TiKuSelfInfoBean menuInfo) {
                        callback.onSuccess(menuInfo);
                    }
                });
    }
}
