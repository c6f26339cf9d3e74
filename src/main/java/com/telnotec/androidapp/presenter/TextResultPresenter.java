/*
 * Sends text content through CrashLogModel and shows the returned string on the view.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.CrashLogModel;

import contract.TextContract;

public class TextResultPresenter implements TextContract.Presenter {

    TextContract.View view;
    TextContract.Model model;

    public TextResultPresenter(TextContract.View view) {
        this.view = view;
        model = new CrashLogModel();
    }

    @Override
    public void requestText(String content) {
        model.loadText(content, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.showText(data);
            }

            @Override
            public void onError(String msg) {
                // The failure message goes through the same showText call, so the view cannot tell
                // success from failure by which method was called.
                view.showText(msg);
            }
        });
    }
}
