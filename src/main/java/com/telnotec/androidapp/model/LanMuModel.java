/*
 * Loads LanMuData for LanMuContract.Model in two ways. loadLanMu calls a typed Retrofit endpoint
 * with RxJava 1 and sorts each failure by exception type into a message for the ResponseCallback.
 * loadLanMuList issues an RxHttp GET and reads the reply as encrypted text. It then routes that
 * text to handleLanMuResponse, which decrypts and parses it with Gson, or routes the failure to
 * handleLanMuError. In both paths the callback is invoked on the Android main thread.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnotec.androidapp.been.LanMuData;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CryptoUtil;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import contract.LanMuContract;
import logger.AppLogger;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LanMuModel implements LanMuContract.Model{

    /**
     * Sends no request payload, only the server method name and version "1". The call runs on a
     * new thread and both callbacks arrive on the main thread.
     */
    @Override
    public void loadLanMu(ResponseCallback<LanMuData> callback) {
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        apiService.getLanMuData("Android.Product.GetKeChengLanMu", "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<LanMuData>() {
                    @Override
                    public void onCompleted() {

                    }

                    // HTTP 500 and 404 give the fixed server-error text, and any other status
                    // appends its code to that text, so a 503 yields the text followed by 503.
                    // Connection refusal and timeouts have their own messages. Anything else
                    // appends the exception message and is also logged. The stack trace is printed
                    // first in every case.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException){
                            HttpException httpException = (HttpException) e;
                            int errorCode = httpException.code();
                            if (errorCode == 500||errorCode == 404){
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("服务器出错" + errorCode);
                            }
                        } else if (e instanceof ConnectException){
                            callback.onError("网络断开,请打开网络!");
                        }else if (e instanceof SocketTimeoutException){
                            callback.onError("网络连接超时!!");
                        }else {
                            callback.onError("发生未知错误" + e.getMessage());
                            LogUtils.logError("TGMianActivityModel-----getDrawerLeftData", e.getMessage());
                        }
                    }

                    // The reply is handed to the callback first and only afterwards logged at warn
                    // level through its toString().
                    @Override
                    public void onNext(LanMuData s) {
                        callback.onSuccess(s);
                        LogUtils.logWarn("register", s.toString());
                    }


                });
    }

    /**
     * Builds a one-field payload with appId as the string "3" and sends it against the relative
     * path APIService.aspx/. The query parameters are method, format, v, timestamp (current epoch
     * millis) and req (the encoded payload). The reply is read as raw text and observed on the
     * RxJava 3 main-thread scheduler, unlike the RxJava 1 chain in loadLanMu.
     */
    @Override
    public void loadLanMuList(ResponseCallback<LanMuData> callback) {
        RequestParams params = new RequestParams();
        params.putString("appId", "3");
        String requestJson = params.toEncodedJson(params);
        rxhttp.RxHttp.get("APIService.aspx/")
                .add("method", "Product.GetKeChengLanMu")
                .add("format", "json")
                .add("v", "1")
                .add("timestamp", System.currentTimeMillis())
                .add("req", requestJson)
                .asString()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        s -> handleLanMuResponse(callback, s),
                        e -> handleLanMuError(callback, e)
                );
    }

    /**
     * The reply is encrypted text. If decryption returns empty text or Gson yields null, the
     * callback gets onError.
     */
    private static void handleLanMuResponse(ResponseCallback callback, String jsonData) throws Throwable {
        // The encrypted reply and its decrypted form are both logged before any check, so an empty
        // or unusable reply still leaves a log trace.
        AppLogger.log("返回的加密数据 = " + jsonData);
        String result = CryptoUtil.decrypt(jsonData);
        AppLogger.log("返回的解密数据 json= " + result);
        if (!(TextUtils.isEmpty(result))) {
            Gson gson = new Gson();
            LanMuData lanMuData = gson.fromJson(result, LanMuData.class);

            if (lanMuData != null) {
                callback.onSuccess(lanMuData);
                // This return keeps the shared onError call below from also firing after a
                // successful parse.
                return;
            }
        }
        callback.onError("返回数据为空");
    }

    /**
     * Declared to throw Throwable to match the RxJava 3 Consumer signature used by the subscribe
     * lambda. The callback receives the bare exception message first, and then a toast shows the
     * same message with a prefix.
     */
    private static void handleLanMuError(ResponseCallback callback, Throwable e) throws Throwable{
        callback.onError(e.getMessage());
        com.hjq.toast.ToastUtils.show("请求发生错误："+e.getMessage());
    }
}
