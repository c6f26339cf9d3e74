/*
 * Submits and loads recommended gifts by id through RecommendGiftModel. Both methods show loading,
 * call the model, then hide loading in either callback before passing the response to the view or
 * reporting the error string through showError. No response content is checked here, so judging
 * whether a result means success is left to the view.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.RecommendGiftResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.RecommendGiftModel;

import contract.GiftContract;

public class GiftPresenter implements GiftContract.Presenter {

    GiftContract.View view ;
    GiftContract.Model model ;

    public GiftPresenter(GiftContract.View view) {
        this.view = view;
        this.model = new RecommendGiftModel();
    }

    @Override
    public void requestRecommendGift(int id) {

        view.showLoading();

        model.submitGift(id, new ResponseCallback<BaseResultNew>() {
            @Override
            public void onSuccess(BaseResultNew resp) {

                view.hideLoading();
                // The whole BaseResultNew goes to the view, which must read its status fields
                // itself.
                view.showGiftResult(resp);

            }

            @Override
            public void onError(String error) {

                view.hideLoading();
                view.showError(error);

            }
        });

    }

    @Override
    public void requestGift(int id) {

        view.showLoading();

        model.loadRecommendGift(id, new ResponseCallback<RecommendGiftResult>() {

            @Override
            public void onSuccess(RecommendGiftResult resp) {

                view.hideLoading();
                // As with submitGift, the full RecommendGiftResult is forwarded without
                // inspection.
                view.showRecommendGift(resp);

            }

            @Override
            public void onError(String error) {

                view.hideLoading();
                view.showError(error);

            }
        });

    }
}
