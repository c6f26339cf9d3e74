/*
 * Loads TgConfigBean for TgConfigContract.Model through a parameterless getConfig call on the
 * ApiClient service. The call runs on a new thread, and the result is delivered to the
 * ResponseCallback on the main thread via CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.TgConfigBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.TgConfigContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TgConfigModel implements TgConfigContract.Model{
    @Override
    public void loadTgConfig(ResponseCallback<TgConfigBean> callback) {
        ApiClient.getInstance().getService()
                .getConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
