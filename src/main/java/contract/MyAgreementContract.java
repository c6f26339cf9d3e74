package contract;

import com.telnotec.androidapp.been.MyAgreementResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class MyAgreementContract {

    public interface View {

        void showAgreement(MyAgreementResult agreementResult);

        void showLoading();

        void hideLoading();

        void showMessage(String s);
    }

    public interface Presenter {

        /**
         * These two ints map onto the two ints of loadAgreement, in the same order.
         */
        void onAgreementChanged(int userTableId, int type);
    }

    public interface Api {

        void loadAgreement(int userId, int type, ResponseCallback<MyAgreementResult> callback);
    }
}
