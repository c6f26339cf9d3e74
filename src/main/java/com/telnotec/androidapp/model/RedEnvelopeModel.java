package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.RedEnvelopesBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.RedEnvelopesContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedEnvelopeModel implements RedEnvelopesContract.Api {

    /**
     * All four values go to the service unchanged. This method does no range checks, so
     * callers supply valid page and size values.
     */
    @Override
    public void loadRedEnvelopes(int type, int userId, int pageIndex, int pageSize,
                                 ResponseCallback<RedEnvelopesBean> callback) {

        ApiClient.getInstance().getService().getRedPacketList(type, userId, pageIndex, pageSize)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }
}
