/*
 * Connects an AnswerQuestionContract.View to an AnswerQuestionModel that the presenter builds
 * itself. A request shows the view's loading state, and each model callback hides it before
 * passing on the result or the error text.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.AnswerQuestionResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.AnswerQuestionModel;

import contract.AnswerQuestionContract;

public class AnswerPresenter implements AnswerQuestionContract.Presenter {

    private AnswerQuestionContract.View view;
    private AnswerQuestionContract.Api model;

    public AnswerPresenter(AnswerQuestionContract.View view) {
        this.view = view;
        // The model is created here rather than passed in, so every presenter owns its own
        // instance.
        model = new AnswerQuestionModel();

    }


    /**
     * One request per userId. The result goes to showAnswerResult with no message-code check,
     * and failures pass the model's msg to onError.
     */
    @Override
    public void requestProblemList(int userId) {
        view.showLoading();

        model.loadProblemList(userId, new ResponseCallback<AnswerQuestionResult>() {
            @Override
            public void onError(String msg) {

                // hideLoading runs before onError, so the view also leaves its loading state on
                // failure.
                view.hideLoading();
                view.onError(msg);
            }

            @Override
            public void onSuccess(AnswerQuestionResult result) {

                view.hideLoading();
                view.showAnswerResult(result);

            }
        });

    }


}
