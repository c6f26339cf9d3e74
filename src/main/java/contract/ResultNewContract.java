/*
 * Contract for a paged BaseResultNew view. onResultChanged and loadResult take the same int
 * pageNum. The result returns through ResponseCallback in the type that showResult accepts.
 */
package contract;

import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.http.ResponseCallback;

public class ResultNewContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showResult(BaseResultNew baseResultNew);
    }

    public interface Presenter {

        void onResultChanged(int pageNum);
    }

    public interface Api {

        void loadResult(int pageNum, ResponseCallback<BaseResultNew> callback);
    }
}
