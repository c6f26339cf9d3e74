/*
 * Loads one problem's detail by id through a ProblemDetailModel the presenter creates. The request
 * runs inside the view's loading state, and the bean or the error text goes straight to the view.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.ProblemDetailBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ProblemDetailModel;

import contract.ProblemDetailContract;

/**
 *
 *  ProblemDetail的 Presenter
 *
 *
 */
public class ProblemDetailPresenter implements ProblemDetailContract.Presenter{

    private ProblemDetailContract.View view;
    private ProblemDetailContract.Model model;



    public ProblemDetailPresenter(ProblemDetailContract.View view) {
        this.view = view;
        model = new ProblemDetailModel();
    }



    @Override
    public void requestProblemDetail(int id) {

        view.showLoading();

        model.loadProblemDetail(id, new ResponseCallback<ProblemDetailBean>() {
            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.onError(msg);
            }

            @Override
            public void onSuccess(ProblemDetailBean result) {

                // There is no message-code check, so any reply that reaches onSuccess goes to
                // showProblemDetail as is.
                view.hideLoading();
                view.showProblemDetail(result);

            } });


    }
}
