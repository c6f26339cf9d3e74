/*
 * Loads class-choice data for a given likeId through ChooseClassModel and routes each response to
 * one of three view outcomes. Both request methods apply the same order of checks: errCode "100"
 * first, then a non-empty errMsg, then non-null resultData. A response that matches none of these
 * produces no display call. The two methods differ in which display method they reach and in
 * whether the request is bracketed by start and finish calls.
 */
package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.LRChooseClass;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ChooseClassModel;

import contract.ChooseClassContract;

/**
 * Presenter for class choice. This view gets onRequestStart and onFinish instead of loading calls, and
 * onSuccess and onError for messages.
 */
public class ChooseClassPresenter implements ChooseClassContract.Presenter {

    private ChooseClassContract.View view;
    private ChooseClassContract.Model model;

    /**
     * The model is built in the constructor, so the view reference is the only dependency supplied
     * from outside.
     */
    public ChooseClassPresenter(ChooseClassContract.View view) {
        this.view = view;
        model = new ChooseClassModel();
    }

    @Override
    public void requestChooseClass(int likeId) {
        // onRequestStart is paired with onFinish in both callbacks. The list request below has no
        // such pair.
        view.onRequestStart();
        model.loadChooseClass(likeId, new ResponseCallback<LRChooseClass>() {
            @Override
            public void onSuccess(LRChooseClass lrcc) {
                view.onFinish();
                // The "100" check runs before the errMsg check, so errCode "100" with errMsg "x"
                // yields onSuccess("x"), not onError.
                if (lrcc.getErrCode() != null && lrcc.getErrCode().equals("100")) {

                    view.onSuccess(lrcc.getErrMsg());

                } else if (lrcc.getErrMsg() != null && !TextUtils.isEmpty(lrcc.getErrMsg()) ) {

                    view.onError(lrcc.getErrMsg());

                } else {

                    // If errCode is not "100", errMsg is empty and resultData is null, onFinish is
                    // the only view call this callback makes.
                    if (lrcc.getResultData() != null) {

                        view.showChooseClass(lrcc);

                    }

                }
            }

            @Override
            public void onError(String error) {
                view.onFinish();
                // Transport failures reach the view through the same onError used for server
                // messages.
                view.onError(error);
            }
        });
    }

    @Override
    public void requestChooseClassList(int likeId) {
        model.loadChooseClassList(likeId, new ResponseCallback<LRChooseClass>() {
            @Override
            public void onSuccess(LRChooseClass lrcc) {

                // The branch order is the same as in requestChooseClass, so both methods classify
                // a given response identically.
                if (lrcc.getErrCode() != null && lrcc.getErrCode().equals("100")) {

                    view.onSuccess(lrcc.getErrMsg());

                } else if (lrcc.getErrMsg() != null && !TextUtils.isEmpty(lrcc.getErrMsg())) {

                    view.onError(lrcc.getErrMsg());

                } else {

                    // A null resultData with no message and no "100" code leaves the view without
                    // any call.
                    if (lrcc.getResultData() != null) {

                        view.showChooseClassList(lrcc);

                    }

                }

            }

            @Override
            public void onError(String error) {
                view.onError(error);
            }
        });
    }
}
