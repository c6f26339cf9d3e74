/*
 * Fetches one page of the user's papers with wrong answers for an exam id. Credentials and paging
 * values go into RequestParams, which are encoded into one string and posted as
 * "Exam.GetPaperReportHaveWrong". The raw response body is read, decrypted with CryptoUtil and
 * parsed with Gson into an ErrorListBean, which goes to onSuccess. Each failure on the way is
 * turned into a readable message passed to onError, so the presenter can show it as a toast.
 */
package com.telnotec.androidapp.ui.question.error;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnotec.androidapp.been.ErrorListBean;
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

import logger.AppLogger;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyErrorListModelImpl implements MyErrorListContract.MyErrorListModel {
    @Override
    public void requestErrorList(String recordCount, String pageNum, int examId, ResponseCallback<ErrorListBean> callback) {
        RequestParams params = new RequestParams();
        params.putInt("UserID", UserSettings.getUserTableIdAsInt());
        params.putString("UserAuthKey", UserSettings.getAuthKey());
        params.putString("RecordCount", recordCount);
        params.putString("PageNum", pageNum);
        params.putInt("ExamId", examId);

        // Encoding comes after every put, so all five fields are part of the data string.
        String data = params.toEncodedJson(params);

        // A Retrofit instance is created per call; the work runs on a new thread and the
        // subscriber's methods run on the main thread.
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL)
                .create(ApiService.class)
                .fetchVersionedResponse("Exam.GetPaperReportHaveWrong", 1, data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // HTTP 500 and 404 get the server-error message; any other code the
                        // unknown-error message.
                        if(e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callback.onError("服务器出错");
                            } else {
                                callback.onError("发生未知错误" + e.getMessage());
                            }
                        }else if (e instanceof ConnectException){
                            callback.onError("网络断开,请打开网络!");
                        }
                        else if (e instanceof SocketTimeoutException){
                            callback.onError("网络连接超时!!");
                        }
                        else{
                            // Any other throwable gets the unknown-error text with the exception's
                            // message appended, as an HTTP code other than 500 or 404 does.
                            callback.onError("发生未知错误"+e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads the whole body into memory; a read failure raises IOException,
                            // which is handled below.
                            String str = responseBody.string();
                            AppLogger.log("返回的加密数据 = " + str);
                            // The body arrives encrypted, and only the decrypted text is passed to
                            // Gson.
                            String json = CryptoUtil.decrypt(str);
                            AppLogger.log("返回的解密数据 json= " + json);
                            // An empty decryption result or a null bean is reported through
                            // onError.
                            if (!TextUtils.isEmpty(json)) {
                                ErrorListBean bean = new Gson().fromJson(json, ErrorListBean.class);
                                if (bean != null) {
                                    callback.onSuccess(bean);
                                    // The return keeps the empty-data error below from also being
                                    // sent.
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
