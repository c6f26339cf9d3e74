/*
 * Contract for the paper tree screen. requestPaperTree and loadPaperTree each take one String, and
 * requestSubmitPaperExercise and loadPaperResult both take a paperId. The tree arrives as a
 * PaperTreeListBean and the paper result as a TiKuResult, each through ResponseCallback.
 */
package contract;

import com.telnotec.androidapp.been.PaperTreeListBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class PaperTreeContract {

    public interface View {

        void showPaperTree(PaperTreeListBean paperTreeBean);

        /**
         * This view has onRequestStart and onFinish but no showLoading or hideLoading.
         */
        void onRequestStart();

        void onFinish();

        void showMessage(String msg);

        /**
         * Both parameters are Strings, so a call that swaps them still compiles.
         */
        void showPaperPath(String netCode, String s);

        void showPaperResult(TiKuResult tiKuResult);
    }

    public interface Presenter {

        void requestSubmitPaperExercise(String paperId);

        void requestPaperTree(String subjectId);
    }

    public interface Api {

        /** 树形图数据获取 */
        void loadPaperTree(String feedback, ResponseCallback<PaperTreeListBean> callback);

        void loadPaperResult(String paperId, ResponseCallback<TiKuResult> callback);
    }
}
