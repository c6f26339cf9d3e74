/*
 * Loads paged question lists and single question details through ExamPaperModel2, held as its Api
 * interface. Both requests show loading and hide it on every reply. Their replies split three ways
 * by message code: "001" goes to the data method, "100" to showWarning, and anything else to
 * showMessage.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.QuestionListBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ExamPaperModel2;

import contract.QuestionListContract;

public class QuestionPresenter implements QuestionListContract.Presenter {

    private QuestionListContract.View view;
    private QuestionListContract.Api model;

    public QuestionPresenter(QuestionListContract.View view) {
        this.view = view;
        model = new ExamPaperModel2();
    }

    @Override
    public void requestQuestionList(String subjectId, String paperType, int pageSize, int pageIndex, int provinceSort) {
        view.showLoading();
        // The paging and sorting arguments reach the model unchanged, and this presenter does no
        // range checks on them.
        model.loadQuestionList(subjectId, paperType, pageSize, pageIndex, provinceSort, new ResponseCallback<QuestionListBean>() {
            @Override
            public void onSuccess(QuestionListBean data) {
                view.hideLoading();
                if ("001".equals(data.getMsgCode())) {
                    view.showQuestionList(data);
                } else if (data.getMsgCode() != null && data.getMsgCode().equals("100")) {
                    view.showWarning(data.getMsgContent());
                } else {
                    view.showMessage(data.getMsgContent());
                }
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
                // Transport errors on the list reuse showMessage with the raw message.
                view.showMessage(msg);

            }
        });
    }

    @Override
    public void requestSubmitPaperExercise(String paperId) {
        view.showLoading();
        // Fetches question detail for paperId, and a "001" reply goes to showDetail.
        model.loadQuestionDetail(paperId, new ResponseCallback<TiKuResult>() {
            @Override
            public void onSuccess(TiKuResult data) {
                view.hideLoading();
                if ("001".equals(data.getMsgCode())) {
                    view.showDetail(data);
                } else if (data.getMsgCode() != null && data.getMsgCode().equals("100")) {
                    view.showWarning(data.getMsgContent());
                } else {
                    view.showMessage(data.getMsgContent());
                }
            }

            @Override
            public void onError(String msg) {
                // Detail errors only hide loading, while list errors also show the message.
                view.hideLoading();

            }
        });
    }
}
