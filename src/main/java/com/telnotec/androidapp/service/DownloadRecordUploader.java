/*
 * Reports download activity to the server through two fire-and-forget calls: one sends a lesson
 * and class id pair, the other a lesson id, a type id and a count. Both build the same outer
 * parameters: AppId, plus the user table id and auth key read from UserSettings. Each then wraps
 * its own fields into a one-element JSON array and encodes the whole set with toEncodedJson. The
 * result is posted through an ApiService built on BASE_API_URL. Neither method returns a result,
 * and any failure is only printed.
 */
package com.telnotec.androidapp.service;

import android.text.TextUtils;

import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 对服务器上传当前的下载记录.
 */
public class DownloadRecordUploader {
    private static final int APP_DOWNLOAD_TYPE = 3;

    /**
     * Sends LessonID = lId and ClassID = cId under CLList to Common.APP.InsertDwlRecord, with the
     * current time in milliseconds as the third argument. It returns at once, before the request
     * completes.
     */
    public static void uploadDownloadRecord(String cId, String lId) {
        RequestParams params = new RequestParams();
        params.putInt("AppId", APP_DOWNLOAD_TYPE);
        params.putString("UserTableId", UserSettings.getUserTableId());
        params.putString("UserAuthKey", UserSettings.getAuthKey());

        JSONArray array = new JSONArray();
        RequestParams p = new RequestParams();
        p.putString("LessonID", lId);
        p.putString("ClassID", cId);
        // toJsonObject turns the inner parameter set into a JSONObject, so it can sit inside the
        // array that the outer request carries as a field.
        array.put(p.toJsonObject(p));
        params.putJsonArray("CLList", array);

        String paramsContent = params.toEncodedJson(params);

        // subscribeOn(Schedulers.newThread()) moves the network work off the caller's thread.
        // observeOn then delivers onNext and onError on the Android main thread, so the subscriber
        // bodies run on the UI thread.
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL)
                .create(ApiService.class)
                .fetchExtraResponse("Common.APP.InsertDwlRecord",
                        "1",
                        String.valueOf(System.currentTimeMillis()),
                        paramsContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure ends here, including HTTP status errors raised by
                        // Retrofit; it is printed, and nothing reaches the caller.
                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                        } else if (e instanceof ConnectException) {

                        } else if (e instanceof SocketTimeoutException) {


                        } else {

                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // string() reads and consumes the whole body, so it can be read only
                            // once per response; an IOException from that read is printed and
                            // swallowed.
                            String rc = body.string();
                            if (!TextUtils.isEmpty(rc)) {


                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as uploadDownloadRecord with different keys: LessonId, TypeId and DownTime = count
     * go under Info. The call targets Users.HuanCunShiPin through fetchTimestampedResponse, with
     * "3" as its second argument.
     */
    public static void uploadCacheRecord(String lId, String tId, int count) {
        RequestParams params = new RequestParams();
        params.putInt("AppId", APP_DOWNLOAD_TYPE);
        params.putString("UserTableId", UserSettings.getUserTableId());
        params.putString("UserAuthKey", UserSettings.getAuthKey());

        JSONArray array = new JSONArray();
        RequestParams p = new RequestParams();
        p.putString("LessonId", lId);
        p.putString("TypeId", tId);
        p.putInt("DownTime", count);
        array.put(p.toJsonObject(p));
        params.putJsonArray("Info", array);

        String paramsContent = params.toEncodedJson(params);

        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL)
                .create(ApiService.class)
                .fetchTimestampedResponse("Users.HuanCunShiPin",
                        "3",
                        String.valueOf(System.currentTimeMillis()),
                        paramsContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                        } else if (e instanceof ConnectException) {

                        } else if (e instanceof SocketTimeoutException) {


                        } else {

                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String rc = body.string();
                            if (!TextUtils.isEmpty(rc)) {


                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
