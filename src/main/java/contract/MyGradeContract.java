/*
 * Contract for grade display. onGradeSelected passes a String named merchantId, and loadGrade
 * takes a String named paperId. The View has a warning method but no plain message method.
 */
package contract;

import com.telnotec.androidapp.been.MyGradeBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class MyGradeContract {

    public interface View {

        void showGrade(MyGradeBean myGradeBean);

        void showLoading();

        void hideLoading();

        void showWarning(String s);
    }

    public interface Presenter {

        void onGradeSelected(String merchantId);
    }

    public interface Api {

        /** 加载成绩 */
        void loadGrade(String paperId, ResponseCallback<MyGradeBean> callback);
    }
}
