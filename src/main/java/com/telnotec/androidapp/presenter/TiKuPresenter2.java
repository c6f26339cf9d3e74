/*
 * Sends two PaperModel requests and routes each reply to the view by its code. onRequestStart
 * comes before each request, and each callback calls onFinish first. TiKuResult gives its code
 * through getMsgCode, while PaperTreeListBean has a public errCode field. On a failed request the
 * callbacks only call onFinish, and the error text does not reach the view.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.PaperTreeListBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.PaperModel;

import contract.PaperTreeContract;

/**
 * Chapter exercise: the paper tree of one subject, and the submit of a finished paper. The tree
 * reply succeeds on errCode "0", the submit reply on MsgCode "001"; "100" (signed in elsewhere)
 * goes to showMessage, and any other code goes to showPaperPath with its text.
 */
public class TiKuPresenter2 implements PaperTreeContract.Presenter {

    private PaperTreeContract.View view;
    private PaperTreeContract.Api model;

    public TiKuPresenter2(PaperTreeContract.View view) {
        this.view = view;
        this.model = new PaperModel();
    }

    @Override
    public void requestSubmitPaperExercise(String paperId) {
        view.onRequestStart();
        // Only the paper id is sent. The result messages come from getMsgContent.
        model.loadPaperResult(paperId, new ResponseCallback<TiKuResult>() {
            @Override
            public void onSuccess(TiKuResult result) {
                view.onFinish();
                // The literal comes first in each comparison, so a null code matches no branch and
                // goes to showPaperPath with null.
                if ("001".equals(result.getMsgCode())) {
                    view.showPaperResult(result);
                } else if ("100".equals(result.getMsgCode())) {
                    view.showMessage(result.getMsgContent());
                } else {
                    view.showPaperPath(result.getMsgCode(), result.getMsgContent());
                }
            }

            @Override
            public void onError(String error) {
                // Nothing is shown on failure; the screen keeps what it had once the request ends.
                view.onFinish();
            }
        });
    }

    @Override
    public void requestPaperTree(String subjectId) {
        view.onRequestStart();
        model.loadPaperTree(subjectId, new ResponseCallback<PaperTreeListBean>() {
            @Override
            public void onSuccess(PaperTreeListBean result) {
                view.onFinish();
                // Example: errCode "0" shows the tree, and "100" shows errMsg as a message. "205"
                // calls showPaperPath("205", errMsg).
                if ("0".equals(result.errCode)) {
                    view.showPaperTree(result);
                } else if ("100".equals(result.errCode)) {
                    view.showMessage(result.errMsg);
                } else {
                    view.showPaperPath(result.errCode, result.errMsg);
                }
            }

            @Override
            public void onError(String error) {
                view.onFinish();
            }
        });
    }
}
