/*
 * Contract for the reread application list. onRereadListChanged and loadRereadList each take one
 * int userId. The RereadListResult arrives only through the callback, matching showRereadList's
 * parameter type.
 */
package contract;

import com.telnotec.androidapp.been.RereadListResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class RereadListContract {

    public interface View {

        void showRereadList(RereadListResult rereadListResult);

        void showLoading();

        void hideLoading();

        void showMessage(String msg);
    }

    public interface Presenter {

        void onRereadListChanged(int userId);
    }

    public interface Api {

        void loadRereadList(int userId, ResponseCallback<RereadListResult> callback);
    }
}
