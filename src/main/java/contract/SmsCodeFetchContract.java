/*
 * Declares the view, presenter and model interfaces for fetching a verification code for a number
 * string, yielding a TGSMSCode that showSmsCode receives.
 */
package contract;

import com.telnotec.androidapp.been.TGSMSCode;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 SmsCodeFetchContract.java
 */
public class SmsCodeFetchContract {

    public interface View {
        void showLoading();

        void hideLoading();

        void showError(String error);

        void showSmsCode(TGSMSCode tgSMSCode);
    }

    public interface Presenter {
        void requestSmsCode();
    }

    public interface Model {
        void loadSmsCode(String number, ResponseCallback<TGSMSCode> callback);
    }
}
