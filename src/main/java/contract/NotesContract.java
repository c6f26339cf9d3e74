package contract;

import com.telnotec.androidapp.been.NotesBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 NotesContract.java
 */
public class NotesContract {
    public interface View {
        void showNotes(NotesBean notesBean);
        void showLoading();

        void hideLoading();

        void onError(String error);
    }

    public interface Presenter {
        /**
         * userId, examId and classTypeId are all ints, so their order matters. They match
         * loadNotes one to one.
         */
        void requestNotes(int userId,int examId,int classTypeId);
    }

    public interface Model {
        void loadNotes(int userId,int examId,int classTypeId, ResponseCallback<NotesBean> callback);
    }
}
