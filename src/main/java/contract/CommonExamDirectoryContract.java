/*
 * Declares the view, presenter and model interfaces for a paged exam directory. A page number and
 * a page size go in, and a CommonExamDirectory comes back for showExamDirectory, with showLoading,
 * hideLoading and onError around the request.
 */
package contract;

import com.telnotec.androidapp.been.CommonExamDirectory;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 CommonExamDirectoryContract.java
 */
public class CommonExamDirectoryContract {
    public interface View {
        void showExamDirectory(CommonExamDirectory bean);
        void showLoading();
        void hideLoading();
        void onError(String text);
    }

    public interface Presenter {
        void requestExamDirectory(int page, int size);
    }

    public interface Model {
        void loadExamDirectory(int page, int size, ResponseCallback<CommonExamDirectory> callback);
    }
}
