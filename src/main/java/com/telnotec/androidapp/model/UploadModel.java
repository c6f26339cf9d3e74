/*
 * Uploads multipart file parts and submits a problem request through the shared ApiClient service.
 * Each call runs on io, and the result goes to a CallbackSubscriber on the main thread.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.SumbmitProblemRequest;
import com.telnotec.androidapp.been.SumbmitProblemResult;
import com.telnotec.androidapp.been.UploadFilesBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import java.util.List;

import contract.SubmitProblemContract;
import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadModel implements SubmitProblemContract.Model {
    @Override
    public void uploadFiles(List<MultipartBody.Part> filesList, ResponseCallback<UploadFilesBean> callback) {
        // The parts list goes to the service unchanged, and an UploadFilesBean describes the
        // outcome.
        ApiClient.getInstance().getService().uploadFiles(filesList)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<UploadFilesBean>(callback));
    }

    @Override
    public void submitProblem(SumbmitProblemRequest request, ResponseCallback<SumbmitProblemResult> callback) {
        // The request object is sent as the caller built it and is answered with a
        // SumbmitProblemResult.
        ApiClient.getInstance().getService().submitProblem(request)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }
}
