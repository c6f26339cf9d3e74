/*
 * Contract for requesting an SMS code. onSmsRequest takes no input, yet requestSmsCode needs email
 * and address Strings, so the presenter implementation must supply both. The TGSMSCode returns
 * through the callback.
 */
package contract;

import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.http.ResponseCallback;

public class SmsCodeContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String s);

        void showSmsCode(TGSMSCode smsCode);
    }

    public interface Presenter {

        void onSmsRequest();
    }

    public interface Api {

        /** 获取短信验证码 */
        void requestSmsCode(String email, String address, ResponseCallback<TGSMSCode> callback);
    }
}
