/*
 * Wraps four address operations on the shared ApiClient service: delete, set default, save and
 * load. Each method passes its arguments to one service call, runs the request on the io
 * scheduler, and hands the result on the Android main thread to a CallbackSubscriber built around
 * the caller's callback. The class has no fields, so no state is kept between calls.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.AddressBean;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.ReceiverAddressBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.AddressContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressModel implements AddressContract.Model {

    @Override
    public void deleteAddress(int id, ResponseCallback<BaseResult> callback) {
        // Deletion goes through the service's getReceiverAddressById with only the id. subscribeOn
        // still decides where the request starts, even though it follows observeOn in the chain.
        ApiClient.getInstance().getService().getReceiverAddressById(id)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void setDefaultAddress(int id, int optType, ResponseCallback<BaseResult> callback) {
        // optType is passed through unchanged next to the id; this method gives it no meaning of
        // its own.
        ApiClient.getInstance().getService().getReceiverAddress(id, optType)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void saveAddress(int optType, String data, ResponseCallback<ReceiverAddressBean> callback) {
        ApiClient.getInstance().getService().getReceiverCityData(optType, data)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void loadAddress(ResponseCallback<AddressBean> callback) {
        ApiClient.getInstance().getService().getCityData()
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }
}
