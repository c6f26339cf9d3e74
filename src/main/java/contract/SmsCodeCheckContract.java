/*
 * Declares the view, presenter and model interfaces for checking a verification code. The model
 * takes one info string and yields a TGSMSCode for showSmsCode, with loading and error callbacks
 * around it.
 */
package contract;

import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 SmsCodeCheckContract
 */
public class SmsCodeCheckContract {

    public interface View {
        void showLoading();

        void hideLoading();

        void showError(String error);

        /**
         * 验证码
         *
         * @param bean
         */
        void showSmsCode(TGSMSCode bean);
    }

    public interface Presenter {
        void requestSmsCode();
    }

    public interface Model {
        void loadSmsCode( String info, ResponseCallback<TGSMSCode> callback);
    }
}
