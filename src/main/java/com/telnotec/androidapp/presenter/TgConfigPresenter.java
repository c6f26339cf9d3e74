/*
 * Loads a configuration object through TgConfigModel and shows it on the view. The single request
 * shows loading, then hides it in both callbacks before passing on either the whole response or
 * the error string.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.TgConfigBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.TgConfigModel;

import contract.TgConfigContract;

public class TgConfigPresenter implements TgConfigContract.Presenter {

    private TgConfigContract.View view;

    private TgConfigContract.Model model;

    public TgConfigPresenter(TgConfigContract.View view) {
        this.view = view;
        model = new TgConfigModel();
    }

    @Override
    public void requestTgConfig() {

        view.showLoading();
        model.loadTgConfig(new ResponseCallback<TgConfigBean>() {
            @Override
            public void onSuccess(TgConfigBean resp) {

                view.hideLoading();
                // The response is forwarded without any check of its content.
                view.showTgConfig(resp);

            }

            @Override
            public void onError(String error) {

                view.hideLoading();
                // The model's error string reaches the view unchanged through onError.
                view.onError(error);

            }
        });

    }

}
