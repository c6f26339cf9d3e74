/*
 * Submits a mock exam sign-up and loads the mock exam page through the shared ApiClient service.
 * Both calls subscribe on a new thread, observe on the main thread, and pass results to the
 * caller's ResponseCallback through CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.MockPageResult;
import com.telnotec.androidapp.been.MockSingUpResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.utils.UserSettings;
import contract.MockPageContract;

import rx.android.schedulers.AndroidSchedulers;

public class MockExamModel implements MockPageContract.Api {

    @Override
    public void submitMockSignUp(int paperId,
                                 int userId,
                                 String nickName,
                                 String userAuthKey,
                                 final ResponseCallback<MockSingUpResult> callback) {
        // The four sign-up values go to getMockSignUp unchanged. No signature is built here.
        ApiClient.getInstance().getService().getMockSignUp(paperId,userId,nickName,userAuthKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void loadMockPage(final ResponseCallback<MockPageResult> callback) {
        // The user table id is stored as a string and parsed here. A null or non-numeric value
        // makes Integer.parseInt throw before any request is made, so the callback is never
        // called.
        ApiClient.getInstance().getService().getMockPage
        (Integer.parseInt(UserSettings.getUserTableId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
