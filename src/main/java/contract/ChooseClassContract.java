/*
 * Declares the view, presenter and model interfaces for choosing a class, either by an option id
 * or by a category id. Both paths yield an LRChooseClass bean. The View reports progress through
 * onRequestStart and onFinish rather than showLoading and hideLoading.
 */
package contract;

import com.telnotec.androidapp.been.LRChooseClass;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 ChooseClassContract
 */
public class ChooseClassContract {

    public interface View {
        void showChooseClass(LRChooseClass bean);
        void showChooseClassList(LRChooseClass bean);

        void onRequestStart();

        void onFinish();

        void onError(String message);

        void onSuccess(String message);
    }


    public interface Presenter {
        void requestChooseClass(int optionId);
        void requestChooseClassList(int categoryId);
    }

    public interface Model {
        void loadChooseClass(int optionId, ResponseCallback<LRChooseClass> callback);
        void loadChooseClassList(int optionId, ResponseCallback<LRChooseClass> callback);
    }
}
