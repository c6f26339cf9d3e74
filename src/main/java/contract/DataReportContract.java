/*
 * Declares the view, model and presenter interfaces for a data report keyed by year and month,
 * along with a report description and the user's self information. Each model method returns one
 * bean type that matches one View show method. The View's showMessage and showError carry plain
 * text.
 */
package contract;

import com.telnotec.androidapp.been.DataReportBean;
import com.telnotec.androidapp.been.DataReportDes;
import com.telnotec.androidapp.been.TiKuSelfInfoBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class DataReportContract {
    public interface View {
        void showReport(DataReportBean bean);
        void showSelfInfo(TiKuSelfInfoBean bean);
        void showReportDes(DataReportDes bean);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void showError(String error);
    }

    public interface Model {
        void loadReport(int year, int month, ResponseCallback<DataReportBean> callback);
        void loadSelfInfo(String token, ResponseCallback<TiKuSelfInfoBean> callback);
        void loadReportDes(int type, int year, int month, ResponseCallback<DataReportDes> callback);
    }

    public interface Presenter {
        void requestReport(int year,int month);
        void requestSelfInfo(String month);
        void requestReportDes(int type, int year, int month);
    }
}
