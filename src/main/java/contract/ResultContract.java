/*
 * Declares the view, presenter and model interfaces for submitting a form identified by a token
 * key, a tiMuId and a questionUid, yielding a BaseResult for showResult.
 */
package contract;

import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 ResultContract.java
 */
public class ResultContract {
    public interface View {
        void showResult(BaseResult bean);
        void showLoading();

        void hideLoading();

        void showError(String error);
    }


    public interface Presenter {
        void requestSubmit();
    }

    public interface Model {
        void submitForm( String tokenKey, String tiMuId, String questionUid, ResponseCallback<BaseResult> callback);
    }
}
