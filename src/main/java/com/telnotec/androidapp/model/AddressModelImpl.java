/*
 * Submits an address request through the shared ApiClient service and passes the result to the
 * caller's callback, wrapped in a CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.AddAddressRequest;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.AddAddressContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressModelImpl implements AddAddressContract.Api {

    @Override
    public void submitAddress(AddAddressRequest bean, ResponseCallback<BaseResult> callback) {
        // The call subscribes on the I/O scheduler and delivers on the Android main thread; where
        // subscribeOn sits in the chain does not change that.
        ApiClient.getInstance().getService().submitAddress(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
