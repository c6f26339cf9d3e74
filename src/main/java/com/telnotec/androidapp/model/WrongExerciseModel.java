/*
 * Calls the server's exam actions to submit a batch of answers, load answer details, collect a
 * subject and load an answer summary, with each result going to a ResponseCallback. Every method
 * builds a RequestParams set with the user id and auth key from UserSettings and turns it into one
 * encoded string. It sends that string with an action name through a Retrofit service built per
 * call. submitAnswers and loadAnswerDetail receive typed results and forward them, while
 * collectSubject and loadAnswerSummary receive raw bodies, decrypt them and parse them with Gson.
 * Requests run on an IO thread and all callbacks on the main thread.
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
import com.telnotec.androidapp.utils.UserSettings;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import contract.AnswerSubmitContract;

import logger.AppLogger;

import org.json.JSONArray;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WrongExerciseModel implements AnswerSubmitContract.Api {
    @Override
    public void submitAnswers(List<UserAnswer.LstTExamSubjectsBean> answerData, final ResponseCallback<TiKuResult> callback) {
        // Each answer becomes one JSON object in this array, in list order. An empty list still
        // sends the request with an empty array, and a null list throws NullPointerException
        // before any request.
        JSONArray datas = new JSONArray();
        for (UserAnswer.LstTExamSubjectsBean userAns : answerData) {
            // A new RequestParams per answer keeps one answer's fields from carrying into the next
            // object.
            RequestParams params = new RequestParams();
            // SbjId and JudgeResult go in as ints, and ReplyAnswer and DefineNO as strings.
            params.putInt("SbjId", userAns.getSbjId());
            params.putString("ReplyAnswer", userAns.getReplyAnswer());
            params.putString("DefineNO", userAns.getDefineNO());
            params.putInt("JudgeResult", userAns.getJudgeResult());
            datas.put(params.toJsonObject(params));

        }
        // This outer set is a separate object from the per-answer ones, whose scope ends with the
        // loop; it holds the user fields and the whole answer array.
        RequestParams params = new RequestParams();
        String track = UserSettings.getAuthKey();
        String user = UserSettings.getUserTableId();
        // isEmpty covers null too, so a missing user id or auth key goes out as an empty string.
        if (TextUtils.isEmpty(user)) user = "";
        if (TextUtils.isEmpty(track)) track = "";
        params.putString("UserAuthKey", track);
        params.putString("UserID", user);
        params.putJsonArray("LstTExamSubjects", datas);
        // The array is serialized into the same encoded string as the user fields, so the whole
        // batch is sent in one request.
        String sign = params.toEncodedJson(params);
        ApiService apiService = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        // postTiKuResult returns TiKuResult already converted, so this class runs no decrypt or
        // Gson step for this call.
        apiService.postTiKuResult("Android.SpecialExam.UpdateSpecialReportWrExc", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failure's stack trace is printed before the callback gets one
                        // message string; the Throwable itself never reaches the caller.
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            // 500 and 404 get the server-error message; other HTTP statuses the
                            // unknown-error message.
                            if (code == 500 || code == 404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {   // 连接错误
                            callback.onError("网络断开,请打开网络!");

                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                            callback.onError("网络连接超时!!");

                        } else {  //不明错误
                            // A failed host lookup is neither a ConnectException nor a timeout, so
                            // it takes this branch with its message appended.
                            callback.onError("发生未知错误" + e.getMessage());

                        }
                    }

                    @Override
                    public void onNext(TiKuResult tiKuResult) {
                        // The typed result is forwarded without further checks; the caller
                        // inspects its content.
                        callback.onSuccess(tiKuResult);
                    }
                });
    }

    @Override
    public void loadAnswerDetail(String SpecialID, int SpecialLevel, final ResponseCallback<TiKuKaoShiBean> callback) {
        RequestParams params = new RequestParams();
        String track = UserSettings.getAuthKey();
        String user = UserSettings.getUserTableId();
        // Null or empty stored values become empty strings before they are added.
        if (TextUtils.isEmpty(track)) track = "";
        if (TextUtils.isEmpty(user)) user = "";
        // SpecialID is passed as the caller's string, SpecialLevel as an int, and Edition and
        // ImageTiQuGeShiHua as the fixed string "1". All six fields go into the one encoded
        // string.
        params.putString("SpecialID", SpecialID);
        params.putString("UserID", user);
        params.putString("UserAuthKey", track);
        params.putString("Edition", "1");
        params.putInt("SpecialLevel", SpecialLevel);
        params.putString("ImageTiQuGeShiHua", "1");
        String sign = params.toEncodedJson(params);
        ApiService apiService = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        // The service returns TiKuKaoShiBean already converted, so onNext only forwards it.
        apiService.getTiKuExamList("Android.SpecialExam.GetSpecialWrongExercise", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<TiKuKaoShiBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The mapping is the same as in submitAnswers: 500 or 404 give the
                        // server-error text, and other failures give the matching network or
                        // unknown-error text.
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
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
                    public void onNext(TiKuKaoShiBean tiKuResult) {
                        callback.onSuccess(tiKuResult);
                    }
                });

    }

    /**
     * 收藏
     *
     * @param sbjId 题目id
     */
    @Override
    public void collectSubject(String sbjId, final ResponseCallback<TiKuResult> callback) {
        // This uses the same action as ExamModel.collectSubject, but with PaperID fixed at -1
        // instead of an exam id. sbjId must be a decimal string, or parseInt throws
        // before the request.
        RequestParams params = new RequestParams();
        // Empty or null stored user id and auth key are sent as empty strings, as in
        // ExamModel.collectSubject.
        String track = UserSettings.getAuthKey();
        String user = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(user)) user = "";
        if (TextUtils.isEmpty(track)) track = "";
        params.putString("UserAuthKey", track);
        params.putString("UserID", user);
        params.putInt("PaperID", Integer.parseInt("-1"));
        params.putInt("SbjId", Integer.parseInt(sbjId));
        // The encoded string carries four fields: UserAuthKey, UserID, PaperID and SbjId.
        String sign = params.toEncodedJson(params);
        ApiService apiService = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        // The raw reply body is handled in onNext rather than by a converter.
        apiService.fetchGeneralResponse("SpecialExam.AddSpecialSubjectsCollection", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            // Unlike ExamModel.collectSubject, an HTTP code other than 500 or 404
                            // gives the unknown-error text with Retrofit's message, not the
                            // server-error text with the code.
                            if (code == 500 || code == 404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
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
                            // string() reads the full body and closes it, so the text is kept in
                            // string. Both it and the decrypted JSON are written to AppLogger.
                            string = responseBody.string();
                            AppLogger.log("返回的加密数据 = " + string);

                            // The body is encrypted and is decrypted before Gson parses it. An
                            // empty decrypt result is reported through onError.
                            String d = CryptoUtil.decrypt(string);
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
                            // Only a failed body read lands here, reported with the unknown-error
                            // prefix.
                            callback.onError("发生未知错误" + e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void loadAnswerSummary(String MockReportId, final ResponseCallback<TiKuKaoShiBean> callback) {
        // Unlike the other methods here, UserID goes in as an int from getUserTableIdAsInt, and
        // the auth key is passed without the empty-string substitution.
        RequestParams params = new RequestParams();
        params.putInt("UserID", UserSettings.getUserTableIdAsInt());
        params.putString("UserAuthKey", UserSettings.getAuthKey());
        params.putString("ReportID", MockReportId);
        // Edition is an int here, while loadAnswerDetail sends it as the string "1".
        params.putInt("Edition", 1);
        params.putString("ImageTiQuGeShiHua", "1");
        String sign = params.toEncodedJson(params);

        ApiService apiService = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
        // fetchLegacyResponse takes an int 1 rather than the string "1" used by the other calls,
        // and the raw body it returns is decrypted in onNext.
        apiService.fetchLegacyResponse("Exam.GetSubjectsWrongExercise", 1, sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures map as in submitAnswers.
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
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
                            string = responseBody.string();
                            // The raw and decrypted replies are both logged before parsing.
                            AppLogger.log("返回的加密数据 = " + string);

                            // The decrypted JSON is parsed into TiKuKaoShiBean; an empty decrypt
                            // result is reported through onError.
                            String d = CryptoUtil.decrypt(string);
                            AppLogger.log("返回的解密数据 json= " + d);

                            if (!TextUtils.isEmpty(d)) {
                                Gson gson = new Gson();
                                TiKuKaoShiBean tiKuKaoShiBean = gson.fromJson(d, TiKuKaoShiBean.class);
                                if (tiKuKaoShiBean != null) {
                                    // return keeps the empty-data error below from also being
                                    // sent.
                                    callback.onSuccess(tiKuKaoShiBean);
                                    return;
                                }
                            }
                            callback.onError("返回数据为空");
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed body read is reported with the unknown-error prefix, like
                            // the other handlers in this class.
                            callback.onError("发生未知错误" + e.getMessage());
                        }
                    }
                });
    }
}
