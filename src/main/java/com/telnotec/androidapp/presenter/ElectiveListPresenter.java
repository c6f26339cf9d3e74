/*
 * Loads one page of the elective list from an ElectiveListModel2 and passes it, or the error text,
 * to the view, clearing the loading indicator first on either path.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ElectiveListModel2;

import contract.ElectiveListContract;

public class ElectiveListPresenter implements ElectiveListContract.Presenter {

    private ElectiveListContract.View view;
    private ElectiveListContract.Api model;

    public ElectiveListPresenter(ElectiveListContract.View view) {
        this.view = view;
        this.model = new ElectiveListModel2();
    }

    @Override
    public void onElectiveSelected(int pageIndex, int pageSize, int tagId) {
        // The three values go to the model in the order the screen passes them.
        view.showLoading();
        // The result goes to showElectiveList without a check, so a null reply from the model
        // reaches the view as null.
        model.loadElectiveList(pageIndex, pageSize, tagId, new ResponseCallback<ElectiveListResult>() {
            @Override
            public void onSuccess(ElectiveListResult result) {
                view.hideLoading();
                view.showElectiveList(result);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }
}
