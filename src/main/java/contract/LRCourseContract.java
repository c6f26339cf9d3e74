/*
 * Declares the view, presenter and model interfaces for course lists and course details. Both are
 * requested by subject id, class type and page index.
 */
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
        void requestCourseList(int subjectId, int classType,int pageIndex);

        void requestCourseDetail(int subjectId, int classType,int pageIndex);
    }

    public interface Model {
        /**
         * This is the only model method. It returns LRCourse wrapped in LRBaseHttpObjectBean,
         * while both showCourse and showCourseDetail take the bare LRCourse.
         */
        void loadCourse(int subjectId, int classType,int pageIndex, ResponseCallback<LRBaseHttpObjectBean<LRCourse>> callback);
    }
}
