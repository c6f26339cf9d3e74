/*
 * Submits exam answers, loads an exam paper and records a collected subject, each reporting to a
 * ResponseCallback. The first two calls go through the shared ApiClient service and a
 * CallbackSubscriber, and they take typed results. collectSubject instead builds an encoded
 * parameter set from UserSettings and the caller's ids. It receives a raw encrypted body, decrypts
 * it and parses it with Gson. Every request runs on an IO thread and reports on the main thread.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.TestMessage;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.CryptoUtil;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import contract.ExamSubmitContract;

import logger.AppLogger;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamModel implements ExamSubmitContract.Api {
    @Override
    public void submitTestMessage(TestMessage message, ResponseCallback<BaseResult> callback) {
        // The TestMessage is passed to submitMockExam as given; no fields are added from
        // UserSettings.
        ApiClient.getInstance().getService().submitMockExam(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void loadExamDetail(int userId, int paperId, String userAuthKey, ResponseCallback<TiKuKaoShiBean> callback) {
        // Unlike collectSubject, this call takes the user id and auth key from the caller rather
        // than from UserSettings.
        ApiClient.getInstance().getService().getExamPaper(userId, paperId, userAuthKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }


    /**
     * @param paperId 专项考试id
     * @param sbjId   题目id
     */
    @Override
    public void collectSubject(String paperId, String sbjId, final ResponseCallback<TiKuResult> callback) {
        RequestParams params = new RequestParams();
        // TextUtils.isEmpty is true for null as well as "", so a missing auth key or user id is
        // sent as an empty string, never as null.
        String track = UserSettings.getAuthKey();
        String user = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(user)) user = "";
        if (TextUtils.isEmpty(track)) track = "";
        params.putString("UserAuthKey", track);
        params.putString("UserID", user);
        // Both ids must be decimal strings. parseInt throws NumberFormatException on null or on
        // text such as "abc", which happens on the calling thread before any request and skips the
        // callback.
        params.putInt("PaperID", Integer.parseInt(paperId));
        params.putInt("SbjId", Integer.parseInt(sbjId));
        String sign = params.toEncodedJson(params);
        ApiService apiService = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL)
                .create(ApiService.class);
        // The reply comes back as a raw body and is handled in onNext.
        apiService.fetchGeneralResponse("SpecialExam.AddSpecialSubjectsCollection", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof HttpException) {     //   HTTP错误
                    HttpException httpException = (HttpException) e;
                    int code = httpException.code();
                    // 500 and 404 become a plain message; any other HTTP status also carries its code.
                    if (code == 500 || code == 404) {
                        callback.onError("服务器出错");
                    } else {
                        callback.onError("服务器出错" + code);
                    }
                } else if (e instanceof ConnectException) {   // 连接错误
                    callback.onError("网络断开,请打开网络!");

                } else if (e instanceof SocketTimeoutException) {   //  连接超时
                    callback.onError("网络连接超时!!");

                } else {  //不明错误
                    callback.onError("发生未知错误" + e.getMessage());

                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String string;
                try {
                    // string() reads and closes the body. decrypt then runs on it with no
                    // emptiness check first, unlike ClassAdviserModel.loadAdviser, which checks
                    // the body before decrypting.
                    string = responseBody.string();
                    AppLogger.log("返回的加密数据 = " + string);

                    // The body arrives encrypted. Only a non-empty decrypted string is parsed; an
                    // empty reply is reported through onError.
                    String d = CryptoUtil.decrypt(string);
                    // Both the encrypted and the decrypted reply are written to AppLogger.
                    AppLogger.log("返回的解密数据 json= " + d);

                    if (!TextUtils.isEmpty(d)) {
                        Gson gson = new Gson();
                        TiKuResult tiKuResult = gson.fromJson(d, TiKuResult.class);
                        if (tiKuResult != null) {
                            callback.onSuccess(tiKuResult);
                            return;
                        }
                    }
                    callback.onError("返回数据为空");
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only the IOException from string() is handled here, with the same
                    // unknown-error prefix used in onError.
                    callback.onError("发生未知错误" + e.getMessage());
                }
            }
        });
    }
}
