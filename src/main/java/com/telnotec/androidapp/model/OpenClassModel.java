/*
 * Loads the open-class list for a table id through the shared ApiClient service. The request runs
 * on a new thread, and CallbackSubscriber hands the result to the callback on the main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.OpenClassResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import contract.OpenClassContract;

import rx.android.schedulers.AndroidSchedulers;

public class OpenClassModel implements OpenClassContract.Model {

    @Override
    public void loadOpenClass(int tableId, final ResponseCallback<OpenClassResult> callback) {
        // tableId goes to getOpenClassList as it is. Nothing is signed here.
        ApiClient.getInstance().getService().getOpenClassList(tableId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<OpenClassResult>(callback));
    }
}
