/*
 * Requests the class details of a purchased package. It puts the user id, auth key, package id,
 * paging values, class type and a timestamp into request parameters, encodes them into a sign, and
 * calls the endpoint through a freshly built Retrofit service. Retrofit converts the response into
 * a MyClassDetailBean that is passed straight to the callback. Failures are mapped to user-facing
 * messages by exception type.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.telnotec.androidapp.been.MyClassDetailBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import contract.MyClassDetailContract;
import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class MyClassDetailModel implements MyClassDetailContract.Api {
    @Override
    public void loadClassDetail(String SpecBuyRecordID, String ExamId, String SbjId, String ClassType, final ResponseCallback<MyClassDetailBean> callback) {
        RequestParams requestParams = new RequestParams();
        String authKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();
        // Empty credentials are sent as "" rather than null.
        if (TextUtils.isEmpty(authKey)) {
            authKey = "";
        }
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        requestParams.putString("UserTableId", userTableId);
        requestParams.putString("UserAuthKey", authKey);
        requestParams.putString("PackageId", SpecBuyRecordID);
        requestParams.putString("PageSize", ExamId);
        requestParams.putString("PageIndex", SbjId);
        requestParams.putString("Type", ClassType);
        // Current epoch milliseconds, taken when the call is made.
        requestParams.putLong("TimeStamp", System.currentTimeMillis());

        // Encoding happens after every put, so all seven fields are part of the sign.
        String sign = requestParams.toEncodedJson(requestParams);
        // 创建Retrofit实例
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);

        // 调用ApiService的接口
        apiService.getMyClassDetail("Android.Product.GetPackageClass", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())  // 在UI线程观察结果
                .subscribeOn(Schedulers.newThread())     // 在后台线程中订阅数据
                .subscribe(new Subscriber<MyClassDetailBean>() {
                    // Retrofit has already converted the response into the bean, with no
                    // decryption step as in CollectionModel. The version was passed as the string
                    // "1", and the bean goes to the callback unchecked.
                    @Override
                    public void onNext(MyClassDetailBean myClassDetailedBeen) {

                        callback.onSuccess(myClassDetailedBeen);


                    }

                    @Override
                    public void onError(Throwable e) {


                        // Branches are tested in order: HttpException, then ConnectException, then
                        // SocketTimeoutException. For example, a 401 response yields "服务器出错401".
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            // Any other HTTP status is reported with its code.
                            if (code == 500 || code == 404) {

                                callback.onError("服务器出错");
                            } else {
                                callback.onError("服务器出错" + code);
                            }
                        } else if (e instanceof ConnectException) {   // 连接错误

                            callback.onError("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时

                            callback.onError("网络连接超时!!");
                        } else {
                            callback.onError("发生未知错误" + e.getMessage());
                            // Only the unknown-error branch is logged, and unlike CollectionModel
                            // no stack trace is printed.
                            LogUtils.logError("HttpException", e.getMessage());
                        }
                    }

                    // Completion needs no action, since onNext has already reported success.
                    @Override
                    public void onCompleted() {

                    }
                });


    }
}
