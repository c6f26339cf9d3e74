/*
 * Links the elective course screen to its loader. requestCourses and loadCourses take the same
 * four ints in the same order: pageIndex, pageSize, tagId and electiveId. The ElectiveListResult
 * arrives only through the callback.
 */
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

        void requestCourses(int pageIndex, int pageSize, int tagId, int electiveId);
    }

    public interface Api {

        void loadCourses(int pageIndex, int pageSize, int tagId, int electiveId, ResponseCallback<ElectiveListResult> callback);
    }
}
