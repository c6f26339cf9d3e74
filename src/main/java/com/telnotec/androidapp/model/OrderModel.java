/*
 * Fetches the user's order list and cancels an order through the signed-request API. Both methods
 * read the auth key and user table id from UserSettings, replace null or empty values with "", add
 * a timestamp, and encode the parameters to JSON. Each request runs on a new thread, with results
 * on the main thread. loadOrder takes the raw body, decrypts it with CryptoUtil and parses it with
 * Gson into DingDanInfo, while submitOrder gets a BaseResult directly. Both methods map network
 * failures to the same fixed messages.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.DingDanInfo;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CryptoUtil;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import contract.OrderContract;
import logger.AppLogger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;

public class OrderModel implements OrderContract.Model {
    @Override
    public void loadOrder(final ResponseCallback<DingDanInfo> callback) {
        RequestParams param = new RequestParams();
        String authKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();
        // TextUtils.isEmpty is true for both null and "", so after these two checks neither value
        // reaches putString as null.
        if (TextUtils.isEmpty(authKey)) {
            authKey = "";
        }
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }

        param.putString("UserTableId", userTableId);
        param.putString("UserAuthKey", authKey);
        param.putLong("TimeStamp", System.currentTimeMillis());
        String sign = param.toEncodedJson(param);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService service = retrofit.create(ApiService.class);
        // fetchStatusResponse yields the raw ResponseBody, because the payload has to be decrypted
        // in onNext before Gson can read it.
        service.fetchStatusResponse("Users.GetUserOrderList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new rx.Subscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody s) {

                        try {
                            // ResponseBody.string() reads the whole body once and may throw
                            // IOException. The catch below turns that into the unknown-error
                            // message.
                            String json = s.string();
                            AppLogger.info("返回的加密数据 = " + json);
                            String decryptJson = CryptoUtil.decrypt(json);
                            AppLogger.info("返回的解密数据 json= " + decryptJson);
                            // If decryption gives an empty result or the parse gives null, the
                            // callback gets onError.
                            if (!TextUtils.isEmpty(decryptJson)) {
                                Gson gson = new Gson();
                                DingDanInfo dingDanInfo = gson.fromJson(decryptJson, DingDanInfo.class);
                                if (dingDanInfo != null) {
                                    callback.onSuccess(dingDanInfo);
                                    // Returning here keeps the fallback onError below from also
                                    // firing after a success.
                                    return;
                                }
                            }
                            callback.onError("返回数据为空");
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onError("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP 500 and 404 both give the server-error text, and any other status
                        // gives the unknown-error prefix plus the exception message.
                        // ConnectException and SocketTimeoutException get their own network
                        // messages.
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
                            // Only this fallback branch also writes the message to LogUtils, under
                            // the tag HttpException, even though the error here is not an
                            // HttpException.
                            callback.onError("发生未知错误" + e.getMessage());
                            LogUtils.logError("HttpException", e.getMessage());
                        }

                    }

                    // There is nothing to do on completion, since the single ResponseBody has
                    // already been handled in onNext.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void submitOrder(String orderId, final ResponseCallback<BaseResult> callback) {
        RequestParams param = new RequestParams();
        String authKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();
        // The same empty-to-"" rule as in loadOrder applies here. orderId itself is passed as
        // given.
        if (TextUtils.isEmpty(authKey)) {
            authKey = "";
        }
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }

        param.putString("UserTableId", userTableId);
        param.putString("UserAuthKey", authKey);
        param.putString("OrderId", orderId);
        param.putLong("TimeStamp", System.currentTimeMillis());

        String sign = param.toEncodedJson(param);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService service = retrofit.create(ApiService.class);
        // Unlike loadOrder, this response is typed BaseResult, so no decryption step runs before
        // the callback gets it.
        service.getBaseResult("Android.Users.CancelOrder", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new rx.Subscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult body) {
                        // The body is forwarded as is. Any success or failure flag inside
                        // BaseResult is left for the caller to check.
                        callback.onSuccess(body);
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
                            LogUtils.logError("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        //请求完成
                    }
                });
    }
}
