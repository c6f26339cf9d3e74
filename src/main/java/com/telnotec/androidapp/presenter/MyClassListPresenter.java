package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.MyClassListBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.MyPackageModel;

import contract.MyClassListContract;

/**
 * Presenter for the user's bought packages: the paged list, and pinning a package to the top.
 */
public class MyClassListPresenter implements MyClassListContract.Presenter {

    /** Rows asked for per page. */
    private static final String PAGE_SIZE = "10";

    private MyClassListContract.View view;
    private MyClassListContract.Api model;

    public MyClassListPresenter(MyClassListContract.View view) {
        this.view = view;
        this.model = new MyPackageModel();
    }

    @Override
    public void getClassList(String pageIndex) {
        view.showLoading();
        model.loadClassList(PAGE_SIZE, pageIndex, new ClassListCallback());
    }

    /**
     * isSettop "1" pins the package and "2" unpins it. The reply is the reloaded list.
     */
    @Override
    public void setTop(String pageIndex, String packageId, String isSettop) {
        view.showLoading();
        model.loadClassListFiltered(PAGE_SIZE, pageIndex, packageId, isSettop, new ClassListCallback());
    }

    private class ClassListCallback implements ResponseCallback<MyClassListBean> {
        @Override
        public void onSuccess(MyClassListBean result) {
            view.hideLoading();
            // "100" means the session is no longer valid; showWarning sends the user to log in.
            if (result.geterrCode() != null && result.geterrCode().equals("100")) {
                view.showWarning(result.geterrMsg());
            } else {
                view.showClassList(result);
            }
        }

        @Override
        public void onError(String error) {
            view.hideLoading();
            view.showMessage(error);
        }
    }
}
