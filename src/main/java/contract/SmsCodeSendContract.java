/*
 * Declares the view, presenter and model interfaces for sending a verification code. The model
 * takes info, token key and phone strings and yields a TGSMSCode for showSmsCode.
 */
package contract;

import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 SmsCodeSendContract
 */
public class SmsCodeSendContract {

    public interface View {
        /**
         * 显示验证码
         *
         * @param bean
         */
        void showSmsCode(TGSMSCode bean);

        void showLoading();

        void hideLoading();

        void showError(String error);
    }

    public interface Presenter {
        void requestSmsCode();
    }

    public interface Model {
        void loadSmsCode( String info,String tokenKey, String phone, ResponseCallback<TGSMSCode> callback);
    }
}
