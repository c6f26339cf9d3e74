/*
 * Loads the category tree for a subject through the data source and reports the outcome to the
 * view. The stored user id is parsed into an int first, and a reply counts as success only when
 * its message code is "001".
 */
package com.telnotec.androidapp.ui.question.special;

import android.text.TextUtils;

import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.utils.UserSettings;

public class SpecialPresenterImpl implements SpecialContract.SpecialPresenter {
    SpecialContract.SpecialView view;
    SpecialContract.SpecialDataSource dataSource = new SpecialRemoteDataSource();
    public SpecialPresenterImpl(SpecialContract.SpecialView view) {
        this.view = view;
    }
    @Override
    public void loadTree(String subjectId) {
        String user_id = UserSettings.getUserTableId();
        int userId;
        // A missing or empty stored id becomes 0. A non-numeric id makes Integer.parseInt throw
        // NumberFormatException.
        if(user_id!=null&& !TextUtils.isEmpty(user_id)){
            userId=Integer.parseInt(user_id);
        }else {
            userId=0;
        }
        dataSource.fetchTree(subjectId, userId, new ResponseCallback<ThreeBean>() {
            @Override
            public void onError(String message) {
                view.hideLoading();
                // Transport failures have no server code, so the code is passed as null.
                view.onRequestError(null, message);
            }

            @Override
            public void onSuccess(ThreeBean data) {
                view.hideLoading();
                // Any other code, including null, goes to onRequestError with the server's code
                // and error message.
                if(data.getMsgCode()!=null&& data.getMsgCode().equals("001")){
                    view.onTreeLoaded(data);
                }else {
                    view.onRequestError(data.getMsgCode(), data.getErrMsg());
                }
            }
        });
    }
}
