/*
 * Contract for one class's detail. onClassSelected supplies netCode and token, but loadClassDetail
 * also wants userId and returnUrl. All four are Strings, so the compiler does not check their
 * order. The MyClassDetailBean returns through the callback.
 */
package contract;

import com.telnotec.androidapp.been.MyClassDetailBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class MyClassDetailContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showWarning(String s);

        void showClassDetail(MyClassDetailBean classDetailBean);
    }

    public interface Presenter {

        void onClassSelected(String netCode, String token);
    }

    public interface Api {

        /** 我的班级详情 */
        void loadClassDetail(String netCode, String userId, String token, String returnUrl, ResponseCallback<MyClassDetailBean> callback);
    }
}
