/*
 * Builds and sends the server request for a subject's chapter list. The subject id and the stored
 * user credentials go into RequestParams, which are encoded into one data string. The string is
 * posted under the method name "SpecialExam.GetExamByExamPaperType". The response is handed to
 * CallbackSubscriber, which forwards it to the caller's ResponseCallback on the main thread.
 */
package com.telnotec.androidapp.ui.question.chapter;

import com.telnotec.androidapp.been.ChapterCourseBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.UserSettings;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChapterExerciseModelImpl implements ChapterExerciseContract.ChapterExerciseModel {

    @Override
    public void requestExercises(int subjectId, ResponseCallback<ChapterCourseBean> callback) {
        RequestParams params = new RequestParams();
        // The paper type is sent as the string "4", while ExamId and UserID are sent as ints.
        params.putString("PaperType", "4");
        params.putInt("ExamId", subjectId);
        // User id and auth key are read from UserSettings on every call, so a request made before
        // sign-in carries whatever values are stored then.
        params.putInt("UserID", UserSettings.getUserTableIdAsInt());
        params.putString("UserAuthKey", UserSettings.getAuthKey());

        // toEncodedJson() returns a String, so fields put after this line would not reach the
        // request.
        String data = params.toEncodedJson(params);

        // A Retrofit instance is created per call; the request runs on a new thread and its result
        // is observed on the Android main thread, so the callback may touch views.
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL)
                .create(ApiService.class)
                .getChapterCourse("SpecialExam.GetExamByExamPaperType", 1, data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));

    }
}
