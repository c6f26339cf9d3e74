/*
 * Submits feedback and loads probe data through FeedbackModel, handing each response to the view
 * held since construction. The submit, multiple-result and probe-config calls forward their
 * responses unchanged, leaving any status check to the view. Submission passes content, strain_id,
 * minigift_id and id_token to the model in that order.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.LeyuProbeConfig;
import com.telnotec.androidapp.been.MultipleRequest;
import com.telnotec.androidapp.been.MultipleResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.FeedbackModel;

import contract.MultipleContract;

public class ProbePresenter implements MultipleContract.Presenter {

    MultipleContract.View view ;
    MultipleContract.Model model;

    public ProbePresenter(MultipleContract.View view) {
        this.view = view;
        model= new FeedbackModel();
    }

    @Override
    public void requestSubmit(String content, int strain_id, int minigift_id, String id_token) {

        // The four arguments reach submitMultiple unchanged and in the same order; on success the
        // BaseResult goes to showSubmitResult.
        model.submitMultiple(content, strain_id, minigift_id, id_token, new ResponseCallback<BaseResult>() {

            @Override
            public void onSuccess(BaseResult resp) {

                view.showSubmitResult(resp);

            }

            @Override
            public void onError(String error) {

                // A failed submission calls hideLoading, and the error string is not passed to the
                // view.
                view.hideLoading();

            }

        });


    }

    @Override
    public void requestMultipleResult() {

        // This request takes no arguments; the result goes to showMultipleResult as returned.
        model.loadMultipleResult(new ResponseCallback<MultipleResult>() {
            @Override
            public void onSuccess(MultipleResult resp) {

                view.showMultipleResult(resp);

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    @Override
    public void requestProbeConfig() {

        // The probe config is forwarded to showProbeConfig; a failed call gives the view nothing.
        model.loadProbeConfig(new ResponseCallback<LeyuProbeConfig>() {
            @Override
            public void onSuccess(LeyuProbeConfig resp) {

                view.showProbeConfig(resp);

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    @Override
    public void requestMultiple(MultipleRequest multipleRequest) {

        // The whole MultipleRequest object goes to the model as built by the caller.
        model.submitMultipleRequest(multipleRequest, new ResponseCallback<BaseResultNew>() {
            @Override
            public void onSuccess(BaseResultNew resp) {



            }

            @Override
            public void onError(String error) {

            }
        });

    }

}
