package contract;

import com.telnotec.androidapp.been.AppBannerDataResult;
import com.telnotec.androidapp.been.ExamTimeResult;
import com.telnotec.androidapp.been.FreeClassListBean;
import com.telnotec.androidapp.been.NewsListBean;
import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 HomeContract
 */
public class HomeContract {

    /**
     * Progress callbacks here are showLoading and onFinish; there is no hideLoading as in other
     * contracts.
     */
    public interface View2 {
        /**
         * 显示banner
         *
         * @param bean
         */
        void showBanner(AppBannerDataResult bean);

        /**
         * 展开考试事件
         *
         * @param bean
         */
        void showExamTime(ExamTimeResult bean);


        void showLoading();

        void onFinish();

        void onError(String err);

        /**
         * showBanner and showBannerList both take AppBannerDataResult, which loadBanner and
         * loadBannerList both produce.
         */
        void showThree(ThreeBean bean);

        void showBannerList(AppBannerDataResult bean);

        void showFreeClassList(FreeClassListBean bean);

        void showNews(NewsListBean bean);
    }

    public interface Presenter {

        void requestHome();

        void requestNews(int page, int kind);

        void requestBanner(int kind);

        void requestExamTime();

        void requestFreeClassList(String language);

        void requestExam(String examKey);
    }

    public interface Model {

        /**
         * Needs a tokenKey that requestExamTime does not take, so the presenter supplies it.
         */
        void loadExamTime(String tokenKey, ResponseCallback<ExamTimeResult> callback);

        void loadBannerList(ResponseCallback<AppBannerDataResult> callback);

        void loadBanner(int kind, ResponseCallback<AppBannerDataResult> callback);

        void loadNews(int page, int kind, ResponseCallback<NewsListBean> callback);

        void loadFreeClassList(String language, ResponseCallback<FreeClassListBean> callback);

        void loadThreeBean(int userId, ResponseCallback<ThreeBean> callback);

    }
}
