/*
 * Loads the agreement for a user and type through the shared ApiClient service, sending the auth
 * key read from UserSettings at call time. The request runs on a new thread, and
 * CallbackSubscriber delivers the result or error to the callback on the main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.MyAgreementResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.utils.UserSettings;
import contract.MyAgreementContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgreementModel implements MyAgreementContract.Api {
    @Override
    public void loadAgreement(int userId, int type, ResponseCallback<MyAgreementResult> callback) {
        ApiClient.getInstance().getService().getAgreement(userId, type,UserSettings.getAuthKey())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));

    }
}
