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
    public interface View {
        /**
         * 显示弹框图
         *
         * @param bean
         */
        void showAppPopup(AppBannerDataResult bean);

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
         * showAppPopup and showBannerList both take AppBannerDataResult, which loadBanner and
         * loadBannerList both produce.
         */
        void showThree(ThreeBean bean);

        void showBannerList(AppBannerDataResult bean);

        void showFreeClassList(FreeClassListBean bean);

        void showNews(NewsListBean bean);
    }

    public interface Presenter {

        void requestHome();

        void requestNews(int columnId, int typeId);

        void requestBanner(int directoryId);

        void requestThree();

        void requestExamTime(String examId);

        void requestFreeClassList(String examId);
    }

    public interface Model {

        /**
         * Takes the examId that requestExamTime passes on.
         */
        void loadExamTime(String examId, ResponseCallback<ExamTimeResult> callback);

        void loadBannerList(ResponseCallback<AppBannerDataResult> callback);

        void loadBanner(int directoryId, ResponseCallback<AppBannerDataResult> callback);

        void loadNews(int columnId, int typeId, ResponseCallback<NewsListBean> callback);

        void loadFreeClassList(String examId, ResponseCallback<FreeClassListBean> callback);

        void loadThreeBean(int userId, ResponseCallback<ThreeBean> callback);

    }
}
