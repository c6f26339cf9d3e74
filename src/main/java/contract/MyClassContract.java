/*
 * Contract for the user's class list. onClassFilter's userId, authKey and page match loadMyClass's
 * arguments in type and order. Its isRefresh flag has no counterpart in the Api.
 */
package contract;

import com.telnotec.androidapp.been.MyClassResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class MyClassContract {

    public interface View {

        void showMyClass(MyClassResult myClassResult);

        void showLoading();

        void hideLoading();

        void showMessage(String s);
    }

    public interface Presenter {

        void onClassFilter(boolean isRefresh, int userId, String authKey, int page);
    }

    public interface Api {

        /** 我的班级 */
        void loadMyClass(int userId, String userAuthKey, int pageIndex, ResponseCallback<MyClassResult> callback);
    }
}
