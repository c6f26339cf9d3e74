/*
 * Fetches learn-record pages by building one request through the shared ApiClient service and
 * handing the outcome to the given ResponseCallback, wrapped in a CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.LearnRecordSigle;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.LearnRecordContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LearnRecordModel2 implements LearnRecordContract.Api {

    @Override
    public void loadLearnRecord(int planId, int subjectId, int page, ResponseCallback<LearnRecordSigle> callback) {
        // subscribeOn(io) runs the request off the main thread wherever it sits in the chain, and
        // observeOn(mainThread) moves delivery to the Android main thread so the callback can
        // touch views. The last request argument is always the fixed 1.
        ApiClient.getInstance().getService()
                .getLearnRecord(planId, subjectId, page, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<LearnRecordSigle>(callback));
    }
}
