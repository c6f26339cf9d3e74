/*
 * Contract for a question's analysis. The View takes the ListContainerBean list held inside
 * TiKuJiXiBean rather than the bean itself, so an implementation must unpack it. Both Api loads
 * take a String questionId and return a TiKuJiXiBean through the callback.
 */
package contract;

import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.http.ResponseCallback;

import java.util.List;

public class QuestionAnalysisContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showEmpty();

        void showAnalysisList(List<TiKuJiXiBean.ListContainerBean> data);
    }

    public interface Presenter {

        /**
         * No Api method in this contract accepts the note text.
         */
        void onNoteChanged(String questionId, String text);

        void onAnalysisSelected(String questionId);

        void onFavorite(String questionId);
    }

    public interface Api {

        void loadAnalysis(String questionId, ResponseCallback<TiKuJiXiBean> callback);

        void loadAnalysisDetail(String questionId, ResponseCallback<TiKuJiXiBean> callback);
    }
}
