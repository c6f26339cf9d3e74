/*
 * Declares the view, presenter and model interfaces for a ThreeBean loaded by token key, int id
 * and type string, with showNoData for the no-data case.
 */
package contract;

import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 ThreeContract.java
 */
public class ThreeContract {
    public interface View {
        void showThree(ThreeBean three);
        void showLoading();

        void hideLoading();

        void showError(String error);

        void showNoData();
    }


    public interface Presenter {
        /**
         * Takes no arguments, although loadThree takes three besides its callback.
         */
        void requestThree();
    }

    public interface Model {
        void loadThree(String tokenKey, int id, String type, ResponseCallback<ThreeBean> callback);
    }
}
