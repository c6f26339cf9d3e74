package contract;

import com.telnotec.androidapp.been.LRBaseHttpObjectBean;
import com.telnotec.androidapp.been.LRCourse;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 LRCourseContract
 */
public class LRCourseContract {

    public interface View {

        void showCourse(LRCourse bean);

        void showLoading();

        void hideLoading();

        void showError(String error);

        void showMessage(String error);

        void showCourseDetail(LRCourse bean);
    }

    public interface Presenter {
        void requestCourseList(int page, int size,int id);

        /**
         * Shares its parameters and loadCourse with requestCourseList.
         */
        void requestCourseDetail(int page, int size,int id);
    }

    public interface Model {
        /**
         * Answers with LRCourse wrapped in LRBaseHttpObjectBean, while showCourse and
         * showCourseDetail both take the bare LRCourse.
         */
        void loadCourse(int page, int size,int id, ResponseCallback<LRBaseHttpObjectBean<LRCourse>> callback);
    }
}
