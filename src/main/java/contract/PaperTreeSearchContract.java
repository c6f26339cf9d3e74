package contract;

import com.telnotec.androidapp.been.PaperTreeListBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class PaperTreeSearchContract {

    /**
     * This view has the same shape as the paper tree view: onRequestStart and onFinish, and a
     * two-String path method.
     */
    public interface View {

        void showSearchTree(PaperTreeListBean paperTreeBean);

        void onRequestStart();

        void onFinish();

        void showMessage(String msg);

        void showSearchPath(String netCode, String s);

        void showSearchResult(TiKuResult tiKuResult);
    }

    public interface Presenter {

        void requestSubmitPaperExercise(String paperId);

        void requestPaperTree(String subjectId);
    }

    public interface Api {

        /**
         * Both loads take a single String path, and the compiler cannot tell a call to the wrong
         * one.
         */
        void loadSearchTree(String path, ResponseCallback<PaperTreeListBean> callback);

        void loadSearchResult(String path, ResponseCallback<TiKuResult> callback);
    }
}
