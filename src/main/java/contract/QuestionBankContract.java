package contract;

import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.http.ResponseCallback;

import java.util.List;

/**
 * Contract for the exam and question bank. Every API result arrives through a ResponseCallback
 * typed TiKuKaoShiBean or TiKuResult.
 */
public class QuestionBankContract {

    public interface View2 {

        void showExamInfo(TiKuKaoShiBean examInfo);

        void showLoading();

        void hideLoading();

        void closePage();

        void showMessage(String msg);

        void showToast(String msg);

        void showEmpty();

        void showCompleted();

        void showQuestionResult(TiKuResult questionResult);
    }

    public interface Presenter {

        void onQuestionChanged(int totalScore, String position);

        void onPageSelected(int preScore2);

        /**
         * Seven arguments, four of them int. The compiler cannot catch two swapped ints, so keep
         * call sites in the declared order.
         */
        void onSubmitExam(String position, int bestScore, String examAnswer, int remaining, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects1, int create, int length);

        void onOptionSelected(int id, int testMessage5);

        void onExamEnd(int examId);

        void onExamStart(int examId);

        /**
         * Unlike onSubmitExam, the fourth argument here is a String and the answer list comes
         * last.
         */
        void onSaveExam(String position, int bestScore, String examAnswer, String examId, int itemCount, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects1);

        void onRetry(int preScore2);

        /**
         * Both arguments are ints, with examId first.
         */
        void onTimeChanged(int examId, int number);
    }

    /**
     * saveExam takes the answer list fifth and submitExam takes it sixth. Check the positions when
     * moving a call from one to the other.
     */
    public interface Api {

        void loadExamDetail(int layoutId, ResponseCallback<TiKuKaoShiBean> callback);

        /** 保存考试答案 */
        void saveExam(String type, int maxScore, String examName, int imgResId, List<UserAnswer.LstTExamSubjectsBean> create, int realWidth, int length, ResponseCallback<TiKuResult> callback);

        /** 提交考试答案 */
        void submitExam(String type, int testSign, String image, String examId, int totalScore, List<UserAnswer.LstTExamSubjectsBean> cycleStrategy, ResponseCallback<TiKuResult> callback);

        /** 题库获取 */
        void loadQuestionBank(int testMessage5, String answer, ResponseCallback<TiKuResult> callback);

        /** 获取考试详情 */
        void loadExamInfo(int testSign, int testMessage5, ResponseCallback<TiKuKaoShiBean> callback);

        void loadExamKaoShi(int preScore2, ResponseCallback<TiKuKaoShiBean> callback);

        void loadQuestionResult(int testMessage5, ResponseCallback<TiKuResult> callback);

        void loadExamRecord(int testMessage5, ResponseCallback<TiKuKaoShiBean> callback);

        void loadSubjectKaoShi(int preScore2, int id, ResponseCallback<TiKuKaoShiBean> callback);
    }
}
