/*
 * Fetches LanMu data through LanMuModel and passes it to the view along two request paths that
 * treat the response differently. requestLanMu forwards any response to showLanMuList, while
 * requestLanMuList checks the result string first. Both report transport failures through
 * showError.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.LanMuData;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.LanMuModel;

import contract.LanMuContract;

public class ColumnPresenter implements LanMuContract.Presenter {

    LanMuContract.Model model;
    LanMuContract.View view;

    public ColumnPresenter(LanMuContract.View view) {
        this.model = new LanMuModel();
        this.view = view;
    }

    @Override
    public void requestLanMu() {

        model.loadLanMu(new ResponseCallback<LanMuData>() {
            @Override
            public void onSuccess(LanMuData resp) {
                // No field of the response is inspected, so the view receives it whatever the
                // server returned.
                view.showLanMuList(resp);
            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }
        });

    }

    @Override
    public void requestLanMuList() {

        model.loadLanMuList(new ResponseCallback<LanMuData>() {
            @Override
            public void onSuccess(LanMuData resp) {

                // Only the exact string "true" counts as success; null, "false" or any other
                // value, such as "TRUE", falls through to a fixed error message.
                if (resp.getResult() != null && resp.getResult().equals("true")) {

                    view.showLanMu(resp);

                } else {

                    view.showError("请求失败");

                }

            }

            @Override
            public void onError(String error) {
                view.showError(error);
            }
        });

    }

}
