/*
 * Loads the province ordering data from the shared ApiClient service with no parameters. The
 * request runs on a new thread, and CallbackSubscriber passes the OverYearsProvincesBean to the
 * callback on the main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.OverYearsProvincesBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import contract.OverYearsProvincesContract;

import rx.android.schedulers.AndroidSchedulers;

public class ProvinceModel implements OverYearsProvincesContract.Model {

    @Override
    public void loadProvinces(final ResponseCallback<OverYearsProvincesBean> callback) {
        ApiClient.getInstance().getService().getProvinceSort()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
