package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ResultNewModel;

import contract.ResultNewContract;

/**
 * Reports that the user has seen the approved re-read application.
 */
public class StatusPresenter implements ResultNewContract.Presenter {

    private ResultNewContract.View view;
    private ResultNewContract.Api model;

    public StatusPresenter(ResultNewContract.View view) {
        this.view = view;
        this.model = new ResultNewModel();
    }

    @Override
    public void onResultChanged(int reapplyReadId) {
        // The screen finishes right after this call, so no loading dialog is put over it.
        model.loadResult(reapplyReadId, new ResponseCallback<BaseResultNew>() {
            @Override
            public void onSuccess(BaseResultNew result) {
                view.showResult(result);
            }

            @Override
            public void onError(String error) {
                view.showMessage(error);
            }
        });
    }
}
