/*
 * Loads one page of a user's study record from the alternate site, where the body comes back
 * encrypted. loadStudyRecord builds a signed RequestParams from stored user values and its
 * arguments, then asks fetchPlainResponse for the raw ResponseBody. In onNext it reads the body,
 * decrypts it with CryptoUtil and parses the JSON into a StudyRecordBean with Gson. The request
 * runs on io, while reading, parsing and every callback happen on the main thread.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnotec.androidapp.been.StudyRecordBean;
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

import contract.StudyRecordContract;
import logger.AppLogger;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyRecordModel implements StudyRecordContract.Model {

    @Override
    public void loadStudyRecord(int recordCount, int pageIndex, int classId, int directoryId,
                                final ResponseCallback<StudyRecordBean> callback) {
        final RequestParams params = new RequestParams();

        // A missing auth key or user id becomes "" rather than null before it is put.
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
        params.putInt("RecordCount", recordCount);
        // pageIndex is sent under PageNum and classId under Type, so the server keys differ from
        // the parameter names.
        params.putInt("PageNum", pageIndex);
        params.putLong("TimeStamp", System.currentTimeMillis());

        params.putInt("Type", classId);
        params.putInt("DirectoryID", directoryId);
        // TimeStamp, Type and DirectoryID are all put before this encoding, so the sign covers
        // them.
        String sign = params.toEncodedJson(params);

        final Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // HTTP 500 or 404 give a fixed server message, and other codes give the
                // unknown-error text plus the exception message. Connect and timeout failures have
                // their own texts, and only the catch-all branch also logs.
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
            public void onNext(ResponseBody responseBody) {
                // Exceptions other than IOException, such as a Gson syntax error or a failure
                // inside decrypt, are not caught by this try. RxJava's safe subscriber wrapper
                // routes them to onError, where they reach the catch-all branch.
                try {
                    // An OkHttp body can be consumed only once, so the text is kept in a local and
                    // reused for logging and decryption.
                    String string = responseBody.string();
                    AppLogger.log("返回的加密数据 = " + string);
                    String decryptData = CryptoUtil.decrypt(string);
                    AppLogger.log("返回的解密数据 json= " + decryptData);
                    // If the decrypted text is empty, the callback gets onError.
                    if (TextUtils.isEmpty(decryptData)) {
                        callback.onError("返回数据为空");
                        return;
                    }
                    Gson gson = new Gson();
                    StudyRecordBean studyRecordBean = gson.fromJson(decryptData, StudyRecordBean.class);
                    // Gson can return null instead of throwing, for example for decrypted text
                    // made only of whitespace, which passes the empty check above. That case is
                    // also reported as empty data.
                    if (null != studyRecordBean) {
                        callback.onSuccess(studyRecordBean);
                    } else {
                        callback.onError("返回数据为空");
                    }
                } catch (IOException e) {
                    // An IOException while reading the body is printed and reported.
                    e.printStackTrace();
                    callback.onError("发生未知错误" + e.getMessage());
                }
            }
        };
        RetrofitFactory.createRetrofit(AppConfig.SITE_URL_ALT)
                .create(ApiService.class)
                .fetchPlainResponse("SpecialExam.GetUserStudyRecordByPage", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }
}
