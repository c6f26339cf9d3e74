/*
 * Links the wrong-answer list view to its model: each load shows the dialog, starts the request
 * and hides the dialog on either outcome. A successful response is routed by msgCode: "001" shows
 * the list, "100" shows the server's message on the page, and any other code shows it as a toast.
 * Transport and parse failures show the model's error text as a toast.
 */
package com.telnotec.androidapp.ui.question.error;

import com.telnotec.androidapp.been.ErrorListBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class MyErrorListPresenterImpl implements MyErrorListContract.MyErrorListPresenter {

    private MyErrorListContract.MyErrorListView view;
    private final MyErrorListContract.MyErrorListModel model;

    public MyErrorListPresenterImpl(MyErrorListContract.MyErrorListView view) {
        this.view = view;
        model = new MyErrorListModelImpl();
    }

    @Override
    public void loadErrorList(String recordCount, String pageNum, int examId) {
        // The dialog is shown before the request starts, and each callback below hides it first.
        view.showLoading();
        model.requestErrorList(recordCount, pageNum, examId, new ResponseCallback<ErrorListBean>() {
            @Override
            public void onError(String err) {
                view.hideLoading();
                // err is the readable message built by the model, e.g. the timeout or server-error
                // text.
                view.showToast(err);
            }

            @Override
            public void onSuccess(ErrorListBean errorListBean) {
                view.hideLoading();
                // Example: msgCode "001" fills the list, "100" shows msgContent on the state page,
                // and "002" shows msgContent in a toast.
                if ("001".equals(errorListBean.getMsgCode())) {
                    view.showErrorList(errorListBean);
                } else if ("100".equals(errorListBean.getMsgCode())) {
                    view.showPageMessage(errorListBean.getMsgContent());
                } else view.showToast(errorListBean.getMsgContent());
            }
        });
    }
}
