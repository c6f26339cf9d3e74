/*
 * Declares the view, presenter and model interfaces for changing a nickname. An int id and the new
 * name yield a PostNickNameBean for showNickName, and showError and showMessage carry text.
 */
package contract;

import com.telnotec.androidapp.been.PostNickNameBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 NickNameContract.java
 */
public class NickNameContract {

    public interface View {
        void showNickName(PostNickNameBean bean);
        void showLoading();

        void hideLoading();

        void showError(String error);

        void showMessage(String message);
    }


    public interface Presenter {
        void requestNickName(int id, String name);
    }

    public interface Model {
        void postNickName( int id, String name, ResponseCallback<PostNickNameBean> callback);
    }
}
