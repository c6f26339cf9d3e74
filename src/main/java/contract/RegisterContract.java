/*
 * Declares the view, presenter and model interfaces for registration. The model has two loads that
 * take the same token key, user name, code, phone and pid arguments. One yields a
 * RegisterResultBean for showRegisterBean and the other a RegisterResult for showRegisterDetail.
 */
package contract;

import com.telnotec.androidapp.been.RegisterResult;
import com.telnotec.androidapp.been.RegisterResultBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 RegisterContract.java
 */
public class RegisterContract {
    public interface View {
        void showLoading();

        void hideLoading();

        void showError(String error);

        /**
         * 提交注册
         *
         * @param bean
         */
        void showRegisterBean(RegisterResultBean bean);
        /**
         * 提交注册
         *
         * @param bean
         */
        void showRegisterDetail(RegisterResult bean);
    }


    public interface Presenter {
        void requestRegister();

        void cancelRegister();

    }

    public interface Model {

        /**
         * All five arguments are strings, so callers must pass them in exactly this order.
         */
        void loadRegisterBean(String tokenKey, String userName,String code, String phone, String pid, ResponseCallback<RegisterResultBean> callback);

        void loadRegisterResult(String tokenKey, String userName,String code, String phone, String pid, ResponseCallback<RegisterResult> callback);
    }
}
