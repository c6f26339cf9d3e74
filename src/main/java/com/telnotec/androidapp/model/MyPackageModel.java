/*
 * Loads the signed-in user's package list from Android.Product.GetUserPackageListNew, either
 * unfiltered or filtered by PackageId and IsSettop values. Both methods read the stored user table
 * id and auth key and replace a missing value with an empty string. They then put these, with the
 * paging and filter values, into a RequestParams body, encode it, and send it through an
 * ApiService made from RetrofitFactory. The subscription runs on a new thread, and the result or a
 * mapped error message reaches the callback on the main thread.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.telnotec.androidapp.been.MyClassListBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import contract.MyClassListContract;
import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MyPackageModel implements MyClassListContract.Api{


    /**
     * The unfiltered form sends PackageId "0" and IsSettop "0", so loadClassList("20", "1", cb)
     * produces the same body as loadClassListFiltered("20", "1", "0", "0", cb).
     */
    @Override
    public void loadClassList(String pageSize, String pageIndex, final ResponseCallback<MyClassListBean> callback) {
        RequestParams params = new RequestParams();
        // TextUtils.isEmpty treats null and "" alike, so a signed-out user still gets both keys,
        // sent with empty values.
        String userAuthKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        params.putString("UserTableId", userTableId);
        params.putString("UserAuthKey", userAuthKey);
        // Paging values stay strings and are forwarded unchecked, so validating or defaulting them
        // is left to the caller.
        params.putString("PageSize", pageSize);
        params.putString("PageIndex", pageIndex);
        params.putString("PackageId", "0");
        params.putString("IsSettop", "0");
        String encrypt = params.toEncodedJson(params);
        //进行网络请求
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class)
                .getMyClassList("Android.Product.GetUserPackageListNew", "1", encrypt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<MyClassListBean>() {
                    // Does nothing because the callback learns of the result in onNext or of a
                    // failure in onError, and a completion after onNext needs no further notice.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // HTTP 500 and 404 both give the server-error text, and any other status,
                        // for example 401, gives the unknown-error text plus e.getMessage().
                        // ConnectException and SocketTimeoutException each have a fixed text, and
                        // the last branch also logs the message.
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
                    public void onNext(MyClassListBean downloadFileBean) {
                        callback.onSuccess(downloadFileBean);
                    }
                });
    }

    /**
     * Filtered load: packageId goes in as PackageId and isSettop as IsSettop. Everything else
     * matches loadClassList.
     */
    @Override
    public void loadClassListFiltered(String pageSize, String pageIndex, String packageId, String isSettop,
                                      final ResponseCallback<MyClassListBean> callback) {
        // Credential handling is duplicated from loadClassList, so a change to how the user is
        // identified must be made in both methods.
        RequestParams params = new RequestParams();
        String userAuthKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        params.putString("UserTableId", userTableId);
        params.putString("UserAuthKey", userAuthKey);
        params.putString("PageSize", pageSize);
        params.putString("PageIndex", pageIndex);
        // These two caller values replace the "0" defaults used by loadClassList and are sent as
        // given.
        params.putString("PackageId", packageId);
        params.putString("IsSettop", isSettop);
        String encrypt = params.toEncodedJson(params);
        //进行网络请求
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class)
                .getMyClassList("Android.Product.GetUserPackageListNew", "1", encrypt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<MyClassListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Same failure mapping as loadClassList, and each failure results in
                        // exactly one callback.onError call.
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
                    public void onNext(MyClassListBean downloadFileBean) {
                        callback.onSuccess(downloadFileBean);
                    }
                });
    }

}
