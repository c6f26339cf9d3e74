/*
 * Contract for taking and submitting an exam. View shows a title and a TiKuKaoShiBean, plus empty
 * and completed states. Presenter receives start, page changes, collect toggles and the final
 * submit with the answer list. Api loads the paper detail, toggles a subject's collection and
 * submits a TestMessage, and each of these reports only through ResponseCallback.
 */
package contract;

import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.TestMessage;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.http.ResponseCallback;

import java.util.List;

public class ExamSubmitContract {

    public interface View {

        void showExamTitle(String title);

        void showExamInfo(TiKuKaoShiBean examInfo);

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showEmpty();

        void showCompleted();
    }

    public interface Presenter {

        /**
         * totalUseTime is a long. Passing it to an int parameter needs an explicit cast, which can drop the
         * high bits.
         */
        void onSubmit(int paperId, String startTime, String endTime, String createTime, long totalUseTime, List<UserAnswer.LstTExamSubjectsBean> answers);

        void onStart();

        void onPageChanged(int paperId);

        /**
         * The paperId here is a String, while onPageChanged and loadExamDetail take it as an int.
         */
        void toggleCollect(String paperId, String sbjId);
    }

    public interface Api {

        void loadExamDetail(int userId, int paperId, String userAuthKey, ResponseCallback<TiKuKaoShiBean> callback);

        void collectSubject(String paperId, String sbjId, ResponseCallback<TiKuResult> callback);

        /**
         * 提交考试
         *
         * @param testMessage 考试信息
         */
        void submitTestMessage(TestMessage testMessage, ResponseCallback<BaseResult> callback);
    }
}
