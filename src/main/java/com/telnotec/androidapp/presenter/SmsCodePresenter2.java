/*
 * Requests an SMS code for the phone number fixed at construction, through an SmsCodeModelImpl,
 * and reports the outcome to the view inside a loading state.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.SmsCodeModelImpl;

import contract.SmsCodeCheckContract;

/***
 *
 * 验证码管理
 *
 *
 */
public class SmsCodePresenter2 implements SmsCodeCheckContract.Presenter {

    SmsCodeCheckContract.Model model;
    SmsCodeCheckContract.View view;
    String phone;//手机号

    public SmsCodePresenter2(SmsCodeCheckContract.View view, String phone) {
        this.model = new SmsCodeModelImpl();
        this.view = view;
        this.phone = phone;
    }




    @Override
    public void requestSmsCode() {

        view.showLoading();

        model.loadSmsCode(phone, new ResponseCallback<TGSMSCode>() {



            @Override
            public void onError(String msg) {
                // A network failure only ends loading; no error text reaches the view.
                view.hideLoading();
            }

            @Override
            public void onSuccess(TGSMSCode result) {
                view.hideLoading();
                // The result string must equal "true" exactly, and equals is called on it, so a
                // reply without that field throws here.
                if (result.getResult().equals("true")){
                    view.showSmsCode(result);
                }else {
                    view.showError(result.getMessage());
                }

            }
        });

    }


}
