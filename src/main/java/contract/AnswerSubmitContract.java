package contract;

import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.http.ResponseCallback;

import java.util.List;

public class AnswerSubmitContract {

    public interface View {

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
        void submitAnswers(List<UserAnswer.LstTExamSubjectsBean> answers);

        void onAnswerSelected(String specialId, int specialLevel);

        /**
         * toggleCollect and loadWrongQuestions have identical signatures, so a call wired to the wrong
         * one still compiles.
         */
        void toggleCollect(String sbjId);

        void loadWrongQuestions(String reportId);
    }

    public interface Api {

        /** 提交试卷答案 */
        void submitAnswers(List<UserAnswer.LstTExamSubjectsBean> answers, ResponseCallback<TiKuResult> callback);

        /**
         * This call keys on a String subject id and returns TiKuResult. The detail and summary
         * loads return TiKuKaoShiBean instead.
         */
        void collectSubject(String sbjId, ResponseCallback<TiKuResult> callback);

        /** 获取考试答案详情 */
        void loadAnswerDetail(String specialId, int specialLevel, ResponseCallback<TiKuKaoShiBean> callback);

        /** 获取考试简介 */
        void loadAnswerSummary(String reportId, ResponseCallback<TiKuKaoShiBean> callback);
    }
}
