/*
 * Reads and claims recommended gifts through the shared ApiClient service. Each call runs on io
 * and reports through a CallbackSubscriber on the main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.RecommendGiftResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.GiftContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendGiftModel implements GiftContract.Model {
    @Override
    public void loadRecommendGift(int deviceType, ResponseCallback<RecommendGiftResult> callback) {
        // The gift data comes from the service's getRedPacketCount, keyed only by the caller's
        // deviceType.
        ApiClient.getInstance().getService().getRedPacketCount(deviceType)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void submitGift(int presentId, ResponseCallback<BaseResultNew> callback) {
        // Claiming sends presentId to addRedPacket and yields a BaseResultNew.
        ApiClient.getInstance().getService().addRedPacket(presentId)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }
}
