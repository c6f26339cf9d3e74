/*
 * Declares the view, presenter and model interfaces for loading app banners and live status. A
 * banner loads without arguments as an AppBannerResult, or by a type string as an
 * AppBannerDataResult. Each result type has its own View display method.
 */
package contract;

import com.telnotec.androidapp.been.AppBannerDataResult;
import com.telnotec.androidapp.been.AppBannerResult;
import com.telnotec.androidapp.been.LiveNowResult;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 BannerContract
 */
public class BannerContract {

    public interface View {
        void showBannerResult(AppBannerResult bean);

        void showLoading();

        void hideLoading();

        void showError(String err);

        void showBannerData(AppBannerDataResult bean);

        void showLiveNow(LiveNowResult bean);
    }

    public interface Presenter {
        void requestBanner();

        void requestBannerType(String type);

        void requestLiveNow(int userId);
    }

    public interface Model {
        /**
         * Takes the same int userId as requestLiveNow. The result type is LiveNowResult, shown
         * through showLiveNow.
         */
        void loadLiveNow(int userId, ResponseCallback<LiveNowResult> callback);

        /**
         * Takes a string type where loadBannerResult takes none, and the two return different bean
         * types.
         */
        void loadBannerByType(String type, ResponseCallback<AppBannerDataResult> callback);

        void loadBannerResult( ResponseCallback<AppBannerResult> callback);
    }
}
