/*
 * Backs the paper-tree search screen with two requests: one posts a paper id to
 * SubmitExamPaperExercise and one lists subject papers for an exam. Both build a RequestParams
 * body from the arguments plus the stored user id and auth key, encode it with toEncodedJson, and
 * send it through an ApiService created from RetrofitFactory on each call. Results arrive on the
 * main thread. The first method maps failures to messages itself, and the second leaves that to
 * CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.telnotec.androidapp.been.PaperTreeListBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import contract.PaperTreeSearchContract;
import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ExamPaperModel implements PaperTreeSearchContract.Api{

    /**
     * Despite its name, this posts to SubmitExamPaperExercise. paperId is sent as PaperID,
     * together with the stored user id and auth key.
     */
    @Override
    public void loadSearchResult(String paperId, final ResponseCallback<TiKuResult> callback) {
        RequestParams requestParams = new RequestParams();
        String userAuthKey = UserSettings.getAuthKey();
        String userId = UserSettings.getUserTableId();
        // Null or empty stored credentials become empty strings, so the body always has
        // UserAuthKey and UserID keys, even for a signed-out user.
        if (TextUtils.isEmpty(userAuthKey)) { userAuthKey = ""; }
        if (TextUtils.isEmpty(userId)) {userId = "";}
        requestParams.putString("UserAuthKey", userAuthKey);
        requestParams.putString("PaperID", paperId);
        requestParams.putString("UserID", userId);
        String requestParamsSign = requestParams.toEncodedJson(requestParams);
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class)
                .postExamPaperExercise("Android.SpecialExam.SubmitExamPaperExercise","1", requestParamsSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // An HTTP 500 or 404 maps to the server-error text, and other statuses map
                        // to the unknown-error text plus the exception message. Connection and
                        // timeout failures get fixed texts, and only the final catch-all is
                        // logged.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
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
                    public void onNext(TiKuResult downloadFileBean) {
                        callback.onSuccess(downloadFileBean);
                    }
                });
    }

    /**
     * Lists subject papers for examId with PaperType fixed at "2". UserID is the integer form of
     * the stored id here, while loadSearchResult sends the string form, so the two requests encode
     * the user differently.
     */
    @Override
    public void loadSearchTree(String examId, final ResponseCallback<PaperTreeListBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("PaperType", "2");
        params.putInt("UserID", UserSettings.getUserTableIdAsInt());
        params.putString("UserAuthKey", UserSettings.getAuthKey());
        params.putString("ExamId", examId);
        String encrypt = params.toEncodedJson(params);

        // This call passes the version as the int 1, where the other requests in this package pass
        // the string "1".
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class)
                .getPaperTreeList("SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamIDNew",
                        1, encrypt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<PaperTreeListBean>(callback));
    }
}
