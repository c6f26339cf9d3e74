/*
 * Declares the view, model and presenter interfaces for an open appointment. It is requested by
 * token key, int id and pos string, and yields an OpenAppointmentBean for showAppointment.
 */
package contract;

import com.telnotec.androidapp.been.OpenAppointmentBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 OpenAppointmentContract.java
 */
public class OpenAppointmentContract {
    public interface View {
        void showLoading();
        void hideLoading();
        void showAppointment(OpenAppointmentBean bean);
        void showError(String error);
    }

    public interface Model {
        void loadAppointment(String tokenKey, int id, String pos, ResponseCallback<OpenAppointmentBean> callback);
    }

    public interface Presenter {
        /**
         * Matches the arguments of loadAppointment one to one.
         */
        void requestAppointment(String tokenKey, int id, String pos);

    }
}
