package contract;

import com.telnotec.androidapp.been.ProblemTypeBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class ProblemTypeContract {

    public interface View {

        void showLoading();

        void showProblemTypes(ProblemTypeBean types);

        void onError(String msg);

        void hideLoading();
    }

    public interface Presenter {

        /**
         * This and Api.loadProblemTypes take no input, so every refresh sends the same arguments.
         */
        void loadProblemTypes();
    }

    public interface Api {

        /** 问题类型加载 */
        void loadProblemTypes(ResponseCallback<ProblemTypeBean> callback);
    }
}
