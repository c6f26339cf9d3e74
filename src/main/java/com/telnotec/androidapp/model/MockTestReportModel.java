/*
 * Loads a MockTestReportResult by id for the stored user and delivers it on the main thread
 * through a CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.MockTestReportResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.utils.UserSettings;

import contract.MockTestReportContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MockTestReportModel implements MockTestReportContract.Api {
    @Override
    public void loadTestReport(int id, ResponseCallback<MockTestReportResult> callback) {
        // Integer.parseInt on the stored user id throws NumberFormatException synchronously if it
        // is null or non-numeric, so the callback is never called in that case.
        ApiClient.getInstance().getService()
                .getMockTestReport(id, Integer.parseInt(UserSettings.getUserTableId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
