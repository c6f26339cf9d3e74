/*
 * Calls the special-exam endpoints through a Retrofit service built on each call from
 * AppConfig.BASE_API_URL, not through the shared ApiClient. Each method reads the auth key and
 * user table id from UserSettings, with empty strings as fallback, and puts them with its own
 * fields into RequestParams. The encoded result is sent with an endpoint name and the value "1".
 * submitAnalysis and loadAnalysisTopic decrypt a raw body and parse it with Gson, while the rest
 * receive a TiKuJiXiBean directly. All map failures to the same error messages on the main thread.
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

import contract.QuestionAnalysisListContract;
import logger.AppLogger;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 专项练习核心能力实现,处理API调用逻辑
 */
public class SpecialExamModel implements QuestionAnalysisListContract.Api {
    /**
     * Reports the endpoint result as a TiKuResult. subjectId must hold a decimal integer, because
     * Integer.parseInt throws NumberFormatException for null or non-numeric text before any
     * request is made, and the callback is then never called.
     */
    @Override
    public void submitAnalysis(int paperId, String subjectId, final ResponseCallback<TiKuResult> callback) {
        // A fresh RequestParams is built on every call and collects the fields that toEncodedJson
        // turns into the request string.
        RequestParams params = new RequestParams();
        String UserAuthKey = UserSettings.getAuthKey();
        String id = UserSettings.getUserTableId();
        // A null or empty user id is sent as an empty string, so the UserID key is always present
        // in the request.
        if (id == null || TextUtils.isEmpty(id)) {
            id = "";
        }

        // The auth key gets the same treatment: null or empty becomes "".
        UserAuthKey = TextUtils.isEmpty(UserAuthKey) ? "" : UserAuthKey;
        params.putString("UserAuthKey", UserAuthKey);
        params.putString("UserID", id);
        params.putInt("PaperID", paperId);
        params.putInt("SbjId", Integer.parseInt(subjectId));
        // Only this request carries a TimeStamp, taken in milliseconds at the moment of the call.
        params.putLong("TimeStamp", System.currentTimeMillis());
        // toEncodedJson produces the single string that is passed as the third argument of the
        // service call.
        String request = params.toEncodedJson(params);
        // A new Retrofit and ApiService are created on every call from BASE_API_URL, and nothing
        // is cached in fields.
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        // subscribeOn puts the network call on the io scheduler whatever its place in the chain.
        // observeOn moves onNext and onError to the main thread, so the callback may touch views.
        apiService
                .fetchGeneralResponse("SpecialExam.AddSpecialSubjectsCollection", "1", request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    // Completion needs no action, since the callback is always answered from
                    // onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before one message is chosen for the
                        // callback.
                        e.printStackTrace();

                        // HttpException is tested first because it is the one type that carries a
                        // status code. 500 and 404 get the server-error message.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500||code==404) {
                                callback.onError("服务器出错");
                            } else {
                                // Any other status, for example 401 or 403, reaches the callback
                                // as the generic message with the exception's own message
                                // appended.
                                callback.onError("发生未知错误" + e.getMessage());
                            }

                        } else {
                            // Outside HTTP errors the exception type decides: a refused connection
                            // and a timeout each get their own message.
                            if (e instanceof ConnectException) {
                                callback.onError("网络断开,请打开网络!");
                            } else if (e instanceof SocketTimeoutException) {
                                callback.onError("网络连接超时!!");
                            } else {
                                // Unknown-host and SSL failures are neither ConnectException nor
                                // SocketTimeoutException, so they end up in this generic branch.
                                callback.onError("发生未知错误" + e.getMessage());

                            }

                        }
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            // string() reads and closes the whole body, so it is read exactly once
                            // here; a read failure throws IOException, which is caught below.
                            String result = data.string();
                            AppLogger.log("返回的加密数据 = " + result);
                            // The body text goes to CryptoUtil.decrypt, and both the raw and the
                            // decrypted form are logged through AppLogger.
                            String s = CryptoUtil.decrypt(result);
                            AppLogger.log("返回的解密数据 json= " + s);
                            // An empty decrypted string ends the call with onError.
                            if (TextUtils.isEmpty(s)) {
                                callback.onError("返回数据为空");
                                return;
                            }

