/*
 * Requests one page of the elective list through the shared ApiClient service and passes the
 * outcome to the callback through a CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.ElectiveListContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ElectiveListModel2 implements ElectiveListContract.Api {

    @Override
    public void loadElectiveList(int pageIndex, int pageSize, int tagId, ResponseCallback<ElectiveListResult> callback) {
        // The three arguments go to the service unchanged; the request runs on an IO thread and
        // the result arrives on the main thread.
        ApiClient.getInstance().getService().getElectiveList(pageIndex, pageSize, tagId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));

    }


}
