/*
 * Loads notes for a user, exam and class type through NotesModel and hands the reply to a
 * NotesContract view, with loading shown while the call runs.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.NotesBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.NotesModel;

import contract.NotesContract;

public class NotesPresenter implements NotesContract.Presenter {
    private NotesContract.View view;
    private NotesContract.Model model;


    public NotesPresenter(NotesContract.View view) {
        this.view = view;
        model = new NotesModel();
    }

    /**
     * Errors reach view.onError after loading is hidden, and results pass unchecked.
     */
    @Override
    public void requestNotes(int userId,int examId,int classTypeId) {
        view.showLoading();
        // The three ids are forwarded as ints in the order user, exam, class type, matching the
        // parameters of requestNotes.
        model.loadNotes(userId, examId, classTypeId, new ResponseCallback<NotesBean>() {
            @Override
            public void onSuccess(NotesBean data) {
                view.hideLoading();
                view.showNotes(data);
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.onError(msg);
            }
        });
    }
}
