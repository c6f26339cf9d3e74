package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.MyClassResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.MyClassModel;

import contract.MyClassContract;

/**
 * Presenter for the user's live classes.
 */
public class MyClassPresenter implements MyClassContract.Presenter {

    private MyClassContract.View view;
    private MyClassContract.Api model;

    public MyClassPresenter(MyClassContract.View view) {
        this.view = view;
        this.model = new MyClassModel();
    }

    /**
     * The user id, auth key and page go to the model in that order. Every caller passes
     * isRefresh true, and each reply replaces the whole list.
     */
    @Override
    public void onClassFilter(boolean isRefresh, int userId, String authKey, int page) {
        view.showLoading();
        model.loadMyClass(userId, authKey, page, new ResponseCallback<MyClassResult>() {
            @Override
            public void onSuccess(MyClassResult result) {
                view.hideLoading();
                // The screen checks the "100" code itself.
                view.showMyClass(result);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }
}
