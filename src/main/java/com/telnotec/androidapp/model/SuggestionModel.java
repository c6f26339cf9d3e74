/*
 * Submits user feedback together with device and app details. submitForm puts the phone number,
 * type id and content into RequestParams, along with a fixed app edition, the app id, the device
 * maker and product name, the SDK level and a timestamp. It encodes them to JSON and sends them
 * through fetchAuxResponse. The reply body is never read: success is reported as onSuccess(null),
 * and failures are mapped to fixed messages.
 */
package com.telnotec.androidapp.model;

import android.os.Build;

import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import contract.ResultContract;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;

public class SuggestionModel implements ResultContract.Model {

    @Override
    public void submitForm(String userTel, String typeId, String content, final ResponseCallback<BaseResult> callback) {
        long currentTime = System.currentTimeMillis();
        RequestParams information =
                new RequestParams();
        information.putString("UserTel", userTel);
        information.putString("TypeID", typeId);
        information.putString("Content", content);
        information.putString("AppEdition", "1.1.3");
        // The key is appId in lower camel case here, while the other models send AppId.
        information.putInt("appId", 3);
        // DeviceNum joins Build.MANUFACTURER and Build.PRODUCT with a dash, so a maker "abc" and
        // product "xyz" give "abc-xyz".
        String model = Build.MANUFACTURER + "-" + Build.PRODUCT;
        information.putString("DeviceNum", model);
        information.putInt("SystemVersion", Build.VERSION.SDK_INT);
        information.putLong("TimeStamp", currentTime);
        String sign = information.toEncodedJson(information);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService service = retrofit.create(ApiService.class);
        service.fetchAuxResponse("Product.SubmitCosumerSuggestion", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new rx.Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody s) {
                        // Callers get null on success, so they must not dereference the result.
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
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
                            // Only this fallback branch logs the message, under the HttpException
                            // tag.
                            LogUtils.logError("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
