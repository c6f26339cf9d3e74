/*
 * Fetches one problem's detail by id from the shared ApiClient service, requesting on io and
 * handing the result to a CallbackSubscriber on the main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.ProblemDetailBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.ProblemDetailContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemDetailModel implements ProblemDetailContract.Model {
    @Override
    public void loadProblemDetail(int problemId, ResponseCallback<ProblemDetailBean> callback) {
        // problemId is forwarded without checks, so zero or negative ids also go to the service.
        ApiClient.getInstance().getService().getProblemDetail(problemId)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }
}
