/*
 * Fetches a ranking list for the category fixed at construction and the type chosen per call, with
 * the view's loading indicator up until the model's callback answers.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.MockRankingListResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.MockRankingModel;

import contract.MockRankingContract;

public class RankingListPresenter implements MockRankingContract.Presenter {

    private MockRankingContract.View view;
    private MockRankingContract.Api model;
    private int categoryId;

    public RankingListPresenter(int categoryId, MockRankingContract.View view) {
        this.view = view;
        model = new MockRankingModel();
        this.categoryId = categoryId;
    }

    @Override
    public void onRankingSelected(int type) {
        view.showLoading();
        model.loadRanking(categoryId, type, new ResponseCallback<MockRankingListResult>() {
            @Override
            public void onError(String error) {
                view.hideLoading();
            }

            @Override
            public void onSuccess(MockRankingListResult result) {
                // Here the ranking is shown before the indicator is hidden, and, as in the report
                // presenter, the result is passed on without checking any message code.
                view.showRanking(result);
                view.hideLoading();
            }
        });
    }
}
