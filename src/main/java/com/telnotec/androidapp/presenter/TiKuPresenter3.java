/*
 * Submits a question correction through a TiKuCorrectionModel and reports the outcome to a
 * QuestionSearchContract view. Loading is shown before the submit and hidden first in both
 * callback paths.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.TiKuCorrectionModel;

import contract.QuestionSearchContract;

public class TiKuPresenter3 implements QuestionSearchContract.Presenter {

    private final QuestionSearchContract.Api model;
    private QuestionSearchContract.View view;

    public TiKuPresenter3(QuestionSearchContract.View view) {
        this.view = view;
        this.model = new TiKuCorrectionModel();
    }


    @Override
    public void requestSubmitCorrection(String subjectId, String subjectType, String scope, String describe) {
        view.showLoading();
        model.submitCorrection(subjectId, subjectType, scope, describe, new ResponseCallback<TiKuResult>() {
            @Override
            public void onSuccess(TiKuResult result) {
                view.hideLoading();

                // Only code 001 triggers showSubmitSuccess; any other code ends with the loading
                // indicator hidden and no result call.
                if (result.getMsgCode().equals("001")) {
                    view.showSubmitSuccess();
                }
            }

            @Override
            public void onError(String errorMessage) {
                view.hideLoading();
                // The error text is not passed on; the view only gets showSubmitError.
                view.showSubmitError();
            }
        });
    }
}
