/*
 * Fetches the user level for a user id through the shared ApiClient service. The request runs on a
 * new thread, and CallbackSubscriber delivers the MyGradeBean or the error to the callback on the
 * main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.MyGradeBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.MyGradeContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyGradeModel implements MyGradeContract.Api{


    @Override
    public void loadGrade(String userId, final ResponseCallback<MyGradeBean> callback) {
        ApiClient.getInstance().getService()
                .getUserLevel(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
