/*
 * Defines the wrong-answer list screen's view, model and presenter. Paging values travel as
 * strings from the presenter to the model, and results come back to the view as data, a page
 * message or a toast.
 */
package com.telnotec.androidapp.ui.question.error;

import com.telnotec.androidapp.been.ErrorListBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class MyErrorListContract {
    public interface MyErrorListView {
        void showErrorList(ErrorListBean bean);

        void showToast(String message);

        void showLoading();

        void hideLoading();

        void showPageMessage(String message);
    }

    public interface MyErrorListModel {
        /**
         * recordCount and pageNum are already strings when they reach the model, e.g. "1000" and
         * "1".
         */
        void requestErrorList(String recordCount, String pageNum, int examId, ResponseCallback<ErrorListBean> callback);
    }

    public interface MyErrorListPresenter {
        void loadErrorList(String recordCount, String pageNum, int examId);
    }
}
