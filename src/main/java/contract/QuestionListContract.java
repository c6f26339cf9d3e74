/*
 * Contract for the paged question paper list. requestQuestionList takes the same five values as
 * loadQuestionList, in the same order. requestSubmitPaperExercise matches loadQuestionDetail's
 * single String paperId, and results return only through ResponseCallback.
 */
package contract;

import com.telnotec.androidapp.been.QuestionListBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class QuestionListContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showWarning(String msg);

        /**
         * This receives the same TiKuResult type that loadQuestionDetail delivers.
         */
        void showDetail(TiKuResult tiKuResult);

        void showQuestionList(QuestionListBean questionListBean);
    }

    public interface Presenter {

        void requestQuestionList(String subjectId, String paperType, int pageSize, int pageIndex, int provinceSort);

        void requestSubmitPaperExercise(String paperId);
    }

    public interface Api {

        void loadQuestionDetail(String paperId, ResponseCallback<TiKuResult> callback);

        void loadQuestionList(String subjectId, String paperType, int pageSize, int pageIndex, int provinceSort, ResponseCallback<QuestionListBean> callback);
    }
}
