/*
 * Fetches the learn record for a user, lesson and class from a LearnRecordModel2, then shows the
 * record, the empty state or the error text, hiding the loading indicator first in every case.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.LearnRecordSigle;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.LearnRecordModel2;

import contract.LearnRecordContract;

public class LearnRecordPresenter implements LearnRecordContract.Presenter {

    private LearnRecordContract.View view;
    private LearnRecordContract.Api model;

    public LearnRecordPresenter(LearnRecordContract.View view) {
        this.view = view;
        this.model = new LearnRecordModel2();
    }

    @Override
    public void onRecordSelected(int userTableId, int lessonId, int classId) {
        // The screen itself checks the reply code and falls back to showRecordEmpty.
        view.showLoading();
        model.loadLearnRecord(userTableId, lessonId, classId, new ResponseCallback<LearnRecordSigle>() {
            @Override
            public void onSuccess(LearnRecordSigle result) {
                view.hideLoading();
                // A null reply is the one case this presenter maps to showRecordEmpty, and the
                // return stops showLearnRecord from being called with null.
                if (result == null) {
                    view.showRecordEmpty();
                    return;
                }
                view.showLearnRecord(result);
            }

            @Override
            public void onError(String error) {
                // Errors go to showMessage, not showRecordEmpty, so a failed request never
                // switches the view to the empty state from here.
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }
}
