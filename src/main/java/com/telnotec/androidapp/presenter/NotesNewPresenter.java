/*
 * Sends a new-note request built from subject, session, course, title, video and flag strings
 * through NotesDocModel, then shows the reply or the error on the view.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.NotesNewBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.NotesDocModel;

import contract.NotesNewContract;

public class NotesNewPresenter implements NotesNewContract.Presenter {
    private NotesNewContract.View view;
    private NotesNewContract.Model model;


    public NotesNewPresenter(NotesNewContract.View view) {
        this.view = view;
        model = new NotesDocModel();
    }

    @Override
    public void requestNotesNew(String subjectId, String sessionId, String courseId, String title,
                                String video, String flag) {
        view.showLoading();
        // The six strings are forwarded in the order received. hideLoading runs on both outcomes
        // before the view is updated.
        model.loadNotesNew(subjectId, sessionId, courseId, title,video, flag,new ResponseCallback<NotesNewBean>() {
            @Override
            public void onSuccess(NotesNewBean data) {
                view.hideLoading();
                view.showNotesNew(data);
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.onError(msg);
            }
        });
    }
}
