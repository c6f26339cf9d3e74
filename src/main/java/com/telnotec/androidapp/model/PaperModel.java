/*
 * Holds two requests built the same way: parameters are collected, encoded into a sign, and sent
 * through a freshly created Retrofit service. loadPaperResult calls the exam paper exercise
 * endpoint and maps failures to messages itself. loadPaperTree fetches the paper tree list and
 * leaves result and error handling to CallbackSubscriber. Both subscribe on a new thread and
 * deliver on the main thread.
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
import contract.PaperTreeContract;
import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class PaperModel implements PaperTreeContract.Api {
    @Override
    public void loadPaperResult(String paperId, ResponseCallback<TiKuResult> callback) {
        RequestParams requestParams = new RequestParams();
        String authKey = UserSettings.getAuthKey();

        // Empty or null auth key and user id are replaced by "" before being added.
        if (TextUtils.isEmpty(authKey)) {
            authKey = "";
        }
        String user_id = UserSettings.getUserTableId();
        if (TextUtils.isEmpty(user_id)) {
            user_id = "";
        }


        requestParams.putString("UserAuthKey", authKey);
        requestParams.putString("PaperID", paperId);
        // Here the user id is sent as a string, while loadPaperTree sends it as an int from
        // getUserTableIdAsInt.
        requestParams.putString("UserID", user_id);


        // Encoded after the three puts, so the sign covers the auth key, paper id and user id.
        String sign = requestParams.toEncodedJson(requestParams);
        // 创建Retrofit实例
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);

        // 调用ApiService的接口
        apiService.postExamPaperExercise("Android.SpecialExam.SubmitExamPaperExercise", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())  // 在UI线程观察结果
                .subscribeOn(Schedulers.newThread())     // 在后台线程中订阅数据
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onNext(TiKuResult tiKuResult) {

                        // Passed to the callback without a null check.
                        callback.onSuccess(tiKuResult);


                    }

                    @Override
                    public void onError(Throwable e) {


                        // Checked in order: HTTP error, connection failure, timeout, then anything
                        // else. Only 500 and 404 get the plain server-error text.
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            // Any other HTTP status gets the unknown-error message.
                            if (code == 500 || code == 404) {

                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {   // 连接错误

                            callback.onError("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时

                            callback.onError("网络连接超时!!");
                        } else {
                            callback.onError("发生未知错误" + e.getMessage());
                            // Only this last branch is logged.
                            LogUtils.logError("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public void loadPaperTree(String PaperId, final ResponseCallback<PaperTreeListBean> callback) {
        RequestParams requestParams = new RequestParams();

        // The paper type is fixed at "4" for every tree request.
        requestParams.putString("PaperType", "4");

        requestParams.putInt("UserID", UserSettings.getUserTableIdAsInt());
        // Unlike loadPaperResult, the auth key is added without replacing an empty value.
        requestParams.putString("UserAuthKey", UserSettings.getAuthKey());

        // The PaperId argument is sent under the ExamId key.
        requestParams.putString("ExamId", PaperId);
        String sign = requestParams.toEncodedJson(requestParams);

        // 创建Retrofit实例
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);

        // The version is passed as the int 1 here but as the string "1" in loadPaperResult.
        // CallbackSubscriber receives both the tree result and any error, so no local error
        // mapping applies.
        apiService.getPaperTreeList("SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamIDNew", 1, sign)
                .observeOn(AndroidSchedulers.mainThread())  // 在UI线程观察结果
                .subscribeOn(Schedulers.newThread())     // 在后台线程中订阅数据
                .subscribe(new CallbackSubscriber<PaperTreeListBean>(callback));
    }

}
