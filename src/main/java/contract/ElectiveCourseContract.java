package contract;

import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class ElectiveCourseContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showCourses(ElectiveListResult coursesResult);
    }

    public interface Presenter {

        /**
         * This matches loadCourses argument for argument, four ints in the same order. A swap
         * compiles unnoticed.
         */
        void requestCourses(int pageIndex, int pageSize, int electiveTag, int electiveId);
    }

    public interface Api {

        void loadCourses(int titleId, int position, int classificationId, int id, ResponseCallback<ElectiveListResult> callback);
    }
}
