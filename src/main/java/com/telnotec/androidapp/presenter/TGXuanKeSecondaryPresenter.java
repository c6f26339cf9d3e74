/*
 * Loads an elective list for type, Id, ItemCensor and currentPosition through the presenter's own
 * model and gives the result to the view. The progress indicator is shown first and hidden in both
 * callbacks. On failure the message is dropped and showElectiveListData is not called.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.contract.TGXuanKeSecondaryContract;
import com.telnotec.androidapp.http.TGOnHttpCallBack;
import com.telnotec.androidapp.model.TGXuanKeSecondaryModel;

public class TGXuanKeSecondaryPresenter implements TGXuanKeSecondaryContract.IXuanKeSecondaryPresenter{
    TGXuanKeSecondaryContract.IXuanKeSecondaryView view;
    TGXuanKeSecondaryContract.IXuanKeSecondaryModel model = new TGXuanKeSecondaryModel();

    public TGXuanKeSecondaryPresenter(TGXuanKeSecondaryContract.IXuanKeSecondaryView view) {
        this.view = view;
    }

    @Override
    public void getElectiveListData(int type, int Id, int ItemCensor, int currentPosition) {
        view.showProgress();
        // currentPosition is passed to the model unchanged, together with the other three
        // arguments.
        model.getElectiveListData(type, Id, ItemCensor, currentPosition, new TGOnHttpCallBack<ElectiveListResult>() {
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
