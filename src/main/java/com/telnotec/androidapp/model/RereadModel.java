/*
 * Groups the reread-application requests: loading one record, uploading a picture, reading a
 * user's reread state, listing offered classes and submitting the application. Each method issues
 * one request on the shared ApiClient service on the io scheduler. The result reaches the caller's
 * callback on the Android main thread via CallbackSubscriber. The class has no fields, so the
 * calls share no state.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.ApplyRereadSubmitRequest;
import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.OfferedClassResult;
import com.telnotec.androidapp.been.RereadStateResult;
import com.telnotec.androidapp.been.UploadPictureDataResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.RereadContract;
import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RereadModel implements RereadContract.Api {


    @Override
    public void loadRereadInfo(int recordId, final ResponseCallback<BaseResultNew> callback) {
        ApiClient.getInstance().getService()
                .getReApplyReadById(recordId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    /**
     * The second argument to uploadPicture is the fixed value 1, not a parameter. file must
     * already be a built multipart part, because no encoding happens here.
     */
    @Override
    public void uploadRereadPicture(int userId, MultipartBody.Part file, final ResponseCallback<UploadPictureDataResult> callback) {
        ApiClient.getInstance().getService()
                .uploadPicture(userId, 1, file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void loadRereadState(int userId, final ResponseCallback<RereadStateResult> callback) {
        ApiClient.getInstance().getService()
                .getRereadState(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }

    /**
     * getOfferedClasses always receives the fixed value 3 alongside userId, and callers cannot
     * change it.
     */
    @Override
    public void loadOfferedClass(int userId, final ResponseCallback<OfferedClassResult> callback) {
        ApiClient.getInstance().getService()
                .getOfferedClasses(userId, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));

    }

    /**
     * The request object is sent as the caller built it, with no checks or added fields here.
     */
    @Override
    public void submitReread(ApplyRereadSubmitRequest request, final ResponseCallback<BaseResultNew> callback) {
        ApiClient.getInstance().getService()
                .submitReread(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }

}
