/*
 * Sends one picture part to the upload model and routes the model's asynchronous reply to the
 * view. A successful reply whose message code is "100" goes to the view's exitLogin with its error
 * message. Any other successful reply, including one with a null code, goes to
 * showUploadPictureData, and a failure message goes to showInfo.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.UploadPictureDataResult;
import com.telnotec.androidapp.contract.TGUploadPictureContract;
import com.telnotec.androidapp.http.TGOnHttpCallBack;
import com.telnotec.androidapp.model.TGUploadPictureModel;

import okhttp3.MultipartBody;

public class TGUploadPicturePresenter implements TGUploadPictureContract.IUploadPicturePresenter {
    TGUploadPictureContract.IUploadPictureView UploadPictureView;
    /**
     * Created along with the presenter, so each presenter instance has its own model.
     */
    TGUploadPictureContract.IUploadPictureModel UploadPictureModel = new TGUploadPictureModel();

    public TGUploadPicturePresenter(TGUploadPictureContract.IUploadPictureView UploadPictureView) {
        this.UploadPictureView = UploadPictureView;
    }

    @Override
    public void getUploadPicture(int userType, MultipartBody.Part description) {
        UploadPictureModel.getUploadPicture(userType, description, new TGOnHttpCallBack<UploadPictureDataResult>() {
            @Override
            public void onSuccessful(UploadPictureDataResult data) {
                if (data.getMsgCode() != null&&data.getMsgCode().equals("100")){
                    UploadPictureView.exitLogin(data.getErrMsg());
                }else {
                    UploadPictureView.showUploadPictureData(data);
                }

            }

            @Override
            public void onFaild(String message) {
                UploadPictureView.showInfo(message);
            }
        });
    }
}
