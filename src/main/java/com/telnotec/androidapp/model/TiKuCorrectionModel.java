/*
 * Submits a question correction report. The user's auth key, id and phone, plus the question id,
 * type, scope and description, are put into request parameters, encoded into a sign, and posted
 * through a freshly built Retrofit service. The TiKuResult reply goes to the callback on the main
 * thread. Failures are printed and then mapped to user-facing messages by exception type.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.UserSettings;
import contract.QuestionSearchContract;
import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class TiKuCorrectionModel implements QuestionSearchContract.Api {
    @Override
    public void submitCorrection(String SubId, String SbjType, String Scope, String Describe, final ResponseCallback<TiKuResult> callback) {
        RequestParams requestParams = new RequestParams();
        String authKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();
        String userPhone = UserSettings.getUserPhone();
        // Empty or null auth key and user id are sent as ""; only these two values are normalized.
        if (TextUtils.isEmpty(authKey)) {
            authKey = "";
        }
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }

        requestParams.putString("UserAuthKey", authKey);
        requestParams.putString("UserID", userTableId);

        // The phone number is sent as UserName and, unlike the two values above, is not replaced
        // when empty.
        requestParams.putString("UserName", userPhone);
        // The SubId argument is sent under the SbjId key.
        requestParams.putString("SbjId", SubId);
        requestParams.putString("SbjType", SbjType);
        requestParams.putString("Scope", Scope);
        requestParams.putString("Describe", Describe);



        // Encoded after all seven puts, so every field is covered by the sign.
        String sign = requestParams.toEncodedJson(requestParams);
        // 创建Retrofit实例
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        // A new Retrofit instance and service proxy are created for each submission.
        ApiService apiService = retrofit.create(ApiService.class);
        // 调用ApiService的接口
        apiService.postTiKuSubmit("Android.SpecialExam.InsertCorrection", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())  // 在UI线程观察结果
                .subscribeOn(Schedulers.newThread())     // 在后台线程中订阅数据
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onNext(TiKuResult tiKuResult) {
                        // The reply is forwarded unchecked.
                        callback.onSuccess(tiKuResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed for every failure before it is classified.
                        e.printStackTrace();
                        // Checked in order: HTTP error, connection failure, timeout, anything
                        // else. An HTTP error other than 500 or 404 and an unknown error both
                        // produce "发生未知错误" followed by the exception message.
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

                        }
                    }

                    // Completion needs no action, since success was already delivered in onNext.
                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
