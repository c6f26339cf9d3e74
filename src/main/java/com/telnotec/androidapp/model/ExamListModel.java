/*
 * Fetches exercise data by calling getDayWrongExercise with a user id and book id through the
 * shared ApiClient service. It subscribes on a new thread and lets CallbackSubscriber deliver the
 * TiKuKaoShiBean or the error to the callback on the main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.TiKuExamContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamListModel implements TiKuExamContract.Model{

    @Override
    public void loadExam(String userId, int bookId, final ResponseCallback<TiKuKaoShiBean> callback) {

        ApiClient.getInstance().getService()
                .getDayWrongExercise(userId, bookId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<TiKuKaoShiBean>(callback));

    }
}
