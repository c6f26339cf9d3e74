/*
 * Posts a user's new nickname for NickNameContract.Model. The id and name are wrapped in a
 * PostNickNameRequest and sent through the ApiClient instance's service on a new thread. The reply
 * reaches the ResponseCallback on the main thread through CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.PostNickNameBean;
import com.telnotec.androidapp.been.PostNickNameRequest;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.NickNameContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NickNameModel implements NickNameContract.Model{
    @Override
    public void postNickName(int user_id, String name, ResponseCallback<PostNickNameBean> callback) {
        PostNickNameRequest nameRequest = new PostNickNameRequest(user_id, name);
        ApiClient.getInstance().getService()
                .postNickName(nameRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
