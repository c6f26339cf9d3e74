/*
 * Fetches an exam paper's question list and a paper's detail from the alternate site, both through
 * the same signed-request path. Each method reads the stored auth key and user table id, putting
 * empty strings in place of missing values. It adds these and its own arguments to a RequestParams
 * and encodes that into a sign string. The sign goes with a fixed action name and "1" to an
 * ApiService built by RetrofitFactory for SITE_URL_ALT. The request runs on io, and an inline
 * Subscriber maps errors to fixed messages and passes results to the callback on the main thread.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.telnotec.androidapp.been.QuestionListBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import contract.QuestionListContract;
import retrofit2.HttpException;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamPaperModel2 implements QuestionListContract.Api {

    @Override
    public void loadQuestionList(String subjectid, String papertype, int pageSize, int pageidex,int provinceSort,
                                 final ResponseCallback<QuestionListBean> callback) {
        final RequestParams params = new RequestParams();

        // A null or empty stored value becomes "", so the key is still sent, only with no content.
        String userAuthKey = UserSettings.getAuthKey();
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        String userId = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        params.putString("UserAuthKey", userAuthKey);
        params.putString("UserID", userId);
        params.putString("SubjectID", subjectid);
        params.putString("PaperType", papertype);
        params.putInt("PageIndex", pageidex);
        params.putInt("PageSize", pageSize);
        // papertype must be a decimal integer string, or parseInt throws before any request is
        // made. For example, "2" with provinceSort 5 adds ProvinceSort=5, while "1" leaves it out.
        int paperType=Integer.parseInt(papertype);
        // ProvinceSort is sent only for paper type 2. For any other type, provinceSort is
        // ignored.
        if(paperType==2){
            params.putInt("ProvinceSort", provinceSort);
        }
        // The timestamp is added last but before encoding, so it is covered by the sign string
        // built next.
        params.putLong("TimeStamp", System.currentTimeMillis());
        // Every put must come before this line, because the sign is a String built now and a value
        // added afterwards would not be in it.
        String sign = params.toEncodedJson(params);
        final Subscriber<QuestionListBean> subscriber = new Subscriber<QuestionListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Each failure is printed first and then mapped. HTTP 500 or 404 get one fixed
                // message, and any other HTTP code, such as 403, gets the unknown-error text with
                // the exception message appended. Connect and timeout failures get their own
                // messages.
                e.printStackTrace();
                if (e instanceof HttpException) {
                    int responseCode = ((HttpException) e).code();
                    if (responseCode == 500 || responseCode == 404) {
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
            public void onNext(QuestionListBean questionListBean) {
                // Each emitted list is forwarded as it is, with no null or content check.
                callback.onSuccess(questionListBean);
            }
        };
        RetrofitFactory.createRetrofit(AppConfig.SITE_URL_ALT)
                .create(ApiService.class)
                .getQuestionList("Android.SpecialExam.GetExamPaper", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    @Override
    public void loadQuestionDetail(String paperId, final ResponseCallback<TiKuResult> callback) {
        final RequestParams params = new RequestParams();

        String userAuthKey = UserSettings.getAuthKey();
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        String userId = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        params.putString("UserAuthKey", userAuthKey);
        // Unlike the list call, no TimeStamp is put here, so the sign covers only the key, the
        // paper id and the user id.
        params.putString("PaperID", paperId);
        params.putString("UserID",userId);
        String sign = params.toEncodedJson(params);

        final Subscriber<TiKuResult> subscriber = new Subscriber<TiKuResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Same mapping as the list call, except nothing is printed first and only the
                // final catch-all branch also logs the message through LogUtils.
                if (e instanceof HttpException) {
                    int responseCode = ((HttpException) e).code();
                    if (responseCode == 500 || responseCode == 404) {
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
            public void onNext(TiKuResult questionListBean) {
                callback.onSuccess(questionListBean);
            }
        };
        // The detail is obtained from the service's postExamPaperExercise with the action
        // "Android.SpecialExam.SubmitExamPaperExercise" and is parsed as a TiKuResult.
        RetrofitFactory.createRetrofit(AppConfig.SITE_URL_ALT)
                .create(ApiService.class)
                .postExamPaperExercise("Android.SpecialExam.SubmitExamPaperExercise", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }
}
