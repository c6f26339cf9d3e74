/*
 * Contract for the mock test report. Its View has no message method, only loading, empty and
 * report states. onTestReportOpen takes no input, yet loadTestReport needs a pageSize that the
 * implementation must choose.
 */
package contract;

import com.telnotec.androidapp.been.MockTestReportResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class MockTestReportContract {

    public interface View {

        void showEmptyReport();

        void showTestReport(MockTestReportResult testReport);

        void showLoading();

        void hideLoading();
    }

    public interface Presenter {

        void onTestReportOpen();
    }

    public interface Api {

        void loadTestReport(int pageSize, ResponseCallback<MockTestReportResult> callback);
    }
}
