/*
 * Loads a MockReportResult for an exam and the stored user and hands it to the callback.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.MockReportResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.utils.UserSettings;

import contract.MockReportContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MockReportModel implements MockReportContract.Api {
    @Override
    public void loadReport(int examId, ResponseCallback<MockReportResult> callback) {
        // Integer.valueOf throws NumberFormatException before the request if the stored user id is
        // null or not numeric. The third argument is fixed at 1 for every call.
        ApiClient.getInstance().getService()
                .getMockReport(examId, Integer.valueOf(UserSettings.getUserTableId()), 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
