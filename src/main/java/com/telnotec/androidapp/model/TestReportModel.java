/*
 * Fetches test reports through the shared ApiClient service. Each method reads the user table id
 * and auth key from UserSettings. The id becomes an int, 0 when absent, and a missing key becomes
 * an empty string; both are sent with the caller's id. Requests run on the io scheduler, and
 * results reach the callback on the main thread via CallbackSubscriber. loadTestReportScore and
 * loadTestReportAnalysis issue the same getTestReport request as loadTestReport.
 */
package com.telnotec.androidapp.model;

import android.text.TextUtils;

import com.telnotec.androidapp.been.TestReportBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.utils.UserSettings;

import contract.TestReportContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 考试报告核心能力实现,处理API调用逻辑
 */
public class TestReportModel implements TestReportContract.Model {

    /**
     * A stored id such as "123" is sent as the int 123. An id that is not a decimal integer makes
     * Integer.parseInt throw NumberFormatException before the request starts.
     */
    @Override
    public void loadTestReport(String reportID, final ResponseCallback<TestReportBean> callback) {

        String userID = UserSettings.getUserTableId();
        int id = 0;
        // A null or empty id leaves id at 0, so the request still goes out with user id 0 instead
        // of being skipped.
        if (userID != null && !TextUtils.isEmpty(userID)) {
            id = Integer.parseInt(userID);
        }
        String UserAuthKey = UserSettings.getAuthKey();
        // The auth key is never sent as null, because missing values become "".
        if (UserAuthKey == null || TextUtils.isEmpty(UserAuthKey)) {
            UserAuthKey = "";
        }
        ApiClient.getInstance().getService()
                .getTestReport(UserAuthKey, id, reportID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }


    /**
     * Uses the same user id and auth key handling as loadTestReport. recordId goes to
     * getSpecialReport in the report position.
     */
    @Override
    public void loadTestReportDetail(String recordId, final ResponseCallback<TestReportBean> callback) {
        String userID = UserSettings.getUserTableId();
        int id = 0;
        if (userID != null && !TextUtils.isEmpty(userID)) {
            id = Integer.parseInt(userID);
        }

        String UserAuthKey = UserSettings.getAuthKey();
        if (UserAuthKey == null || TextUtils.isEmpty(UserAuthKey)) {
            UserAuthKey = "";
        }

        ApiClient.getInstance().getService()
                .getSpecialReport(UserAuthKey, id, recordId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    /**
     * Matches loadTestReport in every step, with the record id in the report id's place in
     * getTestReport, so both return a TestReportBean from the same request.
     */
    @Override
    public void loadTestReportScore(String recordId, final ResponseCallback<TestReportBean> callback) {

        String userID = UserSettings.getUserTableId();
        int id = 0;
        if (userID != null && !TextUtils.isEmpty(userID)) {
            id = Integer.parseInt(userID);
        }

        String UserAuthKey = UserSettings.getAuthKey();
        if (UserAuthKey == null || TextUtils.isEmpty(UserAuthKey)) {
            UserAuthKey = "";
        }

        ApiClient.getInstance().getService()
                .getTestReport(UserAuthKey, id, recordId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    /**
     * Also makes the same getTestReport call as loadTestReport and loadTestReportScore. Any
     * handling that differs for score or analysis has to happen in the caller.
     */
    @Override
    public void loadTestReportAnalysis(String recordId, final ResponseCallback<TestReportBean> callback) {

        String userID = UserSettings.getUserTableId();
        int id = 0;
        if (userID != null && !TextUtils.isEmpty(userID)) {
            id = Integer.parseInt(userID);
        }

        String UserAuthKey = UserSettings.getAuthKey();
        if (UserAuthKey == null || TextUtils.isEmpty(UserAuthKey)) {
            UserAuthKey = "";
        }

        ApiClient.getInstance().getService()
                .getTestReport(UserAuthKey, id, recordId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }

}
