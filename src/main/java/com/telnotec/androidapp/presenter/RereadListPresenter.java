/*
 * Fetches the user's re-read list and passes the reply to the screen as it arrives. The loading
 * indicator is shown before the request and hidden in both callbacks. A failed request's text goes
 * to showMessage.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.RereadListResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.RereadListModel;

import contract.RereadListContract;

/**
 * Presenter for the list of the user's re-read applications.
 */
public class RereadListPresenter implements RereadListContract.Presenter {

    private RereadListContract.View view;
    private RereadListContract.Api model;

    public RereadListPresenter(RereadListContract.View view) {
        this.view = view;
        this.model = new RereadListModel();
    }

    @Override
    public void onRereadListChanged(int userId) {
        view.showLoading();
        // The user id is the only argument. Both callbacks hide loading before anything else, so
        // the indicator does not stay up after a reply or a failure.
        model.loadRereadList(userId, new ResponseCallback<RereadListResult>() {
            @Override
            public void onSuccess(RereadListResult result) {
                view.hideLoading();
                // The screen checks the code itself.
                view.showRereadList(result);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }
}
