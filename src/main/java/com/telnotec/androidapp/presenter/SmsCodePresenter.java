/*
 * Requests an SMS code through PasswordModel for the mobile, scene and type fixed at construction,
 * with loading shown during the call.
 */
package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.PasswordModel;

import contract.SmsCodeSendContract;

public class SmsCodePresenter implements SmsCodeSendContract.Presenter {

    SmsCodeSendContract.View view;
    SmsCodeSendContract.Model model;

    String mobile;
    String scene;
    String type;

    public SmsCodePresenter(SmsCodeSendContract.View view, String mobile, String scene,
                            String type) {
        this.view = view;
        model = new PasswordModel();
        this.mobile = mobile;
        this.scene = scene;
        this.type = type;
    }

    @Override
    public void requestSmsCode() {
        view.showLoading();
        model.loadSmsCode(mobile, scene, type, new ResponseCallback<TGSMSCode>() {
            @Override
            public void onSuccess(TGSMSCode data) {
                view.hideLoading();
                // Success needs the error code to be exactly "0". A null or different value sends
                // the reply's message to showError.
                if (data.geterrCode() != null && TextUtils.equals("0", data.geterrCode())) {
                    view.showSmsCode(data);
                } else {
                    // 错误
                    view.showError(data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // Transport errors only hide loading and show no message.
                view.hideLoading();
            }
        });
    }
}
