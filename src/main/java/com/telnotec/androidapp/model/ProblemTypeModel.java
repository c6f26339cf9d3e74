/*
 * Loads the problem classification list from the shared ApiClient service. The request runs on io,
 * and the ProblemTypeBean goes to a CallbackSubscriber on the main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.ProblemTypeBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.ProblemTypeContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemTypeModel implements ProblemTypeContract.Api {

    @Override
    public void loadProblemTypes(ResponseCallback<ProblemTypeBean> callback) {
        // The method takes no input, so every call asks for the same list.
        ApiClient.getInstance().getService().getProblemClassify()
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }
}
