/*
 * Fetches choose-class data for a subject on behalf of ChooseClassContract.Model. Each method
 * builds a signed-in payload from UserSettings plus the subject id, the current time and a fixed
 * AppId of 3, and encodes it with RequestParams. It sends the payload through an ApiService
 * obtained from RetrofitFactory for BASE_API_URL and wraps the caller's ResponseCallback in a
 * CallbackSubscriber. The request runs on the RxJava io scheduler and results are observed on the
 * Android main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.LRChooseClass;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.UserSettings;

import contract.ChooseClassContract;
import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseClassModel implements ChooseClassContract.Model{
    /**
     * Sends server method "NewApp.GetChooseClass" with version "1". TimeStamp is the current epoch
     * millis converted to a string, so the payload differs on every call even for the same
     * subject.
     */
    @Override
    public void loadChooseClass(int subjectId, ResponseCallback<LRChooseClass> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", UserSettings.getAuthKey());
        params.putString("UserTableId", UserSettings.getUserTableId());
        params.putInt("SubjectId", subjectId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 3);
        // toEncodedJson is given the same params object it is called on, and the encoded string is
        // the only request data passed to ApiService.
        String requestJson = params.toEncodedJson(params);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        // subscribeOn acts on the upstream wherever it sits in the chain, so the request runs on
        // Schedulers.io() even though observeOn is written first. observeOn then moves the
        // CallbackSubscriber's callbacks to the main thread.
        apiService.getChooseOptions("NewApp.GetChooseClass", "1", requestJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new CallbackSubscriber<>(callback));
    }

    /**
     * Builds the same payload as loadChooseClass plus an AuthKey entry holding the same value as
     * UserAuthKey. It is sent through getChooseClassList under "NewApp.GetChooseClassShiChang".
     */
    @Override
    public void loadChooseClassList(int subjectId, ResponseCallback<LRChooseClass> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", UserSettings.getAuthKey());
        params.putString("UserTableId", UserSettings.getUserTableId());
        params.putInt("SubjectId", subjectId);
        params.putString("AuthKey", UserSettings.getAuthKey());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 3);
        String requestJson = params.toEncodedJson(params);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService apiService = retrofit.create(ApiService.class);
        apiService.getChooseClassList("NewApp.GetChooseClassShiChang", "1", requestJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new CallbackSubscriber<>(callback));

    }
}
