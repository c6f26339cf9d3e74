/*
 * Declares the view, presenter and model interfaces for loading a recommended gift and claiming
 * it. Loading yields a RecommendGiftResult and claiming yields a BaseResultNew, each with its own
 * View method.
 */
package contract;

import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.RecommendGiftResult;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 GiftContract
 */
public class GiftContract {

    public interface View {

        /**
         * 展示推荐礼包
         *
         * @param bean 领取结果
         */
        void showRecommendGift(RecommendGiftResult bean);

        void showLoading();

        void hideLoading();

        void showError(String error);

        /**
         * 展示推荐礼包结果
         *
         * @param bean 领取结果
         */
        void showGiftResult(BaseResultNew bean);
    }

    public interface Presenter {
        void requestRecommendGift(int id);

        void requestGift(int id);
    }

    public interface Model {

        /**
         * The model names its int argument type, where the presenter's methods name theirs id.
         */
        void loadRecommendGift(int type, ResponseCallback<RecommendGiftResult> callback);

        void submitGift( int type, ResponseCallback<BaseResultNew> callback);
    }
}
