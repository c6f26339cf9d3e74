/*
 * Loads order information and submits payment for an order id through OrderModel. requestOrder
 * shows loading and checks an error code before displaying the order. requestPayment runs without
 * an indicator and passes its result straight to showResult.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.DingDanInfo;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.OrderModel;

import contract.OrderContract;

public class OrderInfoPresenter implements OrderContract.Presenter {

    OrderContract.View view;
    OrderContract.Model model;

    public OrderInfoPresenter(OrderContract.View view) {
        this.view = view;
        model = new OrderModel();
    }

    @Override
    public void requestOrder() {
        view.showLoading();
        model.loadOrder(new ResponseCallback<DingDanInfo>() {
            @Override
            public void onSuccess(DingDanInfo data) {
                view.hideLoading();
                // A "100" error code shows the error message. A null or different code is treated
                // as a valid order and rendered.
                if (data.geterrCode() != null && data.geterrCode().equals("100")) {
                    view.showMessage(data.geterrMsg());
                }else {
                    view.showOrder(data);
                }
            }

            @Override
            public void onError(String msg) {
                // Order load errors only hide loading.
                view.hideLoading();
            }
        });
    }

    @Override
    public void requestPayment(String orderId) {

        model.submitOrder(orderId, new ResponseCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult data) {
                view.showResult(data);
            }

            // A payment failure makes no view call.
            @Override
            public void onError(String msg) {

            }
        });
    }
}
