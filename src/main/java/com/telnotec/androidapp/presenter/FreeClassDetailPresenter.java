/*
 * Drives a free-class detail screen through AdFeedbackModel with three independent calls. start
 * loads the detail for the course, subject and session fixed at construction. requestFreeClass
 * submits a signup with name, age and phone, and release fetches an advertisement. Each call
 * reports to the same view, and only start calls showLoading.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.Advertisement;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.FreeClassDetailBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.AdFeedbackModel;

import contract.FreeClassDetailContract;

public class FreeClassDetailPresenter implements FreeClassDetailContract.Presenter {

    String courseId;
    String subjectId;
    String sessionId;
    FreeClassDetailContract.View view;
    FreeClassDetailContract.Model model;

    public FreeClassDetailPresenter(FreeClassDetailContract.View view, String courseId, String subjectId, String sessionId) {
        this.view = view;
        model = new AdFeedbackModel();
        this.courseId = courseId;
        this.subjectId = subjectId;
        this.sessionId = sessionId;
    }

    @Override
    public void requestFreeClass(String name, int age, String phone) {
        model.submitFreeClass(name, age, phone, new ResponseCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult data) {
                // The submit result is shown as returned, with no code field inspected here.
                view.showSubmitResult(data);
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void start() {
        view.showLoading();
        model.loadFreeClassDetail(courseId, subjectId, sessionId,new ResponseCallback<FreeClassDetailBean>() {
            @Override
            public void onSuccess(FreeClassDetailBean data) {
                view.hideLoading();
                // The null check guards equals. An error code of "100" sends the error message to
                // showMessage, and a missing or different code shows the detail.
                if (data.getErrCode() != null && data.getErrCode().equals("100")) {
                    view.showMessage(data.getErrMsg());
                }else {
                    view.showFreeClassDetail(data);
                }
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void release() {
        model.loadAdvertisement(new ResponseCallback<Advertisement>() {
            @Override
            public void onSuccess(Advertisement data) {
                view.showAdvertisement(data);
            }

            // A failed advertisement load makes no view call.
            @Override
            public void onError(String msg) {

            }
        });
    }
}
