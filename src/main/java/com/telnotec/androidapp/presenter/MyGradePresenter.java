package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.MyGradeBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.MyGradeModel;

import contract.MyGradeContract;

/**
 * Presenter for the user's learning progress.
 */
public class MyGradePresenter implements MyGradeContract.Presenter {

    private MyGradeContract.View view;
    private MyGradeContract.Api model;

    public MyGradePresenter(MyGradeContract.View view) {
        this.view = view;
        this.model = new MyGradeModel();
    }

    @Override
    public void onGradeSelected(String userTableId) {
        view.showLoading();
        model.loadGrade(userTableId, new ResponseCallback<MyGradeBean>() {
            @Override
            public void onSuccess(MyGradeBean result) {
                view.hideLoading();
                // "100" means signed in elsewhere; showWarning sends the user to log in.
                if ("100".equals(result.getMsgCode())) {
                    view.showWarning(result.getErrMsg());
                } else if ("001".equals(result.getMsgCode())) {
                    view.showGrade(result);
                }
            }

            @Override
            public void onError(String error) {
                // On failure only loading is cleared; the screen keeps what it showed.
                view.hideLoading();
            }
        });
    }
}
