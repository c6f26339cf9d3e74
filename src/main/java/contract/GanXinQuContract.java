/*
 * Declares the view, presenter and model interfaces for a GanXinQu submission and its course.
 * Submitting with a token yields an EmptyBean, while loading the course yields an LRGanXinQuCourse
 * for showCourse. The View also takes notice and message strings.
 */
package contract;

import com.telnotec.androidapp.been.EmptyBean;
import com.telnotec.androidapp.been.LRGanXinQuCourse;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 GanXinQuContract.java
 */
public class GanXinQuContract {
    public interface View {
        void showCourse(LRGanXinQuCourse bean);
        void showNotice(String notice);
        void showLoading();

        void hideLoading();

        void showError(String error);

        void showMessage(String msg);
    }

    public interface Presenter {
        void requestGanXinQu(String token);
        void requestCourse();
    }

    public interface Model {
        void submitGanXinQu(String token, ResponseCallback<EmptyBean>callback);
        void loadGanXinQuCourse( ResponseCallback<LRGanXinQuCourse>callback);
    }
}
