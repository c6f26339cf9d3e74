/*
 * Runs five separate requests through one RereadModel, and each follows the same shape:
 * showLoading, then the model call, then hideLoading and one view method. That method gets the
 * reply, or showMessage gets the error text. The presenter keeps no state beyond the view and the
 * model, so it requires no order between the calls. Each reply type has its own show method, so
 * the screen can tell the replies apart even where two share BaseResultNew.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.ApplyRereadSubmitRequest;
import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.OfferedClassResult;
import com.telnotec.androidapp.been.RereadStateResult;
import com.telnotec.androidapp.been.UploadPictureDataResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.RereadModel;

import contract.RereadContract;
import okhttp3.MultipartBody;

/**
 * Presenter for the re-read application: its state, the courses that may be re-read, the
 * exam-result picture upload and the submission. The screen checks every reply code itself.
 */
public class RereadPresenter implements RereadContract.Presenter {

    private RereadContract.View view;
    private RereadContract.Api model;

    public RereadPresenter(RereadContract.View view) {
        this.view = view;
        this.model = new RereadModel();
    }

    @Override
    public void onRereadSelected(int recordId) {
        view.showLoading();
        // Fetches the information of one re-read record by its id. The reply goes to showResult,
        // which is separate from showSubmitResult even though both get a BaseResultNew.
        model.loadRereadInfo(recordId, new ResponseCallback<BaseResultNew>() {
            @Override
            public void onSuccess(BaseResultNew result) {
                view.hideLoading();
                view.showResult(result);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }

    @Override
    public void onPictureSelected(int userId, MultipartBody.Part picture) {
        view.showLoading();
        // The caller builds the multipart part. It is sent with the user id as given, and the
        // reply type is separate from the other requests' types.
        model.uploadRereadPicture(userId, picture, new ResponseCallback<UploadPictureDataResult>() {
            @Override
            public void onSuccess(UploadPictureDataResult result) {
                view.hideLoading();
                view.showUploadResult(result);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }

    /**
     * Loads the courses the user may apply to re-read.
     */
    @Override
    public void onRereadCancel(int userId) {
        view.showLoading();
        // The user id is the only input. The courses reply goes to showOfferedClass for the screen
        // to list.
        model.loadOfferedClass(userId, new ResponseCallback<OfferedClassResult>() {
            @Override
            public void onSuccess(OfferedClassResult result) {
                view.hideLoading();
                view.showOfferedClass(result);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }

    @Override
    public void onRereadSubmit(ApplyRereadSubmitRequest request) {
        view.showLoading();
        // The screen fills the whole submission request. The presenter adds nothing to it and only
        // forwards the reply to showSubmitResult.
        model.submitReread(request, new ResponseCallback<BaseResultNew>() {
            @Override
            public void onSuccess(BaseResultNew result) {
                view.hideLoading();
                view.showSubmitResult(result);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }

    /**
     * Loads the user's re-read state, which decides what the screen offers next.
     */
    @Override
    public void onRereadChanged(int userId) {
        view.showLoading();
        // The reply goes to showRereadState unchecked, so the screen must read its code itself.
        model.loadRereadState(userId, new ResponseCallback<RereadStateResult>() {
            @Override
            public void onSuccess(RereadStateResult result) {
                view.hideLoading();
                view.showRereadState(result);
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showMessage(error);
            }
        });
    }
}