                            // Gson yields null for a JSON null literal, and the check below reports
                            // that through onError.
                            TiKuResult bean = new Gson().fromJson(s, TiKuResult.class);
                            if (bean != null) {
                                // Success is reported only for a non-null bean. The empty and null
                                // cases share one message, so the callback cannot tell them apart.
                                callback.onSuccess(bean);
                            } else {
                                callback.onError("返回数据为空");
                            }

                        } catch (IOException e) {
                            // Only IOException is caught here, and it ends in the generic message
                            // with the exception text.
                            e.printStackTrace();
                            callback.onError("发生未知错误" + e.getMessage());
                        }
                    }
                });

    }

    /**
     * Sends the report id with Edition and ImageTiQuGeShiHua both set to "1". The service call
     * already yields a TiKuJiXiBean, so there is no decrypt or Gson step.
     */
    @Override
    public void loadAnalysisList(String reportId, final ResponseCallback<TiKuJiXiBean> callback) {
        RequestParams params = new RequestParams();
        String UserAuthKey = UserSettings.getAuthKey();
        String id = UserSettings.getUserTableId();
        if (id == null || TextUtils.isEmpty(id)) {
            id = "";
        }

        UserAuthKey = TextUtils.isEmpty(UserAuthKey) ? "" : UserAuthKey;
        params.putString("UserAuthKey", UserAuthKey);
        params.putString("UserID", id);
        // reportId is passed on as given, with no null or empty check.
        params.putString("ReportID", reportId);
        params.putString("Edition", "1");
        params.putString("ImageTiQuGeShiHua","1");
        String request = params.toEncodedJson(params);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        // The endpoint name and the value "1" are fixed, so only the encoded request string varies
        // between calls.
        apiService
                .getTiKuJiXi("Android.SpecialExam.GetWrongSubjectsExplain", "1", request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TiKuJiXiBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Uses the same mapping as submitAnalysis: 500 or 404 give the server message,
                    // connection and timeout failures their own messages, and everything else the
                    // generic text.
                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500||code==404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }

                        } else {
                            if (e instanceof ConnectException) {
                                callback.onError("网络断开,请打开网络!");
                            } else if (e instanceof SocketTimeoutException) {
                                callback.onError("网络连接超时!!");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());

                            }

                        }
                    }

                    @Override
                    public void onNext(TiKuJiXiBean data) {
                        // The bean is forwarded without a null check, unlike in the two decrypting
                        // methods.
                        callback.onSuccess(data);
                    }
                });

    }

    /**
     * Differs from loadAnalysisList in the endpoint name (GetSpecialWrongSubjectsExplain via
     * getTiKuJiXiList) and in leaving out ImageTiQuGeShiHua. The rest of the request is the same.
     */
    @Override
    public void loadAnalysisByPaper(String reportId, final ResponseCallback<TiKuJiXiBean> callback) {
        RequestParams params = new RequestParams();
        String UserAuthKey = UserSettings.getAuthKey();
        String id = UserSettings.getUserTableId();
        if (id == null || TextUtils.isEmpty(id)) {
            id = "";
        }

        UserAuthKey = TextUtils.isEmpty(UserAuthKey) ? "" : UserAuthKey;
        params.putString("UserAuthKey", UserAuthKey);
        params.putString("UserID", id);
        params.putString("ReportID", reportId);
        params.putString("Edition", "1");
        String request = params.toEncodedJson(params);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        // getTiKuJiXiList returns the bean type directly, so this subscriber only forwards the
        // bean or maps errors.
        apiService
                .getTiKuJiXiList("Android.SpecialExam.GetSpecialWrongSubjectsExplain", "1", request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TiKuJiXiBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500||code==404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }

                        } else {
                            if (e instanceof ConnectException) {
                                callback.onError("网络断开,请打开网络!");
                            } else if (e instanceof SocketTimeoutException) {
                                callback.onError("网络连接超时!!");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());

                            }

                        }
                    }

                    @Override
                    public void onNext(TiKuJiXiBean data) {
                        callback.onSuccess(data);
                    }
                });

    }

    /**
     * Selects questions by special id and level instead of by report id, using the same
     * authentication fields as the other methods.
     */
    @Override
    public void loadAnalysisPage(String specialId, int specialLevel, final ResponseCallback<TiKuJiXiBean> callback) {
        RequestParams params = new RequestParams();
        String UserAuthKey = UserSettings.getAuthKey();
        String id = UserSettings.getUserTableId();
        if (id == null || TextUtils.isEmpty(id)) {
            id = "";
        }

        UserAuthKey = TextUtils.isEmpty(UserAuthKey) ? "" : UserAuthKey;
        params.putString("UserAuthKey", UserAuthKey);
        params.putString("Edition", "1");
        params.putString("UserID", id);
        params.putString("SpecialID", specialId);
        // specialLevel is added with putInt, while specialId is added as a string.
        params.putInt("SpecialLevel", specialLevel);
        String request = params.toEncodedJson(params);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        // The GetSpecialSubjectsCollection endpoint name goes to getTiKuJiXiInfo, and the bean
        // arrives already parsed, so there is no decrypt step.
        apiService
                .getTiKuJiXiInfo("Android.SpecialExam.GetSpecialSubjectsCollection", "1", request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TiKuJiXiBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500||code==404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }

                        } else {
                            if (e instanceof ConnectException) {
                                callback.onError("网络断开,请打开网络!");
                            } else if (e instanceof SocketTimeoutException) {
                                callback.onError("网络连接超时!!");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());

                            }

                        }
                    }

                    @Override
                    public void onNext(TiKuJiXiBean data) {
                        callback.onSuccess(data);
                    }
                });

    }

    /**
     * One of only two methods, with submitAnalysis, that decrypt by hand: it asks
     * fetchDataResponse for a raw body and parses it into a TiKuJiXiBean with Gson.
     */
    @Override
    public void loadAnalysisTopic(String paperId, final ResponseCallback<TiKuJiXiBean> callback) {
        RequestParams params = new RequestParams();
        String UserAuthKey = UserSettings.getAuthKey();
        String id = UserSettings.getUserTableId();
        if (id == null || TextUtils.isEmpty(id)) {
            id = "";
        }
        UserAuthKey = TextUtils.isEmpty(UserAuthKey) ? "" : UserAuthKey;
        params.putString("UserID", id);
        params.putString("UserAuthKey", UserAuthKey);
        // paperId is a String here and is stored as text, whereas submitAnalysis stores PaperID as
        // an int.
        params.putString("PaperID", paperId);
        // Edition is put as the int 1 here, whereas every other method that sends Edition puts the
        // string "1".
        params.putInt("Edition", 1);
        params.putString("ImageTiQuGeShiHua","1");

        String request = params.toEncodedJson(params);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        // fetchDataResponse yields the raw ResponseBody, which onNext reads and decrypts itself.
        apiService
                .fetchDataResponse("SpecialExam.GetCollectionSubjectsByPaperId", "1", request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();

                        // As in the other handlers, only a 500 or 404 status counts as a server
                        // error; a 502, for instance, gets the generic text.
                        if (throwable instanceof HttpException) {
                            int code = ((HttpException) throwable).code();
                            if (code == 500||code==404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + throwable.getMessage());
                            }

                        } else {
                            if (throwable instanceof ConnectException) {
                                callback.onError("网络断开,请打开网络!");
                            } else if (throwable instanceof SocketTimeoutException) {
                                callback.onError("网络连接超时!!");
                            } else {
                                callback.onError("发生未知错误" + throwable.getMessage());

                            }

                        }
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            // As in submitAnalysis, the body is read once, decrypted and logged,
                            // and only then parsed.
                            String result = data.string();
                            AppLogger.log("返回的加密数据 = " + result);
                            String s = CryptoUtil.decrypt(result);
                            AppLogger.log("返回的解密数据 json= " + s);
                            // Empty plaintext ends the call with onError.
                            if (TextUtils.isEmpty(s)) {
                                callback.onError("返回数据为空");
                                return;
                            }

                            // A JSON null parses to null and is reported through onError below.
                            TiKuJiXiBean bean = new Gson().fromJson(s, TiKuJiXiBean.class);
                            if (bean != null) {
                                callback.onSuccess(bean);
                            } else {
                                callback.onError("返回数据为空");
                            }

                        } catch (IOException e) {
                            // A failed body read becomes the generic error. Gson's
                            // JsonSyntaxException is not an IOException, so this catch does not
                            // handle it.
                            e.printStackTrace();
                            callback.onError("发生未知错误" + e.getMessage());
                        }

                    }
                });

    }

    /**
     * Builds the same request as loadAnalysisByPaper: ReportID plus Edition "1", without
     * ImageTiQuGeShiHua.
     */
    @Override
    public void loadAnalysisRank(String reportId, final ResponseCallback<TiKuJiXiBean> callback) {

        RequestParams params = new RequestParams();
        String UserAuthKey = UserSettings.getAuthKey();
        String id = UserSettings.getUserTableId();
        if (id == null || TextUtils.isEmpty(id)) {
            id = "";
        }

        UserAuthKey = TextUtils.isEmpty(UserAuthKey) ? "" : UserAuthKey;
        params.putString("UserAuthKey", UserAuthKey);
        params.putString("UserID", id);
        params.putString("ReportID", reportId);
        params.putString("Edition", "1");
        String request = params.toEncodedJson(params);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        // getTiKuJiXi is the same service method loadAnalysisList uses, so only the endpoint name
        // string, GetSpecialAllSubjectsExplain, tells the two requests apart.
        apiService
                .getTiKuJiXi("Android.SpecialExam.GetSpecialAllSubjectsExplain", "1", request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TiKuJiXiBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500||code==404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }

                        } else {
                            if (e instanceof ConnectException) {
                                callback.onError("网络断开,请打开网络!");
                            } else if (e instanceof SocketTimeoutException) {
                                callback.onError("网络连接超时!!");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());

                            }

                        }
                    }

                    @Override
                    public void onNext(TiKuJiXiBean data) {
                        callback.onSuccess(data);
                    }
                });

    }

    /**
     * The request fields match loadAnalysisList, ImageTiQuGeShiHua included. Only the service
     * method getTiKuJiXiRecord and the GetAllSubjectsExplain endpoint name differ.
     */
    @Override
    public void loadAnalysisStats(String reportId, final ResponseCallback<TiKuJiXiBean> callback) {
        RequestParams params = new RequestParams();
        String UserAuthKey = UserSettings.getAuthKey();
        String id = UserSettings.getUserTableId();
        if (id == null || TextUtils.isEmpty(id)) {
            id = "";
        }

        UserAuthKey = TextUtils.isEmpty(UserAuthKey) ? "" : UserAuthKey;
        params.putString("UserAuthKey", UserAuthKey);
        params.putString("UserID", id);
        params.putString("ReportID", reportId);
        params.putString("Edition", "1");
        // ImageTiQuGeShiHua is set in three requests: this one, loadAnalysisList and
        // loadAnalysisTopic.
        params.putString("ImageTiQuGeShiHua","1");

        String request = params.toEncodedJson(params);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        // getTiKuJiXiRecord hands back a parsed TiKuJiXiBean, so onNext just forwards it.
        apiService
                .getTiKuJiXiRecord("Android.SpecialExam.GetAllSubjectsExplain", "1", request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TiKuJiXiBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors follow the mapping shared by every method in this class.
                        e.printStackTrace();


                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500||code==404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }

                        } else {
                            if (e instanceof ConnectException) {
                                callback.onError("网络断开,请打开网络!");
                            } else if (e instanceof SocketTimeoutException) {
                                callback.onError("网络连接超时!!");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());

                            }

                        }
                    }

                    @Override
                    public void onNext(TiKuJiXiBean data) {
                        // data reaches the callback as the service delivered it, even when null.
                        callback.onSuccess(data);
                    }
                });

    }
}
