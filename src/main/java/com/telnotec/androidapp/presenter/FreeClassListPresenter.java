/*
 * Loads the free-class list for a department and subject through FreeClassListModel, showing
 * loading around the call and passing a successful reply straight to the view.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.FreeClassListBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.FreeClassListModel;

import contract.FreeClassListContract;

public class FreeClassListPresenter implements FreeClassListContract.Presenter {

    FreeClassListContract.Model model;
    FreeClassListContract.View view;

    public FreeClassListPresenter(FreeClassListContract.View view) {
        this.view = view;
        model = new FreeClassListModel();
    }

    @Override
    public void requestFreeClassList(String departId, String subjectId) {
        view.showLoading();
        model.loadFreeClassList(departId, subjectId, new ResponseCallback<FreeClassListBean>() {
            @Override
            public void onSuccess(FreeClassListBean data) {
                view.hideLoading();
                view.showFreeClassList(data);
            }

            @Override
            public void onError(String msg) {
                // Errors only hide the indicator; the message is dropped and the list is not
                // updated.
                view.hideLoading();
            }
        });
    }
}
