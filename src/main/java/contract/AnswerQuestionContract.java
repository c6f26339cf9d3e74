package contract;

import com.telnotec.androidapp.been.AnswerQuestionResult;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * Contract for the user's question list. The API hands back its result only through the callback,
 * never as a return value.
 */
public class AnswerQuestionContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void onError(String msg);

        void showAnswerResult(AnswerQuestionResult result);
    }

    public interface Presenter {

        void requestProblemList(int userId);
    }

    public interface Api {

        void loadProblemList(int userId, ResponseCallback<AnswerQuestionResult> callback);
    }
}
