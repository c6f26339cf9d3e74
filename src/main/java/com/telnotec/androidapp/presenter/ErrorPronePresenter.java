/*
 * Loads an exam list for the signed-in user through ExamListModel and routes the reply to one of
 * four view methods by its message code. The auth key and user table id are read from UserSettings
 * on each request, so every call uses the login state current at that moment. Every path hides
 * loading before it shows anything.
 */
package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ExamListModel;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import contract.TiKuExamContract;

public class ErrorPronePresenter implements TiKuExamContract.Presenter {
    private static final String TAG = "ErrorPronePresenter";
    private TiKuExamContract.Model model;
    private TiKuExamContract.View view;

    public ErrorPronePresenter(TiKuExamContract.View view) {
        this.view = view;
        model = new ExamListModel();
    }

    @Override
    public void requestExamList() {
        view.showLoading();
        String authKey = UserSettings.getAuthKey();
        String userTableId = UserSettings.getUserTableId();
        // A null or empty user table id leaves userId at 0, and a non-empty one must parse as a
        // decimal int.
        int userId = 0;
        if (userTableId != null && !TextUtils.isEmpty(userTableId)) {
            userId = Integer.parseInt(userTableId);
        }
        model.loadExam(authKey, userId, new ResponseCallback<TiKuKaoShiBean>() {
            @Override
            public void onSuccess(TiKuKaoShiBean data) {
                view.hideLoading();
                // Codes are compared with the constant first, so a null code falls through to the
                // final else and showError. For example, "009" shows the empty state and "100"
                // passes the server text to showMessage.
                if ("001".equals(data.getMsgCode())) {
                    LogUtils.logInfo(TAG, "获取每日易错题目成功");
                    view.showExam(data);
                } else if ("009".equals(data.getMsgCode())) {
                    LogUtils.logInfo(TAG, "获取每日易错题目用户不是VIP用户");
                    view.showNoData();
                } else if ("100".equals(data.getMsgCode())) {
                    LogUtils.logInfo(TAG, "获取每日易错题目被踢");
                    view.showMessage(data.getMsgContent());
                } else {
                    LogUtils.logInfo(TAG, "获取每日易错题目失败");
                    view.showError(data.getMsgContent());
                }

            }

            @Override
            public void onError(String msg) {
                // Transport errors log the message, hide loading and use showError, the same
                // method used for an unknown code.
                LogUtils.logInfo(TAG, "获取每日易错题目失败：" + msg);
                view.hideLoading();
                view.showError(msg);
            }
        });
    }
}
