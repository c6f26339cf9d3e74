/*
 * Loads one page of a ranking list for the stored user through the shared service and forwards it
 * to the callback.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.MockRankingListResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.utils.UserSettings;

import contract.MockRankingContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MockRankingModel implements MockRankingContract.Api {
    @Override
    public void loadRanking(int examId, int index, ResponseCallback<MockRankingListResult> callback) {
        // Integer.valueOf parses the user id from UserSettings and throws NumberFormatException on
        // the calling thread if it is null or not numeric. Pages are always requested 20 entries
        // at a time.
        ApiClient.getInstance().getService().getMockRankingList(examId, Integer.valueOf(UserSettings.getUserTableId()), index, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
