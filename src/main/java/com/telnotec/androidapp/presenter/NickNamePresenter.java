/*
 * Posts a new nickname for a user id through NickNameModel and maps the reply onto the view, with
 * no loading indicator shown.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.PostNickNameBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.NickNameModel;

import contract.NickNameContract;

public class NickNamePresenter implements NickNameContract.Presenter {

    NickNameContract.View view;
    NickNameContract.Model model;

    public NickNamePresenter(NickNameContract.View view) {
        this.view = view;
        model = new NickNameModel();
    }

    @Override
    public void requestNickName(int id, String nickname) {
        model.postNickName(id, nickname, new ResponseCallback<PostNickNameBean>() {
            @Override
            public void onSuccess(PostNickNameBean data) {
                // A "100" message code routes the error message to showMessage. A null or
                // different code counts as success and shows the reply.
                if (data.getMsgCode() != null && data.getMsgCode().equals("100")) {
                    view.showMessage(data.getErrMsg());
                }else {
                    view.showNickName(data);
                }
            }

            @Override
            public void onError(String msg) {
                // Transport errors go to showError with the raw message.
                view.showError(msg);
            }
        });
    }
}
