/*
 * Loads ThreeBean data for the current user through ThreeModel, reading the user table id and auth
 * key from UserSettings at request time. The reply is split by message code into data, error or
 * empty state. Transport errors also end in the empty state.
 */
package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ThreeModel;
import com.telnotec.androidapp.utils.UserSettings;

import contract.ThreeContract;

public class ThreeBeanPresenter implements ThreeContract.Presenter {

    private ThreeContract.View view;
    private final ThreeContract.Model model;

    public ThreeBeanPresenter(ThreeContract.View view) {
        this.view = view;
        model = new ThreeModel();
    }

    @Override
    public void requestThree() {
        view.showLoading();
        String userTableId = UserSettings.getUserTableId();
        int userId = 0;
        // A null or empty id leaves userId at 0, and a non-empty id must parse as a decimal int.
        if(userTableId!=null&&!TextUtils.isEmpty(userTableId)) {
            userId = Integer.parseInt(userTableId);
        }
        String authKey = UserSettings.getAuthKey();
        // A null or empty auth key is turned into the empty string before it is sent.
        if (TextUtils.isEmpty(authKey)) {
            authKey = "";
        }
        // The paper id argument is always the literal "yes".
        String paperId = "yes";
        model.loadThree(authKey,userId,paperId, new ResponseCallback<ThreeBean>() {
            @Override
            public void onSuccess(ThreeBean data) {
                view.hideLoading();
                // Code "001" shows data and "100" shows the error message. Any other code, null
                // included, shows the empty state.
                if ("001".equals(data.getMsgCode())) {
                    view.showThree(data);
                } else if ("100".equals(data.getMsgCode())) {
                    view.showError(data.getErrMsg());
                } else {
                    view.showNoData();
                }
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.showNoData();

            }
        });
    }
}
