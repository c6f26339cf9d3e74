/*
 * Requests an SMS code for the mobile number fixed at construction through AuthKeyModel, showing
 * loading while the call runs.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.AuthKeyModel;

import contract.SmsCodeFetchContract;

public class LoginCodePresenter implements SmsCodeFetchContract.Presenter {

    SmsCodeFetchContract.View view;
    SmsCodeFetchContract.Model model;
    String mobile;

    public LoginCodePresenter(SmsCodeFetchContract.View view, String mobile) {
        this.view = view;
        model = new AuthKeyModel();
        this.mobile = mobile;
    }

    @Override
    public void requestSmsCode() {
        view.showLoading();
        model.loadSmsCode(mobile, new ResponseCallback<TGSMSCode>() {
            @Override
            public void onSuccess(TGSMSCode data) {
                view.hideLoading();
                // Success means the result field equals the string "true". Anything else, null
                // included, sends the reply's message to showError.
                if ("true".equals(data.getResult())) {
                    view.showSmsCode(data);
                } else {
                    view.showError(data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // Transport errors hide loading but report nothing to the view.
                view.hideLoading();
            }
        });
    }
}
