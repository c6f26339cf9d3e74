/*
 * Runs two credential requests through LoginModelImpl using values fixed at construction. The
 * phone, password, code, type and context are stored once in the constructor, and no setter is
 * shown, so different input needs a new presenter. Each request shows loading and hides it in both
 * callbacks, and both a rejected response and a failed call end in showError. requestLogin calls
 * loadRegister and checks for errCode "0", while requestRegister calls loadLogin with type and
 * treats a non-empty errMsg as failure.
 */
package com.telnotec.androidapp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.telnotec.androidapp.been.RegisterResultBean;
import com.telnotec.androidapp.been.TGLogin;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.LoginModelImpl;

import contract.LoginContract;

public class LoginPresenter implements LoginContract.Presenter {

    LoginContract.View view;

    private String phone;

    private  String pwd;

    private String code;

    LoginContract.Model model;

    private Context context;

    private int type;

    /**
     * type is read only by requestRegister, which passes it to loadLogin.
     */
    public LoginPresenter(Context context, LoginContract.View view, String phone, String pwd, String code, int type) {
        this.view = view;
        this.phone = phone;
        this.pwd = pwd;
        this.code = code;
        model = new LoginModelImpl();
        this.context = context;
        this.type = type;
    }

    @Override
    public void requestLogin() {

        view.showLoading();

        // The context and stored credentials go to the model; the type field is not used in this
        // call.
        model.loadRegister(context, phone, pwd, code, new ResponseCallback<RegisterResultBean>() {

            @Override
            public void onSuccess(RegisterResultBean resp) {

                view.hideLoading();

                // Only errCode "0" is accepted. Null or any other code shows getMessage as an
                // error; for example, errCode "1" leads to showError with that message.
                if(resp.getErrCode()!=null&&resp.getErrCode().equals("0")){

                    view.showRegisterResult(resp);

                }else{

                    view.showError(resp.getMessage());

                }

            }

            @Override
            public void onError(String error) {

                view.hideLoading();
                view.showError(error);

            }
        });

    }

    @Override
    public void requestRegister() {

        view.showLoading();

        // Here type is an extra argument, placed after code.
        model.loadLogin(context, phone, pwd, code, type, new ResponseCallback<TGLogin>() {

            @Override
            public void onSuccess(TGLogin resp) {

                view.hideLoading();

                // No code is checked on this response: a null or empty errMsg alone means the
                // login data is shown.
                if (resp.geterrMsg() != null && !TextUtils.isEmpty(resp.geterrMsg())) {

                    view.showError(resp.geterrMsg());

                } else {

                    view.showLogin(resp);

                }

            }

            @Override
            public void onError(String error) {

                view.hideLoading();

                view.showError(error);

            }

        });

    }
}
