/*
 * Holds one set of registration fields fixed at construction and sends them through RegisterModel
 * in two ways. requestRegister calls loadRegisterBean and cancelRegister calls loadRegisterResult,
 * each with the same five values in the same order. Both show loading and hide it on every reply.
 * Each accepts a reply only when its error code is the string "0".
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.RegisterResult;
import com.telnotec.androidapp.been.RegisterResultBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.RegisterModel;

import contract.RegisterContract;

public class RegisterPresenter implements RegisterContract.Presenter {

    RegisterContract.View view;
    RegisterContract.Model model;
    /**
     * The five values are set once in the constructor and sent unchanged by both requests; there
     * are no setters.
     */
    String username;
    String password;
    String mobile;
    String code;
    String inviteCode;

    public RegisterPresenter(RegisterContract.View view, String username,
                             String password, String mobile, String code, String inviteCode) {
        this.view = view;
        this.username = username;
        this.password = password;
        this.mobile = mobile;
        this.code = code;
        this.inviteCode = inviteCode;
        model = new RegisterModel();
    }

    @Override
    public void requestRegister() {
        view.showLoading();
        model.loadRegisterBean(username, password, mobile, code, inviteCode, new ResponseCallback<RegisterResultBean>() {
            @Override
            public void onSuccess(RegisterResultBean data) {
                view.hideLoading();
                // A "0" error code shows the bean. A null or different code sends the reply's
                // message to showError.
                if (data.getErrCode() != null && data.getErrCode().equals("0")) {
                    view.showRegisterBean(data);
                } else {
                    view.showError(data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // Transport errors hide loading and report nothing else.
                view.hideLoading();
            }
        });
    }

    @Override
    public void cancelRegister() {
        view.showLoading();
        model.loadRegisterResult(username, password, mobile, code, inviteCode, new ResponseCallback<RegisterResult>() {
            @Override
            public void onSuccess(RegisterResult data) {
                view.hideLoading();
                if (data.getErrCode() != null && data.getErrCode().equals("0")) {
                    view.showRegisterDetail(data);
                } else {
                    // This reply type gives its text through getErrMsg, not getMessage.
                    view.showError(data.getErrMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Transport errors hide loading and report nothing else.
                view.hideLoading();
            }
        });
    }

}
