/*
 * Declares the view, presenter and model interfaces for showing an order and paying for it.
 * Loading the order yields a DingDanInfo for showOrder. Paying is requested with a token key and
 * yields a BaseResult for showResult.
 */
package contract;

import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.DingDanInfo;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 OrderContract
 */
public class OrderContract {
    public interface View {
        void showLoading();

        void hideLoading();

        void showError(String error);

        void showMessage(String message);

        /**
         * 显示订单
         *
         * @param bean
         */
        void showOrder(DingDanInfo bean);

        /**
         * 展示支付结果
         *
         * @param bean
         */
        void showResult(BaseResult bean);
    }

    public interface Presenter {
        void requestOrder();

        void requestPayment(String tokenkey);
    }

    public interface Model {
        void loadOrder(ResponseCallback<DingDanInfo> callback);

        /**
         * The tokenKey here matches the tokenkey argument of requestPayment.
         */
        void submitOrder(String tokenKey, ResponseCallback<BaseResult> callback);
    }
}
