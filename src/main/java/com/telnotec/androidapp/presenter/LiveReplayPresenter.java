/*
 * Loads playback lists and live class details through LiveClassModel. Both methods show loading,
 * call the model, and hide loading first in either callback. A response whose errCode is "100"
 * sends its errMsg to showMessage; any other code, including null, shows the full response. A
 * failed call only hides the loading indicator.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.LiveClassDetailBean;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.LiveClassModel;

import contract.LiveClassDetailContract;

public class LiveReplayPresenter implements LiveClassDetailContract.Presenter {

        LiveClassDetailContract.View view ;
        LiveClassDetailContract.Model model ;

        public LiveReplayPresenter(LiveClassDetailContract.View view){
            this.view = view;
            model = new LiveClassModel();
        }

        @Override
        public void requestPlaybackList(String page, String liveId, String keta) {

            view.showLoading();

        // The second argument is a fixed "20"; page, liveId and keta pass through as the caller's
        // strings.
        model.loadPlaybackList(liveId, "20", page, keta, new ResponseCallback<LuBoAndHuiFangListBean>() {

            @Override
            public void onSuccess(LuBoAndHuiFangListBean resp) {

                view.hideLoading();

                // Any errCode other than "100" counts as a list to show, so a response carrying
                // another code still reaches showPlaybackList.
                if (resp.geterrCode() != null && resp.geterrCode().equals("100")) {

                    view.showMessage(resp.geterrMsg());

                } else {

                    view.showPlaybackList(resp);

                }

            }

            @Override
            public void onError(String error) {
                view.hideLoading();
            }
        });

    }

    @Override
    public void requestLiveClassDetail(String course_id, String course_cate_id,
                                       String token) {

        view.showLoading();


        // course_id, course_cate_id and token go to the model unchanged; the token is not
        // inspected here.
        model.loadLiveClassDetail(course_id, course_cate_id, token, new ResponseCallback<LiveClassDetailBean>() {

            @Override
            public void onSuccess(LiveClassDetailBean resp) {

                view.hideLoading();

                // Only "100" diverts to showMessage, the same rule as the playback list.
                if (resp.geterrCode() != null && resp.geterrCode().equals("100")) {

                    view.showMessage(resp.geterrMsg());


                } else {

                    view.showLiveClassDetail(resp);

                }

            }

            @Override
            public void onError(String error) {
                // No error text reaches the view on failure; it only sees the loading indicator
                // disappear.
                view.hideLoading();
            }
        });


    }




}
