/*
 * Loads lecture data through LearnRecordModel for a LectureContract view, bracketing the request
 * with onRequestStart and onFinish instead of showLoading and hideLoading.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.LRLectureBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.LearnRecordModel;

import contract.LectureContract;

public class LectureListPresenter implements LectureContract.Presenter {

    private LectureContract.View view;
    private LectureContract.Model model;


    public LectureListPresenter(LectureContract.View view) {
        this.view = view;
        model = new LearnRecordModel();
    }

    /**
     * departId is a string and studyMethod an int, and both are passed unchanged. Errors go to
     * onError after loading is hidden.
     */
    @Override
    public void requestLecture(String departId, int studyMethod) {
        view.onRequestStart();
        model.loadLecture(departId, studyMethod, new ResponseCallback<LRLectureBean>() {
            @Override
            public void onSuccess(LRLectureBean data) {
                // onFinish comes first on both paths, so the view ends its request state before it
                // renders data or the error.
                view.onFinish();
                view.showLecture(data);
            }

            @Override
            public void onError(String msg) {
                view.onFinish();
                view.onError(msg);
            }
        });
    }
}
