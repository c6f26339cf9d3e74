package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.MyAgreementResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.AgreementModel;

import contract.MyAgreementContract;

/**
 * Presenter for the user's agreements of one type (0 to sign, 1 signed).
 */
public class MyAgreementPresenter implements MyAgreementContract.Presenter {

    private MyAgreementContract.View view;
    private MyAgreementContract.Api model;

    public MyAgreementPresenter(MyAgreementContract.View view) {
        this.view = view;
        this.model = new AgreementModel();
    }

    @Override
    public void onAgreementChanged(int userTableId, int type) {
        view.showLoading();
        model.loadAgreement(userTableId, type, new ResponseCallback<MyAgreementResult>() {
            @Override
            public void onSuccess(MyAgreementResult result) {
                view.hideLoading();
                // The screen checks the code itself and keeps its rows on any other code.
                view.showAgreement(result);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }
}
