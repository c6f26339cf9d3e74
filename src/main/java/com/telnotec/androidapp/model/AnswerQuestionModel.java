package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.AnswerQuestionResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.AnswerQuestionContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the question list of one user id. The second argument is fixed at 3. The request runs on io
 * and the callback is reached on the main thread.
 */
public class AnswerQuestionModel implements AnswerQuestionContract.Api {

    @Override
    public void loadProblemList(int userId, ResponseCallback<AnswerQuestionResult> callback) {
        ApiClient.getInstance().getService().getProblemList(userId, 3)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }
}
