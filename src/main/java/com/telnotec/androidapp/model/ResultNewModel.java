/*
 * Passes moNiKaoShiId to getReApplyReadById on the shared service and forwards the BaseResultNew
 * outcome to the callback, with the request on an IO thread and delivery on the main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.ResultNewContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResultNewModel implements ResultNewContract.Api {
    @Override
    public void loadResult(int moNiKaoShiId, ResponseCallback<BaseResultNew> callback) {
        ApiClient.getInstance().getService().getReApplyReadById(moNiKaoShiId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
