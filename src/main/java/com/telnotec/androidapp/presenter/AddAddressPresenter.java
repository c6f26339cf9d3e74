package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.AddAddressRequest;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.AddressModelImpl;

import contract.AddAddressContract;

/**
 * Saves a new or edited delivery address.
 */
public class AddAddressPresenter implements AddAddressContract.Presenter {

    private AddAddressContract.View view;
    private AddAddressContract.Api model;

    public AddAddressPresenter(AddAddressContract.View view) {
        this.view = view;
        this.model = new AddressModelImpl();
    }

    @Override
    public void onAddressChanged(AddAddressRequest request) {
        view.showLoading();
        model.submitAddress(request, new ResponseCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                view.hideLoading();
                // "100" (signed in elsewhere) shows the login dialog; only "001" counts as saved,
                // and any other reply leaves the form open as it was.
                if (result.getMsgCode() != null && result.getMsgCode().equals("100")) {
                    view.showMessage(result.getErrMsg());
                } else if ("001".equals(result.getMsgCode())) {
                    view.showAddressSaved();
                }
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
            }
        });
    }
}
