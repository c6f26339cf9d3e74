/*
 * Loads exam schedule data by passing the caller's filters to the shared ApiClient service's
 * search call and delivering the result to a callback wrapped in CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.ExamScheduleContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamQuestionModelImpl implements ExamScheduleContract.Api {

    @Override
    public void loadSchedule(int scheduleType, int subject, int year, String month, ResponseCallback<TiKuKaoShiBean> callback) {
        // The four filters are forwarded unchanged and in this order, with no range checks. The
        // work runs on the I/O scheduler, and the result is reported on the main thread.
        ApiClient.getInstance().getService().getSearchResult(scheduleType, subject, year, month)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
