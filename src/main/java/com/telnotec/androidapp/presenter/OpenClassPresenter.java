package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.OpenClassResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.OpenClassModel;

import contract.OpenClassContract;

public class OpenClassPresenter implements OpenClassContract.Presenter {

    OpenClassContract.View view;
    OpenClassContract.Model model;

    public OpenClassPresenter(OpenClassContract.View view) {
        this.view = view;
        model = new OpenClassModel();
    }

    /**
     * Shows loading, then hands the result to the view without a code check. On error the
     * loading indicator is hidden and the message goes to the view's showError.
     */
    @Override
    public void requestOpenClass(int departId) {
        view.showLoading();
        model.loadOpenClass(departId, new ResponseCallback<OpenClassResult>() {
            @Override
            public void onSuccess(OpenClassResult data) {
                view.hideLoading();
                view.showOpenClass(data);
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }
}
