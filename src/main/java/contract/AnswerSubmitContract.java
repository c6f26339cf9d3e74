package contract;

import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.http.ResponseCallback;

import java.util.List;

public class AnswerSubmitContract {

    public interface View2 {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showEmpty();

        void showExamDetail(TiKuKaoShiBean examDetail);

        void showWarning(String string);

        void showCompleted();

        void showExamSummary(TiKuKaoShiBean examSummary);

        void onSubmitSuccess();
    }

    public interface Presenter {

        /**
         * This list has the same type that submitAnswers takes, so it can be handed to that call.
         */
        void submitAnswers(List<UserAnswer.LstTExamSubjectsBean> testMessage5);

        void onAnswerSelected(String examAnswer2, int cachedUserAnswer3);

        /**
         * toggleCollect and loadWrongQuestions have identical signatures, so a call wired to the wrong
         * one still compiles.
         */
        void toggleCollect(String examAnswer4);

        void loadWrongQuestions(String examAnswer4);
    }

    public interface Api {

        /** 提交试卷答案 */
        void submitAnswers(List<UserAnswer.LstTExamSubjectsBean> testMessage5, ResponseCallback<TiKuResult> callback);

        /**
         * This load keys on a String record id and returns TiKuResult. The detail and summary
         * loads return TiKuKaoShiBean instead.
         */
        void loadAnswerResult(String recordId, ResponseCallback<TiKuResult> callback);

        /** 获取考试答案详情 */
        void loadAnswerDetail(String examination, int answer, ResponseCallback<TiKuKaoShiBean> callback);

        /** 获取考试简介 */
        void loadAnswerSummary(String examination, ResponseCallback<TiKuKaoShiBean> callback);
    }
}
