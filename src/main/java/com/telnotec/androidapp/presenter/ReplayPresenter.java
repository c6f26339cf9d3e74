/*
 * Loads LuBoHuiFang pages for one live id through LiveClassModelImpl. The live id is fixed at
 * construction, so only the page changes between calls. Loading is shown before the request and
 * hidden first in both callbacks.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.LiveClassModelImpl;

import contract.LuBoHuiFangContract;

public class ReplayPresenter implements LuBoHuiFangContract.Presenter {

    LuBoHuiFangContract.View view ;
    LuBoHuiFangContract.Model model ;
    String liveId ;

    public  ReplayPresenter(LuBoHuiFangContract.View view, String liveId){
        this.view = view;
        model = new LiveClassModelImpl();
        this.liveId = liveId;
    }

    @Override
    public void requestLuBoHuiFang(String page) {

        view.showLoading();

        // "20" is a fixed second argument; only page varies from call to call.
        model.loadLuBoHuiFang(liveId, "20", page, new ResponseCallback<LuBoAndHuiFangListBean>() {

            @Override
            public void onSuccess(LuBoAndHuiFangListBean resp) {

                view.hideLoading();

                // errCode "100" diverts errMsg to showMessage; any other code, including null,
                // shows the list.
                if (resp.geterrCode() != null && resp.geterrCode().equals("100")) {

                    view.showMessage(resp.geterrMsg());

                } else {

                    view.showLuBoHuiFang(resp);

                }

            }

            @Override
            public void onError(String error) {
                // A failure only hides loading; no message reaches the view.
                view.hideLoading();
            }
        });

    }

}
