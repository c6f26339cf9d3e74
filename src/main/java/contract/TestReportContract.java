/*
 * Declares the view, presenter and model interfaces for a test report and its score, detail and
 * analysis views. All four model loads take one string id and yield a TestReportBean. Its InfoBean
 * list is what showTestReportList displays.
 */
package contract;

import com.telnotec.androidapp.been.TestReportBean;
import com.telnotec.androidapp.http.ResponseCallback;

import java.util.List;

/**
 * @类名 TestReportContract
 */
public class TestReportContract {
    public interface View {
        void showLoading();

        void hideLoading();

        void showError(String error);

        void showMessage(String message);

        /**
         * 显示列表
         *
         * @param bean
         */
        void showTestReportList(List<TestReportBean.InfoBean> bean);
    }

    public interface Presenter {
        void requestTestReport(String hbId);
        /**
         * The score, detail and analysis requests take an hrpId, while requestTestReport takes an
         * hbId. The model names its argument hbId in all four loads.
         */
        void requestTestReportScore(String hrpId);
        void requestTestReportDetail(String hrpId);
        void requestTestReportAnalysis(String hrpId);
    }

    public interface Model {
        void loadTestReport( String hbId,ResponseCallback<TestReportBean> callback);
        void loadTestReportDetail( String hbId,ResponseCallback<TestReportBean> callback);
        void loadTestReportScore( String hbId,ResponseCallback<TestReportBean> callback);
        void loadTestReportAnalysis( String hbId,ResponseCallback<TestReportBean> callback);
    }
}
