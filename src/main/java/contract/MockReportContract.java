/*
 * Contract for the mock report screen. onReportOpen has no arguments, yet loadReport needs a
 * pageSize, so the presenter implementation picks that value. The result comes back through
 * ResponseCallback.
 */
package contract;

import com.telnotec.androidapp.been.MockReportResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class MockReportContract {

    public interface View {

        void showReport(MockReportResult report);

        void showLoading();

        void hideLoading();

        void showMessage(String s);
    }

    public interface Presenter {

        void onReportOpen();
    }

    public interface Api {

        void loadReport(int pageSize, ResponseCallback<MockReportResult> callback);
    }
}
