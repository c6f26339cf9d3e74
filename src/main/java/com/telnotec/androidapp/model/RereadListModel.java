/*
 * Fetches one user's reread list from the shared ApiClient service, runs the request on the io
 * scheduler, and passes the RereadListResult to the callback on the Android main thread through a
 * CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.RereadListResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.RereadListContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RereadListModel implements RereadListContract.Api {

    @Override
    public void loadRereadList(int userId, final ResponseCallback<RereadListResult> callback) {
        ApiClient.getInstance().getService()
                .getRereadList(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));

    }
}
