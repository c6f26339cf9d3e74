/*
 * Fetches the collected exam paper list for an exam. It builds request parameters from the current
 * user and the exam id, encodes them into a sign, and calls the generic endpoint with a method
 * name and that sign. The raw response body is decrypted with CryptoUtil, parsed with Gson into a
 * CollectionBean and passed to the callback. Read, decrypt, parse and network failures become
 * user-facing messages through callback.onError.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnotec.androidapp.been.CollectionBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CryptoUtil;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.UserSettings;
import contract.CollectionContract;
import logger.AppLogger;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class CollectionModel implements CollectionContract.Api {
    @Override
    public void loadCollection(String UserAuthKey, int UserID, int ExamId, final ResponseCallback<CollectionBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putInt("UserID", UserSettings.getUserTableIdAsInt());
        requestParams.putInt("ExamId", ExamId);
        requestParams.putString("UserAuthKey", UserSettings.getAuthKey());
        // The encoded form of the three parameters becomes the sign, so a field added after this
        // line would not be sent.
        String sign = requestParams.toEncodedJson(requestParams);
        // 创建Retrofit实例
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        // A new Retrofit instance and service proxy are built on every call.
        ApiService apiService = retrofit.create(ApiService.class);
        // 调用ApiService的接口
        apiService.fetchLegacyResponse("SpecialExam.GetCollectionPaperList", 1, sign)
                .observeOn(AndroidSchedulers.mainThread())  // 在UI线程观察结果
                .subscribeOn(Schedulers.newThread())     // 在后台线程中订阅数据
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // responseBody.string() reads the whole body into memory and consumes it,
                        // so the body cannot be read again afterwards.
                        try {
// 获取响应体的原始字符串（加密数据）
                            String encryptedData = responseBody.string();
                            // Both the encrypted and the decrypted text are written to the log on
                            // every response.
                            AppLogger.log( "TAG1" + "  返回加密String=" + encryptedData);
                            String s = CryptoUtil.decrypt(encryptedData);
                            AppLogger.log( "TAG1" + "  返回解密String=" + s);
                            // An empty or null decrypt result is reported through onError.
                            if (!TextUtils.isEmpty(s)) {
                                // A JsonSyntaxException from malformed JSON is not caught by the
                                // IOException handler below, so it escapes onNext.
                                CollectionBean collectionBean = new Gson().fromJson(s, CollectionBean.class);
                                // A null bean is reported through onError as well.
                                if (null != collectionBean) callback.onSuccess(collectionBean);
                                else callback.onError("数据解析失败");

                            } else {
                                callback.onError("数据解析失败");
                            }

                        } catch (IOException e) {
                            // A body read failure is printed and reported through onError.
                            e.printStackTrace();
                            callback.onError("数据读取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // HttpException signals a non-2xx HTTP response. Network failures arrive
                        // as ConnectException or SocketTimeoutException and are checked in that
                        // order.
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();

                            // Any other HTTP status, such as 401 or 503, is reported with its code.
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
                            // When the exception has no message, the text ends with "null", as in
                            // "发生未知错误null".
                            callback.onError("发生未知错误" + e.getMessage());

                        }
                    }

                    // Nothing is done on completion, because onNext has already delivered the
                    // success or the error.
                    @Override
                    public void onCompleted() {

                    }
                });


    }

}
