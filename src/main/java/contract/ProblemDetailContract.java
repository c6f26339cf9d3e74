/*
 * Declares the view, presenter and model interfaces for fetching a problem's detail by an int id,
 * yielding a ProblemDetailBean.
 */
package contract;

import com.telnotec.androidapp.been.ProblemDetailBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 ProblemDetailContract
 * @描述 提问详情请求协议
 */
public class ProblemDetailContract {
    public interface View {
        /**
         * 显示提问详情
         * @param bean
         */
        void showProblemDetail(ProblemDetailBean bean);

        void showLoading();

        void hideLoading();

        /**
         * Failures arrive as a string, and the View declares no separate message method.
         */
        void onError(String error);
    }

    public interface Presenter {
        void requestProblemDetail(int id);
    }

    public interface Model {
        void loadProblemDetail( int id,ResponseCallback<ProblemDetailBean> callback);
    }
}
