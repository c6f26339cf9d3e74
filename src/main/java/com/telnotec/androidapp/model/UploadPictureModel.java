/*
 * Uploads one image part with an edition type through the shared service and forwards the
 * UploadPictureDataResult to the callback.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.UploadPictureDataResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.PictureUploadContract;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadPictureModel implements PictureUploadContract.Api{
    @Override
    public void uploadPicture(int editionType, MultipartBody.Part imgFile, ResponseCallback<UploadPictureDataResult> callback) {
        // The second argument is always 0; the request runs on an IO thread and the result arrives
        // on the main thread.
        ApiClient.getInstance().getService().uploadPicture(editionType, 0, imgFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
