/*
 * Requests a page of LuBoAndHuiFangListBean data for a class through a newly built Retrofit
 * service. The request carries the stored user identity, the class ID and the paging values as an
 * encoded JSON req. The response goes to the callback on the main thread, and failures become
 * user-facing messages.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import contract.LuBoHuiFangContract;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveClassModelImpl implements LuBoHuiFangContract.Model {
    @Override
    public void loadLuBoHuiFang(String classId, String pageSize, String pageIndex, ResponseCallback<LuBoAndHuiFangListBean> callback) {
        RequestParams requestParams = new RequestParams();
        // A null or empty auth key or user table ID is replaced with an empty string, so both
        // fields are always sent with a non-null value even when UserSettings holds none.
        String authKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(authKey)){
            authKey = "";
        }
        if (TextUtils.isEmpty(userTableId)){
            userTableId = "";
        }
        requestParams.putString("UserTableId", userTableId);
        requestParams.putString("UserAuthKey",authKey );
        requestParams.putString("ClassID",classId);
        // The paging values are strings and pass through unchanged; nothing checks that they are
        // numeric or positive.
        requestParams.putString("PageSize",pageSize);
        requestParams.putString("PageIndex",pageIndex);
        // The millisecond timestamp makes the req string different on every call.
        requestParams.putLong("TimeStamp",System.currentTimeMillis());
        String req = requestParams.toEncodedJson(requestParams);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        rx.Observable<LuBoAndHuiFangListBean> luBoAndHuiFangListBean = apiService.getRecordList("Android.Product.GetLuBoClassListNew","1",req);
        luBoAndHuiFangListBean.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<LuBoAndHuiFangListBean>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                // HTTP 500 or 404 maps to the server-error text, and other HTTP codes such as 403
                // map to unknown error plus the message. Only the final fallback branch is logged,
                // and this handler prints no stack trace.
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
