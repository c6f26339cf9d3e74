/*
 * Sends the category-tree request for a subject and user and hands the reply to the given
 * callback.
 */
package com.telnotec.androidapp.ui.question.special;

import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 专项相关的网络数据请求
 */
public class SpecialRemoteDataSource implements SpecialContract.SpecialDataSource {
    @Override
    public void fetchTree(String subjectId, int userId, ResponseCallback<ThreeBean> callback) {
        // The request runs on a new thread and its result is delivered on the Android main thread,
        // so the callback can update views.
        ApiClient.getInstance().getService().getSpecialGroupLevelByExam(subjectId, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
