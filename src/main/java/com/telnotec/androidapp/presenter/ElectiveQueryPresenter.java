/*
 * Requests a page of elective courses, filtered by tag and elective id, from an ElectiveListModel
 * and hands the result or error text to the view after hiding the loading indicator.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ElectiveListModel;

import contract.ElectiveCourseContract;

public class ElectiveQueryPresenter implements ElectiveCourseContract.Presenter {

    private ElectiveCourseContract.View view;
    private ElectiveCourseContract.Api model;

    public ElectiveQueryPresenter(ElectiveCourseContract.View view) {
        this.view = view;
        this.model = new ElectiveListModel();
    }

    @Override
    public void requestCourses(int pageIndex, int pageSize, int tagId, int electiveId) {
        view.showLoading();
        // Unlike ElectiveListPresenter, this call sends electiveId as a fourth argument, and the
        // result is passed to showCourses with no null check.
        model.loadCourses(pageIndex, pageSize, tagId, electiveId, new ResponseCallback<ElectiveListResult>() {
            @Override
            public void onSuccess(ElectiveListResult result) {
                view.hideLoading();
                view.showCourses(result);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }
}
