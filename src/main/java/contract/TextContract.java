/*
 * Declares the view, presenter and model interfaces for a text message fetched by token key. The
 * result is a plain String rather than a bean, and showText receives it.
 */
package contract;

import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 TextContract
 */

public class TextContract {

    public interface View {
        /**
         * 显示寄语
         *
         * @param bean
         */
        void showText(String bean);
    }

    public interface Presenter {
        void requestText(String tokenKey);
    }

    public interface Model {
        void loadText( String tokenKey, ResponseCallback<String> callback);
    }
}
