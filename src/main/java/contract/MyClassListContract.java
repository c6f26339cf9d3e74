/*
 * Contract for the paged class list. Every parameter is a String, page values included. Both Api
 * calls return a MyClassListBean through the callback, and both take a pageSize that the Presenter
 * never receives.
 */
package contract;

import com.telnotec.androidapp.been.MyClassListBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class MyClassListContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showWarning(String msg);

        void showClassList(MyClassListBean myClassListBean);
    }

    public interface Presenter {

        void getClassList(String pageIndex);

        /**
         * Only loadClassListFiltered accepts packageId and isSettop.
         */
        void setTop(String pageIndex, String packageId, String isSettop);
    }

    public interface Api {

        void loadClassList(String pageSize, String pageIndex, ResponseCallback<MyClassListBean> callback);

        void loadClassListFiltered(String pageSize, String pageIndex, String packageId, String isSettop, ResponseCallback<MyClassListBean> callback);
    }
}
