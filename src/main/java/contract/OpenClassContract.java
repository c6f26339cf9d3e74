/*
 * Declares the view, presenter and model interfaces for an open class looked up by an int id. The
 * model's callback yields the OpenClassResult that showOpenClass displays.
 */
package contract;

import com.telnotec.androidapp.been.OpenClassResult;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 OpenClassContract.java
 */
public class OpenClassContract {
    public interface View {

        /**
         * 显示加载
         */
        void showLoading();

        /**
         * 关闭加载
         */
        void hideLoading();

        /**
         * 错误异常
         *
         * @param error
         */
        void showError(String error);

        /**
         * 显示课程
         *
         * @param bean
         */
        void showOpenClass(OpenClassResult bean);
    }
    public interface Presenter{
        /**
         * The int id is the only key that loadOpenClass takes as well.
         */
        void requestOpenClass(int id);
    }
    public interface Model{
        void loadOpenClass(int id, ResponseCallback<OpenClassResult>callback);
    }
}
