/*
 * Declares the view, presenter and model interfaces for a free class list. The presenter and the
 * model take the same two strings, s and id. The model's callback yields the FreeClassListBean
 * that showFreeClassList displays.
 */
package contract;

import com.telnotec.androidapp.been.FreeClassListBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 FreeClassListContract.java
 */
public class FreeClassListContract {

    public interface View {


        /**
         * 显示免费课堂列表
         *
         * @param bean
         */
        void showFreeClassList(FreeClassListBean bean);

        //显示进度
        void showLoading();

        //隐藏进度
        void hideLoading();

        /**
         * 错误异常
         *
         * @param error
         */
        void showError(String error);
    }

    public interface Presenter {

        /**
         * 请求免费课堂列表
         */
        void requestFreeClassList(String s,String id);
    }

    public interface Model {
        void loadFreeClassList(String s, String id, ResponseCallback<FreeClassListBean> callback);
    }
}
