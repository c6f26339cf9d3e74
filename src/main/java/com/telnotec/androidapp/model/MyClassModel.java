package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.MyClassResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.MyClassContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyClassModel implements MyClassContract.Api{


    /**
     * Loads one page of the user's classes. Only userId, userAuthKey and pageIndex come from the
     * caller; the other two arguments are fixed.
     */
    @Override
    public void loadMyClass(int userId, String userAuthKey, int pageIndex, final ResponseCallback<MyClassResult> callback) {
        ApiClient.getInstance().getService()
                .getMyLiveClassList(userId, userAuthKey, 20, pageIndex, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
