/*
 * Contract for the exam schedule screen. Presenter.search and Api.loadSchedule both take three
 * ints and then a String, but under different names, so an implementation decides how each value
 * maps. The TiKuKaoShiBean result returns through the callback.
 */
package contract;

import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class ExamScheduleContract {

    public interface View {

        void showSchedule(TiKuKaoShiBean schedule);

        void showLoading();

        void hideLoading();

        void showMessage(String s);
    }

    public interface Presenter {

        void search(int pageSize, int pageIndex, int uid, String keyword);
    }

    public interface Api {

        void loadSchedule(int bankId, int chapterId, int exerciseName, String exerciseType, ResponseCallback<TiKuKaoShiBean> callback);
    }
}
