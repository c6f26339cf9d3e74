/*
 * Loads an elective list for the given type, Id and ItemCensor through the presenter's own model
 * and hands the result to the view. The progress indicator is shown before the request and hidden
 * in both callbacks. A failure passes nothing else to the view, so whatever list it already shows
 * stays as it is.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.contract.TGXuanKeFragmentContract;
import com.telnotec.androidapp.http.TGOnHttpCallBack;
import com.telnotec.androidapp.model.TGXuanKeFragmentModel;

public class TGXuanKeFragmentPresenter implements TGXuanKeFragmentContract.IXuanKeFragmentPresenter{
    TGXuanKeFragmentContract.IXuanKeFragmentView view;
    TGXuanKeFragmentContract.IXuanKeFragmentModel model = new TGXuanKeFragmentModel();

    public TGXuanKeFragmentPresenter(TGXuanKeFragmentContract.IXuanKeFragmentView view) {
        this.view = view;
    }

    @Override
    public void getElectiveListData(int type, int Id, int ItemCensor) {
        view.showProgress();
        model.getElectiveListData(type, Id, ItemCensor, new TGOnHttpCallBack<ElectiveListResult>() {
            @Override
            public void onSuccessful(ElectiveListResult data) {
                view.hideProgress();
                view.showElectiveListData(data);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });
    }
}
