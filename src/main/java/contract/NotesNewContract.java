/*
 * Declares the view, presenter and model interfaces for loading notes described by six strings:
 * token, subject, classY, language, mode and edition.
 */
package contract;

import com.telnotec.androidapp.been.NotesNewBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 NotesNewContract.java
 */
public class NotesNewContract {
    public interface View {
        void showNotesNew(NotesNewBean notesBean);
        void showLoading();

        void hideLoading();

        void onError(String error);
    }

    public interface Presenter {
        void requestNotesNew(String token, String subject, String classY, String language, String mode, String edition);
    }

    public interface Model {
        /**
         * Takes the same six strings in the same order as requestNotesNew. Because all six are
         * strings, swapping two of them still compiles.
         */
        void loadNotesNew(String token,String subject, String classY, String language, String mode, String edition, ResponseCallback<NotesNewBean> callback);
    }
}
