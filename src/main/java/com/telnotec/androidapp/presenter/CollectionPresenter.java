/*
 * Loads a collection for an exam and routes the result to a CollectionContract view.
 * onCollectionSelected reads the stored user id and auth key from UserSettings and normalises
 * missing values. It then asks the CollectionModel created in the constructor to load. The
 * callback always hides the loading indicator before choosing a view method.
 */
package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.CollectionBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.CollectionModel;
import com.telnotec.androidapp.utils.UserSettings;

import contract.CollectionContract;

public class CollectionPresenter implements CollectionContract.Presenter {

    private final CollectionContract.Api model;
    private CollectionContract.View view;

    public CollectionPresenter(CollectionContract.View view) {
        this.view = view;
        this.model = new CollectionModel();
    }

    @Override
    public void onCollectionSelected(int examId) {
        view.showLoading();
        // A null or empty stored id becomes 0; any other text goes through Integer.parseInt, so a
        // non-numeric value throws before any request is made.
        int userId;
        String userIdStr = UserSettings.getUserTableId();
        if (userIdStr == null || TextUtils.isEmpty(userIdStr)) {
            userId = 0;
        } else {
            userId = Integer.parseInt(userIdStr);
        }
        String safeAuthKey = UserSettings.getAuthKey();
        // A null or empty key is replaced by the empty string, so loadCollection never receives
        // null here.
        if (TextUtils.isEmpty(safeAuthKey)) {
            safeAuthKey = "";
        }
        model.loadCollection(safeAuthKey, userId, examId, new ResponseCallback<CollectionBean>() {
            @Override
            public void onSuccess(CollectionBean result) {
                view.hideLoading();
                // Code 001 shows the bean and 100 shows its message text; every other code, a null
                // one included, goes to showWarning with the same text.
                if ("001".equals(result.getMsgCode())) {
                    view.showCollection(result);
                } else if ("100".equals(result.getMsgCode())) {
                    view.showMessage(result.getMsgContent());
                } else {
                    view.showWarning(result.getMsgContent());
                }
            }

            @Override
            public void onError(String errorMessage) {
                view.hideLoading();
                view.showWarning(errorMessage);
            }
        });
    }
}
