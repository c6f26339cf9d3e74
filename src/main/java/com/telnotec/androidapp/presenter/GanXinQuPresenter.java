/*
 * Handles GanXinQu actions through LikeClassModel: submitting a likeClassId and loading GanXinQu
 * course data. Each request shows loading before calling the model and hides it first in both
 * callbacks, so the indicator closes whatever the outcome. Course responses pass through a
 * three-way check of errCode, errMsg and resultData.
 */
package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.EmptyBean;
import com.telnotec.androidapp.been.LRGanXinQuCourse;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.LikeClassModel;

import contract.GanXinQuContract;

public class GanXinQuPresenter implements GanXinQuContract.Presenter {

    private GanXinQuContract.View view;
    private GanXinQuContract.Model model;

    public GanXinQuPresenter(GanXinQuContract.View view) {
        this.view = view;
        model = new LikeClassModel();
    }

    @Override
    public void requestGanXinQu(String likeClassId) {
        view.showLoading();
        // The errMsg field is passed to showNotice whatever the outcome, and a failure is shown
        // as an error.
        model.submitGanXinQu(likeClassId, new ResponseCallback<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                view.hideLoading();
                // errMsg is read directly as a field and handed to showNotice without a null or
                // empty check.
                view.showNotice(emptyBean.errMsg);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showError(error);
            }
        });
    }

    @Override
    public void requestCourse() {

        view.showLoading();
        model.loadGanXinQuCourse(new ResponseCallback<LRGanXinQuCourse>() {
            @Override
            public void onSuccess(LRGanXinQuCourse course) {
                view.hideLoading();
                // errCode "100" is checked first, so it wins over a non-empty errMsg in the same
                // response.
                if (course.getErrCode() != null && course.getErrCode().equals("100")) {
                    view.showMessage(course.getErrMsg());
                } else if (course.getErrMsg() != null && !TextUtils.isEmpty(course.getErrMsg())) {
                    view.showError(course.getErrMsg());
                } else {
                    // When no code or message applies and resultData is null, hideLoading is the
                    // only view call.
                    if (course.getResultData() != null) {
                        view.showCourse(course);
                    }
                }
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                // A failed call goes through showError, the same method used for an errMsg carried
                // in a response.
                view.showError(error);
            }
        });


    }
}
