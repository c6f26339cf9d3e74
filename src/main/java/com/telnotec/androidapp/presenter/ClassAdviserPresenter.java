/*
 * Routes two screen requests to a ClassAdviserModel created in the constructor, and hands each
 * reply, or its error text, back to the view through a callback. The two loads share only the view
 * and the model, so either can be called without the other.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.ClassAdviserResult;
import com.telnotec.androidapp.been.KeFuBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ClassAdviserModel;

import contract.ClassAdviserContract;

/**
 * Presenter for the class adviser screen: the adviser card and the service hotline.
 */
public class ClassAdviserPresenter implements ClassAdviserContract.Presenter {

    private ClassAdviserContract.View view;
    private ClassAdviserContract.Api model;

    public ClassAdviserPresenter(ClassAdviserContract.View view) {
        this.view = view;
        this.model = new ClassAdviserModel();
    }

    @Override
    public void onAdviserOpen() {
        // No loading indicator is shown for this load, so neither callback calls hideLoading, and
        // an error goes straight to showMessage.
        model.loadKeFu(new ResponseCallback<KeFuBean>() {
            @Override
            public void onSuccess(KeFuBean result) {
                view.showKeFu(result);
            }

            @Override
            public void onError(String error) {
                view.showMessage(error);
            }
        });
    }

    @Override
    public void onAdviserSelected(int userTableId) {
        // This showLoading is matched by hideLoading in both callbacks, before the result or error
        // is passed on, so the indicator clears however the request ends.
        view.showLoading();
        model.loadAdviser(userTableId, new ResponseCallback<ClassAdviserResult>() {
            @Override
            public void onSuccess(ClassAdviserResult result) {
                view.hideLoading();
                view.showAdviser(result);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }
}
