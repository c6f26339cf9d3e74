/*
 * Uploads one picture part for a user and reports the outcome to the view, without a loading
 * indicator. A transport error goes to showError, and a reply is split on its message code.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.UploadPictureDataResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.UploadPictureModel;

import contract.PictureUploadContract;

public class UploadPicturePresenter implements PictureUploadContract.Presenter {
    PictureUploadContract.Api model ;
    PictureUploadContract.View view;

    public UploadPicturePresenter(PictureUploadContract.View view) {
        model = new UploadPictureModel();
        this.view = view;
    }

    @Override
    public void uploadPicture(int userId, okhttp3.MultipartBody.Part body) {

        model.uploadPicture(userId, body, new ResponseCallback<UploadPictureDataResult>() {
            @Override
            public void onError(String error) {
                view.showError(error);
            }

            @Override
            public void onSuccess(UploadPictureDataResult result) {
                // Because of the null check, a missing code falls through to showUploadResult.
                // Only an exact "100" becomes a warning built from getErrMsg; every other code,
                // "001" or not, hands the whole result to showUploadResult.
                if (result.getMsgCode() != null && result.getMsgCode().equals("100")) {
                    view.showWarning(result.getErrMsg());
                } else {
                    view.showUploadResult(result);
                    //展示结果
                }
            }
        });
    }
}
