package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.NotesBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import contract.NotesContract;

import rx.android.schedulers.AndroidSchedulers;

public class NotesModel implements NotesContract.Model {

    @Override
    public void loadNotes(int examId, int classId, int pageIndex, final ResponseCallback<NotesBean> callback) {
        // examId, classId and pageIndex are sent unchanged. No signature is built here.
        ApiClient.getInstance().getService().getNotes(examId, classId, pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<NotesBean>(callback));
    }
}
