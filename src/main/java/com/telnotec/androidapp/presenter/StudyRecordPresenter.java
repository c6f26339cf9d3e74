/*
 * Loads a page of study records through StudyRecordModel and sorts the response into records, a
 * message or an error by its message code. Loading is shown before the request and hidden first in
 * both callbacks.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.StudyRecordBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.StudyRecordModel;

import contract.StudyRecordContract;

public class StudyRecordPresenter implements StudyRecordContract.Presenter {

    private StudyRecordContract.View view;
    private StudyRecordModel model;


    public StudyRecordPresenter(StudyRecordContract.View view) {
        this.view = view;
        model = new StudyRecordModel();
    }

    @Override
    public void requestStudyRecord(int contactId, int keta, int pageIndex, int pageSize) {
        view.showLoading();
        // contactId, keta, pageIndex and pageSize go to the model unchanged.
        model.loadStudyRecord(contactId, keta, pageIndex, pageSize, new ResponseCallback<StudyRecordBean>() {
            @Override
            public void onSuccess(StudyRecordBean bean) {
                view.hideLoading();

                // Both "001" and "002" mean records to show; with the constant first, a null code
                // skips this branch without throwing.
                if ("001".equals(bean.getMsgCode()) || "002".equals(bean.getMsgCode())) {

                    view.showStudyRecord(bean);

                } else if (bean.getMsgCode() != null && bean.getMsgCode().equals("100")) {

                    // getMsgContent, not an errMsg field, supplies the text for both the message
                    // and the error branch.
                    view.showMessage(bean.getMsgContent());

                } else {

                    // Any other code, including null, reaches showError; for example "003" shows
                    // the message content as an error.
                    view.showError(bean.getMsgContent());

                }
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });

    }

}
