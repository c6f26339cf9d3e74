/*
 * Calls exam-report endpoints for QuestionAnalysisContract.Api. Two methods fetch TiKuJiXiBean for
 * a report id through different server methods and ApiService calls, letting Retrofit parse the
 * reply. A third method adds a subject to a collection: it reads a raw ResponseBody, decrypts it
 * with CryptoUtil and parses it into TiKuResult with Gson itself. Every method builds its payload
 * from UserSettings credentials with empty-string fallbacks, runs on a new thread and delivers on
 * the main thread. Failures are mapped by exception type to fixed messages for the
 * ResponseCallback.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CryptoUtil;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import contract.QuestionAnalysisContract;
import logger.AppLogger;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TiKuModel implements QuestionAnalysisContract.Api {
    /**
     * The user table id is sent under the key UserID, not UserTableId as in LiveClassModel.
     * ImageTiQuGeShiHua "1" is the one field this request has that loadAnalysisDetail lacks, and
     * neither request sends a TimeStamp.
     */
    @Override
    public void loadAnalysis(String reportID, ResponseCallback<TiKuJiXiBean> callback) {
        RequestParams params = new RequestParams();
        String authKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();

        // TextUtils.isEmpty is true for null too, so null values from UserSettings are sent as
        // empty strings instead of null.
        if (TextUtils.isEmpty(userTableId)){
            userTableId = "";
        }

        if (TextUtils.isEmpty(authKey)){
            authKey = "";
        }

        params.putString("UserAuthKey", authKey);
        params.putString("UserID", userTableId);

        params.putString("ReportID", reportID);
        params.putString("Edition", "1");
        params.putString("ImageTiQuGeShiHua", "1");
        String requestJson = params.toEncodedJson(params);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        apiService.getTiKuJiXiRecord("Android.SpecialExam.GetAllSubjectsExplain",
                        "1", requestJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<TiKuJiXiBean>() {
            @Override
            public void onCompleted() {
            }

            // Status 500 or 404 gives the fixed server-error text. Other HTTP statuses and any
            // unmatched exception give the unknown-error text followed by the exception message,
            // and connection refusal and timeouts have their own texts. The stack trace is always
            // printed first.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    int errorCode = httpException.code();
                    if (errorCode == 500 || errorCode == 404) {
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
                }
            }

            @Override
            public void onNext(TiKuJiXiBean s) {
                callback.onSuccess(s);
            }
        });
    }

    /**
     * Builds the same payload as loadAnalysis minus ImageTiQuGeShiHua, sent through getTiKuJiXi
     * under a different server method, with the same failure mapping.
     */
    @Override
    public void loadAnalysisDetail(String reportID, ResponseCallback<TiKuJiXiBean> callback) {
        RequestParams params = new RequestParams();
        String authKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();

        if (TextUtils.isEmpty(userTableId)){
            userTableId = "";
        }

        if (TextUtils.isEmpty(authKey)){
            authKey = "";
        }

        params.putString("UserAuthKey", authKey);
        params.putString("UserID", userTableId);

        params.putString("ReportID", reportID);
        params.putString("Edition", "1");

        String requestJson = params.toEncodedJson(params);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        apiService.getTiKuJiXi("Android.SpecialExam.GetWrongSubjectsExplain",
                        "1", requestJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<TiKuJiXiBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    int errorCode = httpException.code();
                    if (errorCode == 500 || errorCode == 404) {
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
                }
            }

            @Override
            public void onNext(TiKuJiXiBean s) {
                callback.onSuccess(s);
            }
        });
    }

    /**
     * paperID and sbjID must be decimal integer strings. Integer.parseInt throws
     * NumberFormatException for anything else, including null or "", before the request is sent.
     * The reply is taken as an untyped ResponseBody because it arrives encrypted and must be
     * decrypted before Gson can parse it.
     */
    public void addSpecialCollection(String paperID, String sbjID, ResponseCallback<TiKuResult> callback) {
        RequestParams params = new RequestParams();
        String authKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();

        if (TextUtils.isEmpty(userTableId)){
            userTableId = "";
        }

        if (TextUtils.isEmpty(authKey)){
            authKey = "";
        }

        params.putString("UserAuthKey", authKey);
        params.putString("UserID", userTableId);

        params.putInt("PaperID", Integer.parseInt(paperID));
        params.putInt("SbjId", Integer.parseInt(sbjID));
        // Unlike the two report requests, this one carries TimeStamp as the current epoch millis.
        params.putLong("TimeStamp", System.currentTimeMillis());
        String requestJson = params.toEncodedJson(params);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        apiService.fetchGeneralResponse("SpecialExam.AddSpecialSubjectsCollection",
                "1", requestJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            // Uses the same mapping as the report requests: server-error text for 500 or 404, a
            // dedicated text for connection refusal and for timeouts, and unknown-error text with
            // the message otherwise.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    int errorCode = httpException.code();
                    if (errorCode == 500 || errorCode == 404) {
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
                }
            }

            // body.string() reads the whole body into a String and can throw IOException, which
            // the catch below handles. The encrypted and decrypted texts are both logged before
            // any emptiness check.
            @Override
            public void onNext(ResponseBody body) {
                String jsonData = null;
                try {
                    jsonData = body.string();
                    AppLogger.log("返回的加密数据 = " + jsonData);
                    String decryptDataJson = CryptoUtil.decrypt(jsonData);
                    AppLogger.log("返回的解密数据 json= " + decryptDataJson);
                    // If decryption returns empty text or Gson yields null, the callback gets
                    // onError.
                    if (!(TextUtils.isEmpty(decryptDataJson))) {
                        Gson gson = new Gson();
                        TiKuResult result = gson.fromJson(decryptDataJson, TiKuResult.class);
                        if (result != null) {
                            callback.onSuccess(result);
                            // This return keeps the empty-data onError below from also firing
                            // after a successful parse.
                            return;
                        }
                    }
                    callback.onError("返回数据为空");
                } catch (IOException e) {
                    // A read failure is printed and reported through onError.
                    e.printStackTrace();
                    callback.onError("发生未知错误" + e.getMessage());
                }

            }
        });
    }
}
