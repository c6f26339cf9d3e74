/*
 * Declares the view, presenter and model interfaces for a free class detail screen. The model
 * loads the detail bean and an advertisement and submits the class, and each result type has a
 * matching View method.
 */
package contract;

import com.telnotec.androidapp.been.Advertisement;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.FreeClassDetailBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 FreeClassDetailContract.java
 * @描述 免费课堂详情
 */
public class FreeClassDetailContract {
    public interface View {
        /**
         * 显示免费课堂详情
         *
         * @param bean
         */
        void showFreeClassDetail(FreeClassDetailBean bean);
        void showSubmitResult(BaseResult bean);
        void showAdvertisement(Advertisement bean);

        void showLoading();

        void hideLoading();

        /**
         * 错误异常
         *
         * @param error
         */
        void showError(String error);

        /**
         * 展示消息
         *
         * @param error
         */
        void showMessage(String error);
    }

    public interface Presenter {
        void requestFreeClass(String token,int id,String fromY);
        //开始请求
        void start();

        //释放资源
        void release();
    }

    public interface Model {
        /**
         * Identifies the detail by pos and type strings, not by the int id used for submission.
         */
        void loadFreeClassDetail(String tokenKey, String pos, String type, ResponseCallback<FreeClassDetailBean> callback);
        void loadAdvertisement( ResponseCallback<Advertisement> callback);
        /**
         * Takes the same token, int id and fromY string as requestFreeClass. It reports a
         * BaseResult, the type that showSubmitResult accepts.
         */
        void submitFreeClass(String tokenKey,int id,String fromY, ResponseCallback<BaseResult>callback);
    }
}
