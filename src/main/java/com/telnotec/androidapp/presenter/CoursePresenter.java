/*
 * Loads paged course data for a subject and class type through CourseListModel and shows it either
 * as a list or as detail. Both request methods make the same loadCourse call with the same
 * arguments and differ only in the view method that receives the result data. Each shows loading
 * before the call and hides it first in either callback. It then sends errCode "100" to
 * showMessage, a non-empty errMsg to showError, and anything else to the result display.
 */
package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.LRBaseHttpObjectBean;
import com.telnotec.androidapp.been.LRCourse;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.CourseListModel;

import contract.LRCourseContract;

public class CoursePresenter implements LRCourseContract.Presenter {

    private LRCourseContract.View view;
    private LRCourseContract.Model model;

    public CoursePresenter(LRCourseContract.View view) {
        this.view = view;
        model = new CourseListModel();
    }

    @Override
    public void requestCourseList(int subjectId, int classType, int pageIndex) {
        view.showLoading();
        model.loadCourse(subjectId, classType, pageIndex, new ResponseCallback<LRBaseHttpObjectBean<LRCourse>>() {
            @Override
            public void onSuccess(LRBaseHttpObjectBean<LRCourse> bean) {
                view.hideLoading();
                // Because errCode is checked before errMsg, a response with errCode "100" and a
                // message is shown as a message, not as an error.
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {

                    view.showMessage(bean.getErrMsg());

                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {

                    view.showError(bean.getErrMsg());

                } else {

                    // This branch runs when errCode is not "100" and errMsg is null or empty;
                    // getResultData is passed on as returned, whether or not it is null.
                    view.showCourse(bean.getResultData());

                }
            }


            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
    }

    @Override
    public void requestCourseDetail(int subjectId, int classType, int pageIndex) {
        view.showLoading();
        // subjectId, classType and pageIndex reach loadCourse exactly as in requestCourseList, so
        // only the display target sets the two methods apart.
        model.loadCourse(subjectId, classType, pageIndex, new ResponseCallback<LRBaseHttpObjectBean<LRCourse>>() {
            @Override
            public void onSuccess(LRBaseHttpObjectBean<LRCourse> bean) {
                view.hideLoading();
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {

                    view.showMessage(bean.getErrMsg());

                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {

                    view.showError(bean.getErrMsg());

                } else {

                    // The detail view receives the same result data type as the list view.
                    view.showCourseDetail(bean.getResultData());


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
