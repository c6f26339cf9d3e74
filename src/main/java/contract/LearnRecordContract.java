/*
 * Contract for the learning record list. onRecordSelected and loadLearnRecord take the same three
 * ints, i, id and pageNum, in that order. A LearnRecordSigle comes back only through the callback.
 */
package contract;

import com.telnotec.androidapp.been.LearnRecordSigle;
import com.telnotec.androidapp.http.ResponseCallback;

public class LearnRecordContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showRecordEmpty();

        void showLearnRecord(LearnRecordSigle learnRecordSigle);
    }

    public interface Presenter {

        void onRecordSelected(int i, int id, int pageNum);
    }

    public interface Api {

        /** 学习记录列表 */
        void loadLearnRecord(int i, int id, int pageNum, ResponseCallback<LearnRecordSigle> callback);
    }
}
