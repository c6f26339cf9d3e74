/*
 * Bridges an address screen to AddressModel. Each request method passes an anonymous
 * ResponseCallback to the model and, when the response arrives, forwards the result to the view
 * held since construction. Only the save call shows and hides a loading indicator, and only the
 * address load checks a message code before showing anything. The view and model fields are set
 * once in the constructor, so the request methods may be called in any order after that.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.AddressBean;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.ReceiverAddressBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.AddressModel;

import java.util.List;

import contract.AddressContract;

public class AddressPresenter implements AddressContract.Presenter {

    private AddressContract.View view;
    private AddressContract.Model model;

    /**
     * The model is created here rather than supplied, so each presenter instance owns its own
     * AddressModel.
     */
    public AddressPresenter(AddressContract.View view) {
        this.view = view;
        model = new AddressModel();
    }

    public void setDefaultAddress(int userId, int addressId) {
        // The BaseResult goes to showResult without any check of its code, so the view must judge
        // success itself.
        model.setDefaultAddress(userId, addressId, new ResponseCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                view.showResult(baseResult);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private List<ReceiverAddressBean.InfoBean> addressInfoList;

    @Override
    public void requestAddress() {
        model.loadAddress(new ResponseCallback<AddressBean>() {
            @Override
            public void onSuccess(AddressBean success) {
                // Putting the constant first in "001".equals(...) means a null message code skips
                // showAddress instead of throwing; any code other than "001" also shows nothing.
                if (success != null && "001".equals(success.getMsgCode())) {
                    view.showAddress(success);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void requestSaveAddress(int userId, String badyParams) {
        // hideLoading is called in both callbacks below, so the indicator closes on either
        // outcome.
        view.showLoading();
        model.saveAddress(userId, badyParams, new ResponseCallback<ReceiverAddressBean>() {
            @Override
            public void onSuccess(ReceiverAddressBean success) {
                view.hideLoading();

                // A message code of "100" sends only the error message text to showMessage; every
                // other code, including null, is treated as carrying an address list.
                if (success.getMsgCode() != null && success.getMsgCode().equals("100")) {

                    view.showMessage(success.getErrMsg());

                } else {

                    // The list is handed over as returned, with no null or empty check.
                    List<ReceiverAddressBean.InfoBean> addressList =success.getInfo();

                    view.showAddressList(addressList);

                }

            }

            @Override
            public void onError(String error) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void requestDeleteAddress(int userId) {

        // As in setDefaultAddress, the raw result goes to showResult with no check of its content.
        model.deleteAddress(userId, new ResponseCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                view.showResult(baseResult);
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
