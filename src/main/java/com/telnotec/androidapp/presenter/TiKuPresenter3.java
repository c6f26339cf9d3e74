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
    public void onSearchChanged(String questionContent, String subjectId, String classTypeId, String classId) {
        view.showLoading();
        model.searchQuestions(questionContent, subjectId, classTypeId, classId, new ResponseCallback<TiKuResult>() {
            @Override
            public void onSuccess(TiKuResult result) {
                view.hideLoading();

                if (result.getMsgCode().equals("001")) {
                    view.showSearchEmpty();
                }
            }

            @Override
            public void onError(String errorMessage) {
                view.hideLoading();
                view.showSearchDone();
            }
        });
    }
}
