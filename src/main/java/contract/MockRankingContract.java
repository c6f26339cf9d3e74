/*
 * Contract for the mock exam ranking. The Presenter passes only orderId, but loadRanking also
 * needs an orderEmpty int, so an implementation supplies that second value itself. The
 * MockRankingListResult returns through the callback.
 */
package contract;

import com.telnotec.androidapp.been.MockRankingListResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class MockRankingContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showRanking(MockRankingListResult mockRankingListResult);
    }

    public interface Presenter {

        void onRankingSelected(int orderId);
    }

    public interface Api {

        /** 排行榜信息 */
        void loadRanking(int orderId, int orderEmpty, ResponseCallback<MockRankingListResult> callback);
    }
}
