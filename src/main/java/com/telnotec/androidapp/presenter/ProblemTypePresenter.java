/*
 * Loads the list of problem types through ProblemTypeModel and passes it to the view, with
 * showLoading before the request and hideLoading in both callbacks.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.ProblemTypeBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ProblemTypeModel;

import contract.ProblemTypeContract;

public class ProblemTypePresenter implements ProblemTypeContract.Presenter {
    private ProblemTypeContract.View view;
    private ProblemTypeContract.Api model;
    public ProblemTypePresenter(ProblemTypeContract.View view){
          this.view=view;
         this.model=new ProblemTypeModel();
    }
    /**
     * The result goes to showProblemTypes as received, with no msgCode check; a transport error
     * goes to view.onError with the callback's own message.
     */
    @Override
    public void loadProblemTypes() {
          view.showLoading();
          model.loadProblemTypes(new ResponseCallback<ProblemTypeBean>() {
              @Override
              public void onError(String error) {
               view.hideLoading();
               view.onError(error);
              }

              @Override
              public void onSuccess(ProblemTypeBean result) {
               view.hideLoading();
               view.showProblemTypes(result);
              }
          });
    }
}
