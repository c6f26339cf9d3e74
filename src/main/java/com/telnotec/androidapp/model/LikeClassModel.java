/*
 * Saves the user's chosen class of interest and loads the list of classes to pick from.
 * submitGanXinQu signs the user's auth key, table id and the class value, posts them with
 * postEmpty and reports an EmptyBean. loadGanXinQuCourse needs no user data and sends only a
 * timestamp and the app id. Both methods encode their RequestParams to JSON, build a Retrofit
 * service on each call, and deliver results on the main thread through CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.EmptyBean;
import com.telnotec.androidapp.been.LRGanXinQuCourse;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.UserSettings;
import contract.GanXinQuContract;

import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;

public class LikeClassModel implements GanXinQuContract.Model {


    @Override
    public void submitGanXinQu(String newClass, final ResponseCallback<EmptyBean> callback) {
        RequestParams info = new RequestParams();
        String authKey = UserSettings.getAuthKey();
        info.putString("UserAuthKey", authKey);
        info.putString("UserTableId", UserSettings.getUserTableId());
        info.putString("Class", newClass);
        info.putInt("AppId", 3);
        String sign = info.toEncodedJson(info);
        // A new Retrofit instance and service are built from the base API URL on every call.
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService service = retrofit.create(ApiService.class);
        // Subscribes on io(), unlike loadGanXinQuCourse below, which uses newThread().
        service.postEmpty("NewApp.SetUserLikeClass", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new CallbackSubscriber<EmptyBean>(callback));
    }

    @Override
    public void loadGanXinQuCourse(final ResponseCallback<LRGanXinQuCourse> callback) {
        RequestParams data = new RequestParams();
        // The timestamp is put as a string here, while the other models in this package use
        // putLong for TimeStamp.
        data.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        data.putInt("AppId", 3);
        String sign = data.toEncodedJson(data);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService service = retrofit.create(ApiService.class);
        service.getGanXinQuCourse("NewApp.GetLikeClassList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<LRGanXinQuCourse>(callback));
    }
}
