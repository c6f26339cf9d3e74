package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import contract.ThreeContract;

import rx.android.schedulers.AndroidSchedulers;

public class ThreeModel implements ThreeContract.Model {

    @Override
    public void loadThree(String userTableId, int pageIndex, String userAuthKey,
                          final ResponseCallback<ThreeBean> callback) {
        // All three values go to getWrongSpecialGroupLevel unchanged. pageIndex is an int, while the user id
        // and the auth key stay strings.
        ApiClient.getInstance().getService().getWrongSpecialGroupLevel(userTableId, pageIndex,userAuthKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<ThreeBean>(callback));
    }
}
