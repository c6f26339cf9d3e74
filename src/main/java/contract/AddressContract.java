/*
 * Declares the view, presenter and model interfaces for listing, saving and deleting receiver
 * addresses. The View pairs showLoading with hideLoading around requests. Results reach it as a
 * full AddressBean, a list of address entries, a BaseResult or a text message.
 */
package contract;

import com.telnotec.androidapp.been.AddressBean;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.ReceiverAddressBean;
import com.telnotec.androidapp.http.ResponseCallback;

import java.util.List;

/**
 * @类名 AddressContract
 */
public class AddressContract {

    public interface View {
        void showAddressList(List<ReceiverAddressBean.InfoBean> list);

        void showAddress(AddressBean bean);

        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showResult(BaseResult bean);
    }

    public interface Presenter {
        void requestAddress();

        void requestSaveAddress(int id, String content);

        void requestDeleteAddress(int id);
    }

    public interface Model {
        void loadAddress(ResponseCallback<AddressBean> callback);

        /**
         * Returns a ReceiverAddressBean, whose InfoBean list is the element type that
         * showAddressList accepts.
         */
        void saveAddress(int id, String content, ResponseCallback<ReceiverAddressBean> callback);

        void setDefaultAddress(int address_id, int is_selected, ResponseCallback<BaseResult> callback);

        void deleteAddress(int address_id, ResponseCallback<BaseResult> callback);
    }
}
