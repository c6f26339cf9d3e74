/*
 * Declares the view, presenter and model interfaces for lecture information, requested by a token
 * key and an int type.
 */
package contract;

import com.telnotec.androidapp.been.LRLectureBean;
import com.telnotec.androidapp.http.ActionCallback;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 LectureContract
 * @描述 讲座
 */
public class LectureContract {

    /**
     * Besides showLecture, the View inherits whatever ActionCallback declares.
     */
    public interface View extends ActionCallback {
        /**
         * 显示讲座信息
         *
         * @param bean
         */
        void showLecture(LRLectureBean bean);

    }

    public interface Presenter {
        void requestLecture(String tokenKey, int type);

    }

    public interface Model {
        void loadLecture(String tokenKey, int type, ResponseCallback<LRLectureBean> callback);
    }
}
