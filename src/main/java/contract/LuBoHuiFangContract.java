/*
 * Declares the view, presenter and model interfaces for a LuBoHuiFang list that yields a
 * LuBoAndHuiFangListBean.
 */
package contract;

import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 LuBoHuiFangContract.java
 * @描述 直播回放
 */
public class LuBoHuiFangContract {
    public interface View {
        void showLuBoHuiFang(LuBoAndHuiFangListBean bean);
        void showLoading();

        void hideLoading();

        void showError(String error);

        void showMessage(String error);
    }
    public interface Presenter {
        void requestLuBoHuiFang(String token);
    }
    public interface Model {
        /**
         * Needs id and hid strings besides the token, while requestLuBoHuiFang takes only the
         * token.
         */
        void loadLuBoHuiFang(String token,String id,String hid, ResponseCallback<LuBoAndHuiFangListBean> callback);
    }
}
