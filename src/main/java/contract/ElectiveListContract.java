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
         * Three ints here and three in loadElectiveList. The names differ, so match them by
         * position.
         */
        void onElectiveSelected(int classificationId, int id, int markResult);
    }

    public interface Api {

        void loadElectiveList(int student, int titleId, int startIndex, ResponseCallback<ElectiveListResult> callback);
    }
}
