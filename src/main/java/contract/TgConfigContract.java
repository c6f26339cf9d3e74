/*
 * Declares the view, presenter and model interfaces for loading a TgConfigBean with no arguments.
 * It is shown through showTgConfig, with showLoading, hideLoading and onError around the request.
 */
package contract;

import com.telnotec.androidapp.been.TgConfigBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 TgConfigContract
 */
public class TgConfigContract {

    public interface View {
        /**
         * 显示属性列表
         *
         * @param bean
         */
        void showTgConfig(TgConfigBean bean);

        void showLoading();

        void hideLoading();

        void onError(String error);
    }

    public interface Presenter {
        void requestTgConfig();
    }

    public interface Model {
        void loadTgConfig( ResponseCallback<TgConfigBean> callback);
    }
}
