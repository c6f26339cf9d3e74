/*
 * Submits a form through SuggestionModel for a ResultContract view, with showLoading before the
 * call and hideLoading on both outcomes. The type, extra and user id values are held in fields and
 * can be replaced through the setters. Callers must set them before requestSubmit for the new
 * values to be sent.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.SuggestionModel;

import contract.ResultContract;

public class BaseResultPresenter implements ResultContract.Presenter {

    ResultContract.View view;
    ResultContract.Model model;
    String userId;
    String type;
    String extra;

    public BaseResultPresenter(ResultContract.View view, String userId) {
        this.view = view;
        model = new SuggestionModel();
        this.userId = userId;
        // By default type is the string "1" and extra is the four-letter string "null", not a null
        // reference.
        type = "1";
        extra = "null";
    }

    @Override
    public void requestSubmit() {
        view.showLoading();
        model.submitForm(userId, type, extra, new ResponseCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult data) {
                view.hideLoading();
                view.showResult(data);
            }

            @Override
            public void onError(String msg) {
                // On failure only the loading indicator is hidden, and the message is not passed
                // to the view.
                view.hideLoading();
            }
        });
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
