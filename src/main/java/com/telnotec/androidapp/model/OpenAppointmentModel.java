package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.OpenAppointmentBean;
import com.telnotec.androidapp.been.TGOpenRequest;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import contract.OpenAppointmentContract;

import rx.android.schedulers.AndroidSchedulers;

public class OpenAppointmentModel implements OpenAppointmentContract.Model {

    @Override
    public void loadAppointment(String userTableId, int classId, String authKey, final ResponseCallback<OpenAppointmentBean> callback) {
        // The three values are wrapped in a TGOpenRequest object instead of signed params. That
        // object is the only argument passed to submitAppointment.
        TGOpenRequest request = new TGOpenRequest(userTableId, classId, authKey);
        ApiClient.getInstance().getService().submitAppointment(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<OpenAppointmentBean>(callback));
    }
}
