/*
 * Contract for the elective list screen. View shows an ElectiveListResult, the same result type
 * the elective course contract uses. Api.loadElectiveList returns nothing itself and delivers that
 * result to its ResponseCallback.
 */
package contract;

import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class ElectiveListContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showElectiveList(ElectiveListResult electiveListResult);
    }

    public interface Presenter {

        /**
         * Three ints here and three in loadElectiveList, in the same order.
         */
        void onElectiveSelected(int pageIndex, int pageSize, int tagId);
    }

    public interface Api {

        void loadElectiveList(int pageIndex, int pageSize, int tagId, ResponseCallback<ElectiveListResult> callback);
    }
}
