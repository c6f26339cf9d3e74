/*
 * Requests one page of red envelopes of a given type for the user id held in stored settings, and
 * passes the entries together with the total count to the view. The id is read at call time, not
 * at construction. The reply's message code decides whether the list or the server's error text is
 * shown.
 */
package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.RedEnvelopesBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.RedEnvelopeModel;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.util.List;

import contract.RedEnvelopesContract;

public class RedEnvelopesPresenter implements RedEnvelopesContract.Presenter {

    private final RedEnvelopesContract.Api model;
    private static final String TAG = "o";
    private RedEnvelopesContract.View view;

    public RedEnvelopesPresenter(RedEnvelopesContract.View view) {
        this.view = view;
        model = new RedEnvelopeModel();
    }

    @Override
    public void onReceive(int type, int pageindex, int pagesize) {
        view.showLoading();
        String tabId = UserSettings.getUserTableId();
        int userId;
        // A null or empty stored id is sent as user 0; any other value must parse as an int,
        // otherwise Integer.parseInt throws NumberFormatException.
        if (tabId == null || TextUtils.isEmpty(tabId)) {
            userId = 0;
        } else {
            userId = Integer.parseInt(tabId);
        }
        model.loadRedEnvelopes(type, userId, pageindex, pagesize, new ResponseCallback<RedEnvelopesBean>() {
            @Override
            public void onError(String error) {
                view.hideLoading();
                LogUtils.logError(TAG, "获取红包列表" + type + "失败：" + error.toString());
            }

            @Override
            public void onSuccess(RedEnvelopesBean result) {
                view.hideLoading();
                // Only code "001" counts as success; any other code shows getErrMsg() to the user
                // as a message.
                if (result.getMsgCode().equals("001")) {
                    LogUtils.logError(TAG, "获取红包列表" + type + "成功");
                    List<RedEnvelopesBean.InfoBean> info = result.getInfo();
                    view.showRedEnvelopes(info, result.getTotalCount());
                } else {
                    LogUtils.logError(TAG, "获取红包列表" + type + "失败：" + result.getErrMsg());
                    view.showMessage(result.getErrMsg());
                }
            }
        });
    }
}
