/*
 * Declares the view, presenter and model interfaces for an exam list loaded by an exam key string
 * and an int id. The result is a TiKuKaoShiBean for showExam, and showNoData, showError and
 * showMessage cover the other outcomes.
 */
package contract;

import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 TiKuExamContract.java
 */
public class TiKuExamContract {
    public interface View {
        void showExam(TiKuKaoShiBean bean);

        void showLoading();

        void hideLoading();

        void showError(String error);

        void showMessage(String message);

        void showNoData();
    }


    public interface Presenter {
        void requestExamList();
    }

    public interface Model {
        void loadExam(String examKey, int id, ResponseCallback<TiKuKaoShiBean> callback);
    }
}
