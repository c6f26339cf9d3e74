/*
 * Turns exam actions from the question-bank contract into calls against one base URL and hands
 * back a typed result. Each method reads the auth key, and in most cases the user id, from
 * UserSettings, puts them with its own fields into a RequestParams, and passes the toEncodedJson
 * string with an endpoint name to an ApiService method. The network call runs on the io scheduler,
 * while the Subscriber, and so every callback, runs on the Android main thread. The class keeps no
 * fields, so calls share no state and each one builds its own service and Subscriber.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CryptoUtil;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import logger.AppLogger;
import contract.QuestionBankContract;

/**
 * Builds signed requests for the exam endpoints and returns the decrypted JSON, parsed by Gson,
 * through a ResponseCallback. Every method follows the same steps: put the parameters, sign, call
 * the service on the io scheduler, decrypt and parse on the main thread. A call ends in one
 * onSuccess or onError.
 */
public class ExamPaperRepository implements QuestionBankContract.Api {


    /**
     * Sends PaperID and SbjId with the user's auth key and id to
     * SpecialExam.AddSpecialSubjectsCollection through fetchGeneralResponse, and delivers the
     * decrypted reply as a TiKuResult.
     */
    @Override
    public void loadQuestionBank(int PaperID, String subjType, final ResponseCallback<TiKuResult> callback) {

        // A missing auth key or user id becomes an empty string, so the request always carries
        // both keys and putString gets no null for them.
        String UserAuthKey = UserSettings.getAuthKey();
        String UserID = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(UserID)) {
            UserID = "";
        }
        if (TextUtils.isEmpty(UserAuthKey)) {
            UserAuthKey = "";
        }
        RequestParams requestParams = new RequestParams();
        //重要参数必须设置
        requestParams.putString("UserAuthKey", UserAuthKey);
        requestParams.putString("UserID", UserID);
        requestParams.putInt("PaperID", PaperID);

