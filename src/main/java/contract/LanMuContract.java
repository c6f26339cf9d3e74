/*
 * Declares the view, presenter and model interfaces for LanMu data, loaded either as LanMu or as a
 * LanMu list. Both paths yield LanMuData and only the View method differs, with showError for
 * failures.
 */
package contract;

import com.telnotec.androidapp.been.LanMuData;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 LanMuContract
 */
public class LanMuContract {

    public interface View {
        void showLanMu(LanMuData bean);
        void showLanMuList(LanMuData bean);
        void showError(String message);
    }

    public interface Presenter {
        void requestLanMu();
        void requestLanMuList() ;
    }

    public interface Model {

        void loadLanMu(ResponseCallback<LanMuData> callback);
        void loadLanMuList(ResponseCallback<LanMuData> callback);

    }
}
