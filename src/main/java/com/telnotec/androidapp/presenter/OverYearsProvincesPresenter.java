/*
 * Loads a province list through ProvinceModel, showing loading during the call. The final model
 * field is fixed at construction and cannot be swapped.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.OverYearsProvincesBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ProvinceModel;

import contract.OverYearsProvincesContract;

public class OverYearsProvincesPresenter implements OverYearsProvincesContract.Presenter {

    private OverYearsProvincesContract.View view;
    private final OverYearsProvincesContract.Model model;

    public OverYearsProvincesPresenter(OverYearsProvincesContract.View view) {
        this.view = view;
        model = new ProvinceModel();
    }

    @Override
    public void requestProvinces() {
        view.showLoading();
        model.loadProvinces(new ResponseCallback<OverYearsProvincesBean>() {
            @Override
            public void onSuccess(OverYearsProvincesBean data) {
                view.hideLoading();
                // Only "001" shows the provinces. Any other code, null included, shows the empty
                // state instead of an error.
                if ("001".equals(data.getMsgCode())) {
                    view.showProvinces(data);
                } else {
                    view.showNoData();
                }
            }

            @Override
            public void onError(String msg) {
                // A transport error hides loading without calling showNoData.
                view.hideLoading();
            }
        });
    }
}
