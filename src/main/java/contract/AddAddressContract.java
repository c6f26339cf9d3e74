/*
 * Declares the add-address screen's three roles. View covers loading, messages and the saved
 * notice, and Presenter takes an AddAddressRequest. Api.submitAddress returns void, so its
 * BaseResult reaches the caller only through the ResponseCallback.
 */
package contract;

import com.telnotec.androidapp.been.AddAddressRequest;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class AddAddressContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String s);

        void showAddressSaved();
    }

    public interface Presenter {

        void onAddressChanged(AddAddressRequest addAddressRequest);
    }

    public interface Api {

        /** 添加地址接口 */
        void submitAddress(AddAddressRequest name, ResponseCallback<BaseResult> callback);
    }
}
