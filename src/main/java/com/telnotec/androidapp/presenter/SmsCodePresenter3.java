package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.SmsCodeModel;

import contract.SmsCodeContract;

/**
 * Checks the SMS code the user typed for a phone number. Both values are fixed at construction.
 */
public class SmsCodePresenter3 implements SmsCodeContract.Presenter {

    private SmsCodeContract.View view;
    private SmsCodeContract.Api model;

    private String phone;
    private String code;

    public SmsCodePresenter3(SmsCodeContract.View view, String phone, String code) {
        this.view = view;
        this.model = new SmsCodeModel();
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onSmsRequest() {
        view.showLoading();
        model.requestSmsCode(phone, code, new ResponseCallback<TGSMSCode>() {
            @Override
            public void onSuccess(TGSMSCode data) {
                view.hideLoading();
                // Only errCode "0" counts as success; any other code shows the server's message.
                if (data.geterrCode() != null && TextUtils.equals("0", data.geterrCode())) {
                    view.showSmsCode(data);
                } else {
                    view.showMessage(data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.showMessage(msg);
            }
        });
    }
}
