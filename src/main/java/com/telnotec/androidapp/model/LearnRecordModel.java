/*
 * Requests a page of learning records for one exam, signed with the stored user credentials.
 * loadLecture fills RequestParams with the auth key and user table id from UserSettings, the exam
 * id, the page index and a fixed page size of 10. It encodes them and calls getLecture with
 * version "3". The request runs on a new thread, and CallbackSubscriber delivers the result to the
 * callback on the main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.LRLectureBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.UserSettings;
import contract.LectureContract;

import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 学习记录 model 请求学习记录列表数据
 */
public class LearnRecordModel implements LectureContract.Model {

    @Override
    public void loadLecture(String examId, int pageIndex, final ResponseCallback<LRLectureBean> callback) {
        final RequestParams info = new RequestParams();
        String authKey = UserSettings.getAuthKey();
        info.putString("UserAuthKey", authKey);
        info.putInt("AppId", 3);
        info.putString("UserTableId", UserSettings.getUserTableId());
        info.putInt("PageSize", 10);
        info.putString("ExamId", examId);
        // Unlike the course list request, PageIndex here is put as an int.
        info.putInt("PageIndex", pageIndex);
        String sign = info.toEncodedJson(info);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService service = retrofit.create(ApiService.class);
        service.getLecture("NewApp.GetLearnRecord", "3", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<LRLectureBean>(callback));
    }
}
