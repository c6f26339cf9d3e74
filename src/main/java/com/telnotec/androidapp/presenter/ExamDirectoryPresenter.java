/*
 * Requests an exam directory for a department and subject through CommonExamModel and forwards
 * either the reply or the error message to the view. showLoading runs before the call and
 * hideLoading runs on both outcomes.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.CommonExamDirectory;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.CommonExamModel;

import contract.CommonExamDirectoryContract;

public class ExamDirectoryPresenter implements CommonExamDirectoryContract.Presenter {

    private CommonExamDirectoryContract.View view;
    private CommonExamDirectoryContract.Model model;

    public ExamDirectoryPresenter(CommonExamDirectoryContract.View view) {
        this.view = view;
        model = new CommonExamModel();
    }

    @Override
    public void requestExamDirectory(int departId, int subjectId) {
        view.showLoading();
        model.loadExamDirectory(departId, subjectId, new ResponseCallback<CommonExamDirectory>() {
            @Override
            public void onSuccess(CommonExamDirectory data) {
                // The result goes to the view without checking any code field.
                view.hideLoading();
                view.showExamDirectory(data);
            }

            @Override
            public void onError(String msg) {
                // hideLoading runs before onError, so the indicator is gone when the view reacts
                // to the message.
                view.hideLoading();
                view.onError(msg);
            }
        });
    }
}
