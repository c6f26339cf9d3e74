/*
 * Contract for submitting a correction report on a question. The View shows only loading and a
 * success or error state, with no message text. No View method accepts the TiKuResult that
 * submitCorrection hands to its callback.
 */
package contract;

import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class QuestionSearchContract {

    public interface View {

        void showSubmitSuccess();

        void showLoading();

        void hideLoading();

        void showSubmitError();
    }

    public interface Presenter {

        /**
         * Four Strings here and four in submitCorrection. Any reordering compiles without warning.
         */
        void requestSubmitCorrection(String subjectId, String subjectType, String scope, String describe);
    }

    public interface Api {

        void submitCorrection(String subjectId, String subjectType, String scope, String describe, ResponseCallback<TiKuResult> callback);
    }
}
