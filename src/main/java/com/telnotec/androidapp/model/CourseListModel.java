/*
 * Loads one page of course lessons for a subject and class type through the signed-request API.
 * loadCourse packs the user's auth key and table id from UserSettings, together with fixed
 * filters, into RequestParams. It encodes them to JSON and passes that string, with the method
 * name and version, to getCourseBase. The result reaches the callback on the main thread through
 * CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.LRBaseHttpObjectBean;
import com.telnotec.androidapp.been.LRCourse;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.UserSettings;
import contract.LRCourseContract;

import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;

public class CourseListModel implements LRCourseContract.Model {

    @Override
    public void loadCourse(int subjectId, int classType, int pageIndex, final ResponseCallback<LRBaseHttpObjectBean<LRCourse>> callback) {
        RequestParams requestParams = new RequestParams();
        String authKey = UserSettings.getAuthKey();
        // The same stored key is sent twice: under UserAuthKey here, and under AuthKey on the next
        // line, both read from UserSettings.getAuthKey().
        requestParams.putString("UserAuthKey", authKey);
        requestParams.putString("AuthKey", UserSettings.getAuthKey());
        requestParams.putString("UserTableId", UserSettings.getUserTableId());
        requestParams.putInt("ClassType", classType);
        requestParams.putInt("ClassId", 0);
        requestParams.putInt("SubjectId", subjectId);
        requestParams.putInt("NoNextLevel", 1);
        // PageIndex is sent as a string (page 2 becomes "2"), while the other numbers use putInt.
        // The page size stays fixed at 10.
        requestParams.putString("PageIndex", pageIndex + "");
        requestParams.putInt("PageSize", 10);
        requestParams.putInt("AppId", 3);
        requestParams.putInt("IsYiXueKeCheng", 0);
        requestParams.putInt("IsPaiXu", 0);
        String sign = requestParams.toEncodedJson(requestParams);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService service = retrofit.create(ApiService.class);
        // Subscribes on io(), where most models here use newThread().
        service.getCourseBase("NewApp.GetClassLessonListNewOne", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new CallbackSubscriber<LRBaseHttpObjectBean<LRCourse>>(callback));
    }
}
