/*
 * Declares the view, presenter and model interfaces for submitting questionnaire answers, reading
 * back results and loading a probe configuration. There are two submission paths. One posts loose
 * arguments and yields a BaseResult, and the other posts a MultipleRequest object and yields a
 * BaseResultNew. Each result has its own View method.
 */
package contract;

import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.LeyuProbeConfig;
import com.telnotec.androidapp.been.MultipleRequest;
import com.telnotec.androidapp.been.MultipleResult;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 MultipleContract
 */
public class MultipleContract {

    public interface View {


        /**
         * 提交问卷结果
         *
         * @param bean
         */
        void showSubmitResult(BaseResult bean);
        void showMultipleResultNew(BaseResultNew bean);

        void showLoading();

        void hideLoading();

        void showError(String error);


        /**
         * 问卷答案
         *
         * @param bean
         */
        void showMultipleResult(MultipleResult bean);

        /**
         * 展示乐鱼配置
         *
         * @param bean
         */
        void showProbeConfig(LeyuProbeConfig bean);

    }


    public interface Presenter {
        void requestMultiple(MultipleRequest request);

        void requestProbeConfig();


        void requestSubmit(String tokenKey, int classId, int id, String answers);

        void requestMultipleResult();
    }

    public interface Model {

        /**
         * Takes the answers as one String, alongside the token and two int ids.
         */
        void submitMultiple(String tokenKey, int qustId, int classId, String answer, ResponseCallback<BaseResult> callback);
        /**
         * Counterpart of requestMultiple. It takes the whole MultipleRequest and reports through a
         * BaseResultNew, which showMultipleResultNew displays.
         */
        void submitMultipleRequest( MultipleRequest request, ResponseCallback<BaseResultNew> callback);

        void loadProbeConfig(ResponseCallback<LeyuProbeConfig> callback);

        void loadMultipleResult( ResponseCallback<MultipleResult> callback);
    }
}
