/*
 * Loads a user's notes for one exam and class type through the shared ApiClient service. The
 * request runs on a new thread, and CallbackSubscriber hands the result to the callback on the
 * main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.NotesBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import contract.NotesContract;

import rx.android.schedulers.AndroidSchedulers;

public class NotesModel implements NotesContract.Model {

    @Override
    public void loadNotes(int userId, int examId, int classTypeId, final ResponseCallback<NotesBean> callback) {
        // userId, examId and classTypeId are sent unchanged. No signature is built here.
        ApiClient.getInstance().getService().getNotes(userId, examId, classTypeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<NotesBean>(callback));
    }
}
