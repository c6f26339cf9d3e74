/*
 * Contract for answer explanations across papers and special practice. The Presenter asks for all
 * or wrong-only explanations, for collections and for a collect toggle. The Api loads TiKuJiXiBean
 * pages, stats, topics, ranks and lists, and submitAnalysis returns a TiKuResult. Every Api result
 * reaches the caller only through ResponseCallback.
 */
package contract;

import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ResponseCallback;

import java.util.List;

public class QuestionAnalysisListContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showWarning(String msg);

        void showEmpty();

        /**
         * This receives the list held inside TiKuJiXiBean, not the bean itself.
         */
        void showAnalysisList(List<TiKuJiXiBean.ListContainerBean> topicListBeen);
    }

    public interface Presenter {

        void requestAllSubjectsExplain(String reportId);

        void requestWrongSubjectsExplain(String reportId);

        /**
         * toggleCollect and submitAnalysis take the same int and String pair. The submit result comes
         * back as TiKuResult, not TiKuJiXiBean.
         */
        void toggleCollect(int paperId, String sbjId);

        /**
         * specialId is a String here, while specialLevel is an int.
         */
        void requestSpecialCollection(String specialId, int specialLevel);

        void requestSpecialAllSubjectsExplain(String reportId);

        void requestPaperCollection(String paperId);

        void requestSpecialWrongSubjectsExplain(String reportId);
    }

    public interface Api {

        /**
         * This is the only load with an int page number. loadAnalysisStats and loadAnalysisTopic
         * take theirs as a String pageNum.
         */
        void loadAnalysisPage(String topicId, int page, ResponseCallback<TiKuJiXiBean> callback);

        void loadAnalysisStats(String pageNum, ResponseCallback<TiKuJiXiBean> callback);

        void submitAnalysis(int id, String textContent, ResponseCallback<TiKuResult> callback);

        void loadAnalysisTopic(String pageNum, ResponseCallback<TiKuJiXiBean> callback);

        void loadAnalysisRank(String topicId, ResponseCallback<TiKuJiXiBean> callback);

        void loadAnalysisList(String paperId, ResponseCallback<TiKuJiXiBean> callback);

        void loadAnalysisByPaper(String topicId, ResponseCallback<TiKuJiXiBean> callback);
    }
}
