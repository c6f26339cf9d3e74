/*
 * Loads one page of classes in a bought package and routes the reply to the view. Code "100" goes
 * to showMessage with the server's text, any other reply goes to showClassDetail, and a request
 * failure goes to showWarning. Each call passes the package id, a page size of "20", the page and
 * the type to the model, in that order.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.MyClassDetailBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.MyClassDetailModel;

import contract.MyClassDetailContract;

/**
 * Presenter for the classes of one bought package, whose id is fixed at construction. Type "2"
 * lists the live classes and "1" the recorded ones.
 */
public class MyClassDetailPresenter implements MyClassDetailContract.Presenter {

    private MyClassDetailContract.View view;
    private MyClassDetailContract.Api model;
    private String packageId;

    public MyClassDetailPresenter(MyClassDetailContract.View view, String packageId) {
        this.view = view;
        this.packageId = packageId;
        this.model = new MyClassDetailModel();
    }

    @Override
    public void onClassSelected(String page, String type) {
        view.showLoading();
        model.loadClassDetail(packageId, "20", page, type, new ResponseCallback<MyClassDetailBean>() {
            @Override
            public void onSuccess(MyClassDetailBean result) {
                view.hideLoading();
                // result is read without a null check, so the model must hand a non-null bean to
                // onSuccess.
                if (result.geterrCode() != null && result.geterrCode().equals("100")) {
                    view.showMessage(result.geterrMsg());
                } else {
                    view.showClassDetail(result);
                }
            }

            @Override
            public void onError(String error) {
                // hideLoading runs first on both paths, so the loading state clears whatever the
                // outcome.
                view.hideLoading();
                view.showWarning(error);
            }
        });
    }
}
