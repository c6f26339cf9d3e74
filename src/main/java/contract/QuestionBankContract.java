/*
 * Contract for working through a question bank, either a whole paper keyed by paperId or a special
 * practice keyed by specialId and specialLevel. The Presenter starts, continues, saves, submits or
 * deletes attempts and toggles collected subjects. The Api returns TiKuKaoShiBean for exam content
 * and TiKuResult for saves, submits and results, always through ResponseCallback.
 */
package contract;

import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.http.ResponseCallback;

import java.util.List;

public class QuestionBankContract {

    public interface View {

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

        void toggleCollect(int paperId, String sbjId);

        void requestContinuePaperSubjects(int paperId);

        /**
         * Its seven arguments match saveExam's one for one and in the same order, up to the
         * callback.
         */
        void requestSubmitSpecialExam(String reportId, int paperId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers, int specialLevel, int specialId);

        /**
         * specialId comes first here as well, and loadExamInfo and loadSubjectKaoShi take the same
         * pair in the same order.
         */
        void requestContinueSpecialSubjects(int specialId, int specialLevel);

        void requestPaperSubjects(int paperId);

        void requestDeleteSpecialPaper(int paperId);

        /**
         * Unlike requestSubmitSpecialExam, the fourth argument here is a String and the answer
         * list comes last.
         */
        void requestSubmitExamPaper(String reportId, int paperId, String userId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers);

        /**
         * This is the only call keyed by examId, matching loadExamRecord's single int.
         */
        void requestIntelligentPractice(int examId);

        /**
         * Both arguments are ints, with specialId first.
         */
        void requestSpecialSubjects(int specialId, int specialLevel);
    }

    public interface Api {

        /**
         * loadExamDetail, loadExamKaoShi and loadQuestionResult each take only a paperId int and
         * differ only in the result type they return.
         */
        void loadExamDetail(int paperId, ResponseCallback<TiKuKaoShiBean> callback);

        /** 保存考试答案 */
        void saveExam(String reportId, int paperId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers, int specialLevel, int specialId, ResponseCallback<TiKuResult> callback);

        /** 提交考试答案 */
        void submitExam(String reportId, int paperId, String userId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers, ResponseCallback<TiKuResult> callback);

        /** 题库获取 */
        void loadQuestionBank(int paperId, String sbjId, ResponseCallback<TiKuResult> callback);

        /** 获取考试详情 */
        void loadExamInfo(int specialId, int specialLevel, ResponseCallback<TiKuKaoShiBean> callback);

        void loadExamKaoShi(int paperId, ResponseCallback<TiKuKaoShiBean> callback);

        void loadQuestionResult(int paperId, ResponseCallback<TiKuResult> callback);

        void loadExamRecord(int examId, ResponseCallback<TiKuKaoShiBean> callback);

        void loadSubjectKaoShi(int specialId, int specialLevel, ResponseCallback<TiKuKaoShiBean> callback);
    }
}
