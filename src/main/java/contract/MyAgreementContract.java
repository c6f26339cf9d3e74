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
         * These two ints map onto the two ints of loadAgreement. The names differ, so match them
         * by position.
         */
        void onAgreementChanged(int userType, int userId);
    }

    public interface Api {

        void loadAgreement(int watchRecordId, int publishVideoId, ResponseCallback<MyAgreementResult> callback);
    }
}
