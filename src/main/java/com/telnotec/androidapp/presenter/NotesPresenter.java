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
     * authKey is an int here, unlike the string key in the exam presenters. Errors reach
     * view.onError after loading is hidden, and results pass unchecked.
     */
    @Override
    public void requestNotes(int authKey,int departId,int subjectId) {
        view.showLoading();
        model.loadNotes(authKey, departId, subjectId, new ResponseCallback<NotesBean>() {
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
