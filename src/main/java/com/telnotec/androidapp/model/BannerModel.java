/*
 * Fetches banner and live-now data through the shared ApiClient service and hands each result to a
 * ResponseCallback via CallbackSubscriber. Each of the three methods subscribes on a new thread
 * and observes on the Android main thread, so the callbacks run on the UI thread. None of them
 * builds or signs parameters here.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.AppBannerDataResult;
import com.telnotec.androidapp.been.AppBannerResult;
import com.telnotec.androidapp.been.LiveNowResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import contract.BannerContract;

import rx.android.schedulers.AndroidSchedulers;

public class BannerModel implements BannerContract.Model {


    @Override
    public void loadLiveNow(int userId, final ResponseCallback<LiveNowResult> callback) {
        ApiClient.getInstance().getService().getLiveNow(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<LiveNowResult>(callback));
    }

    @Override
    public void loadBannerByType(String type, final ResponseCallback<AppBannerDataResult> callback) {
        // The first two arguments are fixed at 3 and 0 for every call. Only the banner type
        // varies, so callers cannot choose the other two.
        ApiClient.getInstance().getService().getAppBannerData(3, 0, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void loadBannerResult(final ResponseCallback<AppBannerResult> callback) {
        ApiClient.getInstance().getService().getAppBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
