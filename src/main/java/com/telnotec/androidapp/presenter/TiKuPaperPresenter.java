/*
 * Sends two ExamPaperModel requests and routes each reply to the view by its code. onRequestStart
 * comes before each request, and onFinish is called first in every callback. The two reply types
 * keep their code in different places: TiKuResult gives it through getMsgCode, while
 * PaperTreeListBean has a public errCode field. Each method therefore checks its own field.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.PaperTreeListBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ExamPaperModel;

import contract.PaperTreeSearchContract;

/**
 * Past papers: the paper tree of one subject, and the submit of a finished paper. The tree reply
 * succeeds on errCode "0", the submit reply on MsgCode "001"; "100" (signed in elsewhere) goes to
 * showMessage, and any other code, like a failed request, goes to showSearchPath with its text.
 */
public class TiKuPaperPresenter implements PaperTreeSearchContract.Presenter {

    private PaperTreeSearchContract.View view;
    private PaperTreeSearchContract.Api model;

    public TiKuPaperPresenter(PaperTreeSearchContract.View view) {
        this.view = view;
        this.model = new ExamPaperModel();
    }

    @Override
    public void requestSubmitPaperExercise(String paperId) {
        view.onRequestStart();
        // Only the paper id is sent. The submit reply's messages come from getMsgContent.
        model.loadSearchResult(paperId, new ResponseCallback<TiKuResult>() {
            @Override
            public void onSuccess(TiKuResult result) {
                view.onFinish();
                // Each code is compared with the literal on the left, so a null code matches
                // neither branch and reaches showSearchPath as null.
                if ("001".equals(result.getMsgCode())) {
                    view.showSearchResult(result);
                } else if ("100".equals(result.getMsgCode())) {
                    view.showMessage(result.getMsgContent());
                } else {
                    view.showSearchPath(result.getMsgCode(), result.getMsgContent());
                }
            }

            @Override
            public void onError(String error) {
                view.onFinish();
                // A failed request reaches showSearchPath with a null code and the error text in
                // place of a server message.
                view.showSearchPath(null, error);
            }
        });
    }

    @Override
    public void requestPaperTree(String subjectId) {
        view.onRequestStart();
        model.loadSearchTree(subjectId, new ResponseCallback<PaperTreeListBean>() {
            @Override
            public void onSuccess(PaperTreeListBean result) {
                view.onFinish();
                // Example: errCode "0" shows the tree, and "100" shows errMsg as a message. "205"
                // calls showSearchPath("205", errMsg).
                if ("0".equals(result.errCode)) {
                    view.showSearchTree(result);
                } else if ("100".equals(result.errCode)) {
                    view.showMessage(result.errMsg);
                } else {
                    view.showSearchPath(result.errCode, result.errMsg);
                }
            }

            @Override
            public void onError(String error) {
                view.onFinish();
                // This callback has the same failure path as the submit request, so both requests
                // end in showSearchPath on error.
                view.showSearchPath(null, error);
            }
        });
    }
}
