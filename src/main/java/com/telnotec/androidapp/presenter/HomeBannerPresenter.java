/*
 * Feeds the home screen from BannerModel with three independent requests: all banners, banners of
 * one type, and the live status for a user. None of them shows a loading indicator. The two banner
 * requests pass replies through unchecked, while the live request filters by message code.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.AppBannerDataResult;
import com.telnotec.androidapp.been.AppBannerResult;
import com.telnotec.androidapp.been.LiveNowResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.BannerModel;
import com.telnotec.androidapp.utils.LogUtils;

import contract.BannerContract;

public class HomeBannerPresenter implements BannerContract.Presenter {

    BannerContract.Model model;
    BannerContract.View view;

    public HomeBannerPresenter(BannerContract.View view) {
        this.view = view;
        model = new BannerModel();
    }

    @Override
    public void requestBanner() {
        model.loadBannerResult(new ResponseCallback<AppBannerResult>() {
            @Override
            public void onSuccess(AppBannerResult data) {
                view.showBannerResult(data);
            }

            // A banner load failure makes no view call.
            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void requestBannerType(String bannerType) {
        model.loadBannerByType(bannerType, new ResponseCallback<AppBannerDataResult>() {
            @Override
            public void onSuccess(AppBannerDataResult data) {
                view.showBannerData(data);
            }

            // A failed by-type load is ignored the same way.
            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * userId is passed to the model as given.
     */
    @Override
    public void requestLiveNow(int userId) {
        model.loadLiveNow(userId, new ResponseCallback<LiveNowResult>() {
            @Override
            public void onSuccess(LiveNowResult data) {
                // Only a "001" code reaches showLiveNow. Any other code, null included, produces
                // no view call at all.
                if ("001".equals(data.getMsgCode())) {
                    view.showLiveNow(data);
                }
            }

            @Override
            public void onError(String msg) {
                // Failures are only logged, under a tag string that differs from this class's
                // name.
                LogUtils.logInfo("TGHomeFragmentPresenter", "获取直播状态信息错误");

            }
        });
    }

}
