/*
 * Submits a problem report and uploads images through UploadModel. Both methods show loading and
 * hide it in either callback, so the indicator closes whatever the outcome. Successful responses
 * go to the view unchanged. Failures replace the model's error string with a fixed message for
 * each operation.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.SumbmitProblemRequest;
import com.telnotec.androidapp.been.SumbmitProblemResult;
import com.telnotec.androidapp.been.UploadFilesBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.UploadModel;

import java.util.List;

import okhttp3.MultipartBody;

import contract.SubmitProblemContract;

public class ProblemPresenter implements SubmitProblemContract.Presenter {

    private SubmitProblemContract.View view;
    private SubmitProblemContract.Model model;

    public ProblemPresenter(SubmitProblemContract.View view) {
        this.view = view;
        model = new UploadModel();
    }

    @Override
    public void requestSubmitProblem(SumbmitProblemRequest bean) {

        view.showLoading();
        // The request bean is passed to submitProblem as the caller built it; no field is checked
        // here.
        model.submitProblem(bean, new ResponseCallback<SumbmitProblemResult>() {
            @Override
            public void onSuccess(SumbmitProblemResult success) {
                view.hideLoading();
                view.showSubmitResult(success);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                // The model's error text is dropped, and a fixed submit-failure message is shown
                // instead.
                view.onError("提交失败");
            }
        });

    }

    @Override
    public void requestUpload(List<MultipartBody.Part> images) {
        view.showLoading();
        // The images are multipart parts already built by the caller and go to uploadFiles
        // unchanged.
        model.uploadFiles(images, new ResponseCallback<UploadFilesBean>() {
            @Override
            public void onSuccess(UploadFilesBean success) {
                view.hideLoading();
                view.showUploadResult(success);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                // As with submission, a fixed image-upload failure message replaces the model's
                // error.
                view.onError("图片上传失败");
            }
        });

    }
}