        // Integer.parseInt turns "12" into 12 but throws NumberFormatException for null, empty or
        // non-numeric input such as "12a"; that exception leaves this method before any request is
        // made, and the callback is not called.
        requestParams.putInt("SbjId", Integer.parseInt(subjType));
        //获取签名
        String signature = requestParams.toEncodedJson(requestParams);
        //构造retrofit对象
        ApiService service = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        //调用接口
        Observable<ResponseBody> observable = service.fetchGeneralResponse("SpecialExam.AddSpecialSubjectsCollection", "1", signature);
        // subscribeOn(Schedulers.io()) runs the subscription, and so the request, on an io thread,
        // and observeOn(mainThread()) moves onNext and onError back to the main thread;
        // subscribeOn acts on the source wherever it appears in the chain, so the order of the two
        // calls does not change this.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // The stack trace is printed before the error is mapped, so every failure kind is
                // written out, not only the unknown ones.
                throwable.printStackTrace();
                // Status 500, 404 and every other HTTP status all get the same message.
                if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();
                    if (code == 500) {
                        callback.onError("服务器出错");
                    } else if (code == 404) {
                        callback.onError("服务器出错");
                    } else {
                        callback.onError("服务器出错");
                    }

                } else if (throwable instanceof ConnectException) {

                    // A refused or failed connection gets the network-off message, and a read or
                    // connect timeout gets the timeout message below; the two exception types are
                    // unrelated, so their order does not matter.
                    callback.onError("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callback.onError("网络连接超时!!");
                } else {
                    // Every other throwable lands here, including non-IO runtime errors; when
                    // getMessage() is null, string concatenation appends the four letters null to
                    // the prefix.
                    callback.onError("发生未知错误" + throwable.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The body is read, decrypted and parsed into TiKuResult. An empty decrypted
                // string, a null Gson result or an IOException while reading all end in onError.
                String s = null;
                try {
                    // responseBody.string() reads the whole body into memory and consumes it, so
                    // it can be read only once; an IOException while reading goes to the catch
                    // below.
                    s = responseBody.string();
                    AppLogger.log("返回的加密数据 = " + s);
                    // The raw body is treated as ciphertext, and only the decrypted text reaches
                    // Gson; a RuntimeException thrown by decrypt or by Gson is not an IOException
                    // and is not caught by this block.
                    String json = CryptoUtil.decrypt(s);
                    AppLogger.log("返回的解密数据 json= " + json);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        TiKuResult user = gson.fromJson(json, TiKuResult.class);
                        if (user != null) {
                            callback.onSuccess(user);
                            // The return keeps the empty-data onError below from also firing after
                            // a successful parse.
                            return;
                        }
                    }
                    callback.onError("返回数据为空");
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError("发生未知错误" + e.getMessage());
                }
            }

        });

    }

    /**
     * Sends SpecialID and SpecialLevel to SpecialExam.GetSpecialRandomSubjects through
     * fetchMessageResponse, whose second argument is the int 1 rather than the string "1" used by
     * the other calls, and parses the reply as TiKuKaoShiBean.
     */
    @Override
    public void loadExamInfo(int SpecialID, int SpecialLevel, final ResponseCallback<TiKuKaoShiBean> callback) {

        String UserAuthKey = UserSettings.getAuthKey();
        String UserID = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(UserAuthKey)) {
            UserAuthKey = "";
        }
        if (TextUtils.isEmpty(UserID)) {
            UserID = "";
        }

        RequestParams requestParams = new RequestParams();
        //重要参数必须设置
        requestParams.putString("UserAuthKey", UserAuthKey);
        requestParams.putString("UserID", UserID);
        requestParams.putInt("SpecialLevel", SpecialLevel);
        requestParams.putInt("SpecialID", SpecialID);
        // ImageTiQuGeShiHua is sent as the string "1"; every method here that returns
        // TiKuKaoShiBean sends this same pair, while the methods returning TiKuResult leave it
        // out.
        requestParams.putString("ImageTiQuGeShiHua", "1");


        //获取签名
        String signature = requestParams.toEncodedJson(requestParams);
        //构造retrofit对象
        ApiService service = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        //调用接口
        Observable<ResponseBody> observable = service.fetchMessageResponse("SpecialExam.GetSpecialRandomSubjects", 1, signature);
        // Threading is the same as in the other calls: the request runs on io and the results
        // arrive on the main thread.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // This handler prints no stack trace; HTTP, connect and timeout failures reach the
                // callback without any log line.
                if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();
                    if (code == 500) {
                        callback.onError("服务器出错");
                    } else if (code == 404) {
                        callback.onError("服务器出错");
                    } else {
                        callback.onError("服务器出错");
                    }

                } else if (throwable instanceof ConnectException) {

                    callback.onError("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callback.onError("网络连接超时!!");
                } else {
                    callback.onError("发生未知错误" + throwable.getMessage());
                    // The LogUtils entry is written after the callback has run, under the fixed
                    // tag HttpException, with the throwable's message but without the user-facing
                    // prefix.
                    LogUtils.logError("HttpException", throwable.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s = null;
                try {
                    // Reading, decrypting and logging follow loadQuestionBank: AppLogger records
                    // the body both before and after decryption.
                    s = responseBody.string();
                    AppLogger.log("返回的加密数据 = " + s);
                    String json = CryptoUtil.decrypt(s);
                    AppLogger.log("返回的解密数据 json= " + json);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        TiKuKaoShiBean user = gson.fromJson(json, TiKuKaoShiBean.class);
                        if (user != null) {
                            callback.onSuccess(user);
                            return;
                        }
                    }
                    // Null or empty decrypted text, or a null Gson result, falls through to the
                    // empty-data message; TextUtils.isEmpty only checks for length zero, so a text
                    // of only spaces reaches Gson, which returns null for it and ends here as
                    // well.
                    callback.onError("返回数据为空");
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError("发生未知错误" + e.getMessage());
                }
            }

        });

    }

    /**
     * Sends an answer sheet to SpecialExam.AddExamPaperReport through postFormResponse. Unlike
     * saveExam, the user id comes from the UserID argument rather than from UserSettings, and no
     * SpecialID or SpecialLevel is sent. ReportID and the list must be non-null: the loop and the
     * equals check would throw NullPointerException before any request is made.
     */
    @Override
    public void submitExam(String ReportID, int PaperID, String UserID, String TotalUseTime, int SaveStatus, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjectsBeanList, final ResponseCallback<TiKuResult> callback) {
        JSONArray jsonArray = new JSONArray();
        // Each answer bean becomes one JSON object with SbjId, ReplyAnswer, DefineNO and UseTime,
        // kept in list order, with UseTime taken from getTimeUse(); an empty list sends an empty
        // LstTExamSubjects array.
        for (UserAnswer.LstTExamSubjectsBean lstTExamSubjectsBean : lstTExamSubjectsBeanList) {
            //题目的容器
            RequestParams subs = new RequestParams();
            subs.putInt("SbjId", lstTExamSubjectsBean.getSbjId());
            subs.putString("ReplyAnswer", lstTExamSubjectsBean.getReplyAnswer());
            subs.putString("DefineNO", lstTExamSubjectsBean.getDefineNO());
            subs.putInt("UseTime", lstTExamSubjectsBean.getTimeUse());
            //添加到LstTExamSubjects数组里面
            JSONObject pageJson = subs.toJsonObject(subs);
            jsonArray.put(pageJson);
        }

        //创建包含签名及参数的网络请求类
        RequestParams requestParams = new RequestParams();
        //重要参数必须设置
        String userAuthKey = UserSettings.getAuthKey();
        // An absent auth key becomes an empty string; the UserID argument is passed on unchanged.
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        requestParams.putString("UserAuthKey", userAuthKey);
        //ReportID 为 "null" 时传空
        if (ReportID.equals("null")) {
            ReportID = "";
        }
        requestParams.putString("ReportID", ReportID);
        requestParams.putInt("PaperID", PaperID);
        requestParams.putString("UserID", UserID);
        requestParams.putString("TotalUseTime", TotalUseTime);
        requestParams.putInt("SaveStatus", SaveStatus);
        // The array is put before toEncodedJson is called, and nothing is added to the params
        // after the encoded string is made.
        requestParams.putJsonArray("LstTExamSubjects", jsonArray);

        //获取签名
        String signature = requestParams.toEncodedJson(requestParams);
        //构造retrofit对象
        ApiService service = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        //调用接口
        Observable<ResponseBody> observable = service.postFormResponse("SpecialExam.AddExamPaperReport", "1", signature);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // As in loadQuestionBank, the stack trace is printed first and every HTTP status
                // maps to the same server-error message.
                throwable.printStackTrace();
                if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();
                    if (code == 500) {
                        callback.onError("服务器出错");
                    } else if (code == 404) {
                        callback.onError("服务器出错");
                    } else {
                        callback.onError("服务器出错");
                    }

                } else if (throwable instanceof ConnectException) {

                    callback.onError("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callback.onError("网络连接超时!!");
                } else {
                    callback.onError("发生未知错误" + throwable.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s = null;
                try {
                    // Reply handling matches loadQuestionBank: the decrypted text is parsed as
                    // TiKuResult and passed to onSuccess; otherwise onError gets the empty-data
                    // message or the IO message.
                    s = responseBody.string();
                    AppLogger.log("返回的加密数据 = " + s);
                    String json = CryptoUtil.decrypt(s);
                    AppLogger.log("返回的解密数据 json= " + json);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        TiKuResult user = gson.fromJson(json, TiKuResult.class);
                        if (user != null) {
                            callback.onSuccess(user);
                            return;
                        }
                    }
                    callback.onError("返回数据为空");
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError("发生未知错误" + e.getMessage());
                }
            }

        });
    }

    /**
     * Loads a paper's subjects from SpecialExam.GetExamPaperSubjects through
     * fetchFormattedResponse, which takes an extra "json" argument. Unlike the other methods, it
     * sends UserID as an int from getUserTableIdAsInt.
     */
    @Override
    public void loadExamDetail(int PaperID, final ResponseCallback<TiKuKaoShiBean> callback) {
        //创建包含签名及参数的网络请求类
        RequestParams requestParams = new RequestParams();
        //重要参数必须设置
        requestParams.putInt("UserID", UserSettings.getUserTableIdAsInt());
        requestParams.putString("UserAuthKey", UserSettings.getAuthKey());
        requestParams.putInt("PaperID", PaperID);
        // SbjTypeExtend, appId and ImageTiQuGeShiHua are fixed string values, so PaperID is the
        // only caller-supplied field.
        requestParams.putString("SbjTypeExtend", "1");
        requestParams.putString("appId", "3");
        requestParams.putString("ImageTiQuGeShiHua", "1");


        //获取签名
        String signature = requestParams.toEncodedJson(requestParams);
        //构造retrofit对象
        ApiService service = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        //调用接口
        Observable<ResponseBody> observable = service.fetchFormattedResponse("SpecialExam.GetExamPaperSubjects", "json", "1", signature);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Errors map exactly as in loadQuestionBank, with the stack trace printed and no
                // LogUtils call.
                throwable.printStackTrace();
                if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();
                    if (code == 500) {
                        callback.onError("服务器出错");
                    } else if (code == 404) {
                        callback.onError("服务器出错");
                    } else {
                        callback.onError("服务器出错");
                    }

                } else if (throwable instanceof ConnectException) {

                    callback.onError("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callback.onError("网络连接超时!!");
                } else {
                    callback.onError("发生未知错误" + throwable.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s = null;
                try {
                    s = responseBody.string();
                    AppLogger.log("返回的加密数据 = " + s);
                    String json = CryptoUtil.decrypt(s);
                    AppLogger.log("返回的解密数据 json= " + json);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        TiKuKaoShiBean user = gson.fromJson(json, TiKuKaoShiBean.class);

                        if (user != null) {
                            //剔除null
                            if (user.getListContainer() != null && !user.getListContainer().isEmpty()) {
                                // Only the first container's LstTExamSubjects is cleaned:
                                // removeAll(Collections.singleton(null)) drops every null entry,
                                // so [a, null, b, null] becomes [a, b] before onSuccess. Any other
                                // containers pass through unchanged, and a null or empty container
                                // list skips the cleanup.
                                user.getListContainer().get(0).getLstTExamSubjects().removeAll(Collections.singleton(null));
                            }
                            callback.onSuccess(user);
                            return;
                        }
                    }
                    // Null or empty decrypted text, or a null Gson result, ends here and never
                    // reaches the cleanup above.
                    callback.onError("返回数据为空");
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError("发生未知错误" + e.getMessage());
                }
            }

        });
    }

    /**
     * Sends an answer sheet to SpecialExam.AddSpecialExamPaperReport through postRawResponse.
     * Besides the fields submitExam sends, it adds SpecialLevel and SpecialID, and it reads the
     * user id from UserSettings, so it takes no UserID argument. saveState is sent as SaveStatus.
     * ReportID and the list must be non-null.
     */
    @Override
    public void saveExam(String ReportID, int PaperID, String TotalUseTime, int saveState, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjectsBeans, int SpecialLevel, int SpecialID, final ResponseCallback<TiKuResult> callback) {
        JSONArray jsonArray = new JSONArray();
        // Builds the same per-subject array as submitExam: one object per bean with SbjId,
        // ReplyAnswer, DefineNO and UseTime, in list order.
        for (UserAnswer.LstTExamSubjectsBean lstTExamSubjectsBean : lstTExamSubjectsBeans) {
            //题目的容器
            RequestParams subs = new RequestParams();
            subs.putInt("SbjId", lstTExamSubjectsBean.getSbjId());
            subs.putString("ReplyAnswer", lstTExamSubjectsBean.getReplyAnswer());
            subs.putString("DefineNO", lstTExamSubjectsBean.getDefineNO());
            subs.putInt("UseTime", lstTExamSubjectsBean.getTimeUse());
            //添加到LstTExamSubjects数组里面
            JSONObject pageJson = subs.toJsonObject(subs);
            jsonArray.put(pageJson);
        }
        //创建包含签名及参数的网络请求类
        RequestParams requestParams = new RequestParams();

        //重要参数必须设置
        String userAuthenKey = UserSettings.getAuthKey();
        // A missing auth key or user id is sent as an empty string rather than left out of the
        // request.
        String userID = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(userAuthenKey)) {
            userAuthenKey = "";
        }
        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }
        requestParams.putString("UserAuthKey", userAuthenKey);
        requestParams.putString("UserID", userID);

        //ReportID 为 "null" 时传空
        if (ReportID.equals("null")) {
            ReportID = "";
        }
        requestParams.putString("ReportID", ReportID);
        requestParams.putInt("PaperID", PaperID);
        requestParams.putString("TotalUseTime", TotalUseTime);
        requestParams.putInt("SaveStatus", saveState);
        requestParams.putInt("SpecialLevel", SpecialLevel);
        requestParams.putInt("SpecialID", SpecialID);
        requestParams.putJsonArray("LstTExamSubjects", jsonArray);
        //获取签名
        requestParams.toString();
        // The encoded string is taken only after every field, including LstTExamSubjects, has been
        // put.
        String signature = requestParams.toEncodedJson(requestParams);
        //构造retrofit对象
        ApiService service = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        //调用接口
        Observable<ResponseBody> observable = service.postRawResponse("SpecialExam.AddSpecialExamPaperReport", "1", signature);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // The stack trace is printed first, and all HTTP statuses share the server-error
                // message.
                throwable.printStackTrace();
                if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();
                    if (code == 500) {
                        callback.onError("服务器出错");
                    } else if (code == 404) {
                        callback.onError("服务器出错");
                    } else {
                        callback.onError("服务器出错");
                    }

                } else if (throwable instanceof ConnectException) {

                    callback.onError("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callback.onError("网络连接超时!!");
                } else {
                    callback.onError("发生未知错误" + throwable.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s = null;
                try {
                    // The reply is parsed as TiKuResult, as in submitExam, with no null-entry
                    // cleanup.
                    s = responseBody.string();
                    AppLogger.log("返回的加密数据 = " + s);
                    String json = CryptoUtil.decrypt(s);
                    AppLogger.log("返回的解密数据 json= " + json);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        TiKuResult user = gson.fromJson(json, TiKuResult.class);
                        if (user != null) {
                            callback.onSuccess(user);
                            return;
                        }
                    }
                    // Reached when decryption yields nothing usable or Gson yields null; a
                    // successful parse returns before this line.
                    callback.onError("返回数据为空");
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError("发生未知错误" + e.getMessage());
                }
            }

        });
    }

    /**
     * paperId is sent as PaperID to SpecialExam.DelSpecialPaper. The
     * reply is parsed as TiKuResult.
     */
    @Override
    public void loadQuestionResult(int paperId, final ResponseCallback<TiKuResult> callback) {
        //创建包含签名及参数的网络请求类
        RequestParams requestParams = new RequestParams();

        //重要参数必须设置
        String userAuthenKey = UserSettings.getAuthKey();
        String userID = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(userAuthenKey)) {
            userAuthenKey = "";
        }
        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }
        requestParams.putString("UserAuthKey", userAuthenKey);
        requestParams.putString("UserID", userID);
        // Only UserAuthKey, UserID and PaperID are sent, with no ImageTiQuGeShiHua flag, since the
        // reply is a TiKuResult.
        requestParams.putInt("PaperID", paperId);

        //获取签名
        String signature = requestParams.toEncodedJson(requestParams);
        //构造retrofit对象
        ApiService service = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        //调用接口
        Observable<ResponseBody> observable = service.fetchRawResponse("SpecialExam.DelSpecialPaper", "1", signature);
        // The reply comes through fetchRawResponse and follows the same io-then-main threading as
        // every other call.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // No stack trace is printed here; only the fallback branch writes to LogUtils.
                if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();
                    if (code == 500) {
                        callback.onError("服务器出错");
                    } else if (code == 404) {
                        callback.onError("服务器出错");
                    } else {
                        callback.onError("服务器出错");
                    }

                } else if (throwable instanceof ConnectException) {

                    callback.onError("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callback.onError("网络连接超时!!");
                } else {
                    callback.onError("发生未知错误" + throwable.getMessage());
                    LogUtils.logError("HttpException", throwable.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s = null;
                try {
                    s = responseBody.string();
                    AppLogger.log("返回的加密数据 = " + s);
                    String json = CryptoUtil.decrypt(s);
                    AppLogger.log("返回的解密数据 json= " + json);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        TiKuResult user = gson.fromJson(json, TiKuResult.class);
                        if (user != null) {
                            callback.onSuccess(user);
                            return;
                        }
                    }
                    // The empty-data message covers both an empty decrypted string and a null
                    // TiKuResult.
                    callback.onError("返回数据为空");
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError("发生未知错误" + e.getMessage());
                }
            }

        });

    }

    /**
     * Sends PaperID with a TimeStamp to SpecialExam.ContinueExamPaperSubjects through
     * fetchAuxResponse and parses the reply as TiKuKaoShiBean.
     */
    @Override
    public void loadExamKaoShi(int paperId, final ResponseCallback<TiKuKaoShiBean> callback) {
        //创建包含签名及参数的网络请求类
        RequestParams requestParams = new RequestParams();

        //重要参数必须设置

        String userAuthenKey = UserSettings.getAuthKey();
        String userID = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(userAuthenKey)) {
            userAuthenKey = "";
        }
        requestParams.putString("UserAuthKey", userAuthenKey);
        requestParams.putString("UserID", userID);
        requestParams.putInt("PaperID", paperId);
        requestParams.putString("ImageTiQuGeShiHua", "1");

        // TimeStamp is the device clock in milliseconds since the epoch, read when the request is
        // built, so two calls for the same paper give different parameter sets; it is the only
        // long put by any method here.
        requestParams.putLong("TimeStamp", System.currentTimeMillis());

        //获取签名
        String signature = requestParams.toEncodedJson(requestParams);

        //构造retrofit对象
        ApiService service = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        //调用接口
        Observable<ResponseBody> observable = service.fetchAuxResponse("SpecialExam.ContinueExamPaperSubjects", "1", signature);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Same mapping as loadExamInfo: no stack trace, and LogUtils only for throwables
                // outside the three known kinds.
                if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();
                    if (code == 500) {
                        callback.onError("服务器出错");
                    } else if (code == 404) {
                        callback.onError("服务器出错");
                    } else {
                        callback.onError("服务器出错");
                    }

                } else if (throwable instanceof ConnectException) {

                    callback.onError("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callback.onError("网络连接超时!!");
                } else {
                    callback.onError("发生未知错误" + throwable.getMessage());
                    LogUtils.logError("HttpException", throwable.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s = null;
                try {
                    // Text that decrypts to JSON is parsed as TiKuKaoShiBean without the
                    // null-entry cleanup that loadExamDetail applies.
                    s = responseBody.string();
                    AppLogger.log("返回的加密数据 = " + s);
                    String json = CryptoUtil.decrypt(s);
                    AppLogger.log("返回的解密数据 json= " + json);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        TiKuKaoShiBean user = gson.fromJson(json, TiKuKaoShiBean.class);
                        if (user != null) {
                            callback.onSuccess(user);
                            return;
                        }
                    }
                    callback.onError("返回数据为空");
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError("发生未知错误" + e.getMessage());
                }
            }

        });

    }

    /**
     * Sends SpecialID and SpecialLevel to SpecialExam.ContinueSpecialExamPaperSubjects through
     * fetchResultResponse; the fields are the same as in loadExamInfo, but the endpoint and the
     * service method differ, and the reply is also a TiKuKaoShiBean.
     */
    @Override
    public void loadSubjectKaoShi(int SpecialID, int SpecialLevel, final ResponseCallback<TiKuKaoShiBean> callback) {
        //创建包含签名及参数的网络请求类
        RequestParams requestParams = new RequestParams();
        String userAuthenKey = UserSettings.getAuthKey();
        String userID = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(userAuthenKey)) {
            userAuthenKey = "";
        }
        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }

        // Both values are non-null here because of the empty-string fallbacks above.
        requestParams.putString("UserAuthKey", userAuthenKey);
        requestParams.putString("UserID", userID);
        requestParams.putInt("SpecialID", SpecialID);
        requestParams.putInt("SpecialLevel", SpecialLevel);
        requestParams.putString("ImageTiQuGeShiHua", "1");

        //获取签名
        String signature = requestParams.toEncodedJson(requestParams);

        //构造retrofit对象
        ApiService service = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        //调用接口
        Observable<ResponseBody> observable = service.fetchResultResponse("SpecialExam.ContinueSpecialExamPaperSubjects", "1", signature);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Every HTTP status, whether 500, 404 or another, produces the same server-error
                // text.
                if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();
                    if (code == 500) {
                        callback.onError("服务器出错");
                    } else if (code == 404) {
                        callback.onError("服务器出错");
                    } else {
                        callback.onError("服务器出错");
                    }

                } else if (throwable instanceof ConnectException) {

                    callback.onError("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callback.onError("网络连接超时!!");
                } else {
                    callback.onError("发生未知错误" + throwable.getMessage());
                    LogUtils.logError("HttpException", throwable.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s = null;
                try {
                    s = responseBody.string();
                    AppLogger.log("返回的加密数据 = " + s);
                    String json = CryptoUtil.decrypt(s);
                    AppLogger.log("返回的解密数据 json= " + json);
                    // Empty decrypted text skips Gson; a non-null bean goes to onSuccess, and the
                    // return stops onError from also being called.
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        TiKuKaoShiBean user = gson.fromJson(json, TiKuKaoShiBean.class);
                        if (user != null) {
                            callback.onSuccess(user);
                            return;
                        }
                    }
                    callback.onError("返回数据为空");
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError("发生未知错误" + e.getMessage());
                }
            }

        });

    }

    /**
     * Sends ExamId, with IsGetAll set to 1, to SpecialExam.GetSpecialRandomSubjects, the endpoint
     * loadExamInfo also uses, but through fetchCourseResponse and without SpecialID or
     * SpecialLevel. The reply is parsed as TiKuKaoShiBean.
     */
    @Override
    public void loadExamRecord(int ExamId, final ResponseCallback<TiKuKaoShiBean> callback) {
        //创建包含签名及参数的网络请求类
        RequestParams requestParams = new RequestParams();
        String userAuthenKey = UserSettings.getAuthKey();
        String userID = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(userAuthenKey)) {
            userAuthenKey = "";
        }
        if (TextUtils.isEmpty(userID)) {
            userID = "";
        }
        requestParams.putString("UserAuthKey", userAuthenKey);
        requestParams.putString("UserID", userID);
        requestParams.putInt("ExamId", ExamId);
        // IsGetAll is always 1 from this method, so ExamId is the only caller-supplied value.
        requestParams.putInt("IsGetAll", 1);
        requestParams.putString("ImageTiQuGeShiHua", "1");

        //获取签名
        String signature = requestParams.toEncodedJson(requestParams);

        //构造retrofit对象
        ApiService service = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        //调用接口
        Observable<ResponseBody> observable = service.fetchCourseResponse("SpecialExam.GetSpecialRandomSubjects", "1", signature);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // This handler prints the stack trace and, unlike loadExamInfo, makes no LogUtils
                // call.
                throwable.printStackTrace();
                if (throwable instanceof HttpException) {
                    int code = ((HttpException) throwable).code();
                    if (code == 500) {
                        callback.onError("服务器出错");
                    } else if (code == 404) {
                        callback.onError("服务器出错");
                    } else {
                        callback.onError("服务器出错");
                    }

                } else if (throwable instanceof ConnectException) {

                    callback.onError("网络断开,请打开网络!");
                } else if (throwable instanceof SocketTimeoutException) {
                    callback.onError("网络连接超时!!");
                } else {
                    callback.onError("发生未知错误" + throwable.getMessage());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s = null;
                try {
                    // As in every method, a read failure maps to the unknown-error message with
                    // the IOException text appended.
                    s = responseBody.string();
                    AppLogger.log("返回的加密数据 = " + s);
                    String json = CryptoUtil.decrypt(s);
                    AppLogger.log("返回的解密数据 json= " + json);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        TiKuKaoShiBean user = gson.fromJson(json, TiKuKaoShiBean.class);
                        if (user != null) {
                            callback.onSuccess(user);
                            return;
                        }
                    }
                    // The success path returns before this line, so a single reply never triggers
                    // both onSuccess and this onError.
                    callback.onError("返回数据为空");
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError("发生未知错误" + e.getMessage());
                }
            }

        });

    }
}
