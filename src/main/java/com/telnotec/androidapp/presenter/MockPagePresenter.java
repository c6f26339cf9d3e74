package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.MockPageResult;
import com.telnotec.androidapp.been.MockSingUpResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.MockExamModel;
import com.telnotec.androidapp.utils.UserSettings;

import contract.MockPageContract;

/**
 * Presenter for the user's own mock exam list and the sign-up from a row of it.
 */
public class MockPagePresenter implements MockPageContract.Presenter {

    private MockPageContract.View view;
    private MockPageContract.Api model;

    public MockPagePresenter(MockPageContract.View view) {
        this.view = view;
        this.model = new MockExamModel();
    }

    @Override
    public void onMockOpen() {
        view.showLoading();
        model.loadMockPage(new ResponseCallback<MockPageResult>() {
            @Override
            public void onSuccess(MockPageResult result) {
                view.hideLoading();
                if (result == null) {
                    view.showMockEmpty();
                    return;
                }
                // showMessage on this screen logs the user out, so only code "100" (signed in
                // elsewhere) goes there.
                if ("100".equals(result.getMsgCode())) {
                    view.showMessage(result.getErrMsg());
                    return;
                }
                view.showMockPage(result);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showMockEmpty();
            }
        });
    }

    /**
     * Signs the user up for the paper with the stored user id, nickname and auth key, the fields
     * the sign-up operation reads. position goes back to the view with the result.
     */
    @Override
    public void onMockChanged(int paperId, final int position) {
        String userIdS = UserSettings.getUserTableId();
        int userId = 0;
        if (userIdS != null && !TextUtils.isEmpty(userIdS)) {
            userId = Integer.parseInt(userIdS);
        }
        view.showLoading();
        model.submitMockSignUp(paperId, userId, UserSettings.getNickName(), UserSettings.getAuthKey(), new ResponseCallback<MockSingUpResult>() {
            @Override
            public void onSuccess(MockSingUpResult result) {
                view.hideLoading();
                if (result != null && "001".equals(result.getMsgCode())) {
                    view.showMockSignUp(result, position);
                } else if (result != null && "100".equals(result.getMsgCode())) {
                    view.showMessage(result.getErrMsg());
                }
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
            }
        });
    }
}
