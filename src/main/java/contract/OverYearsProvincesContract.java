/*
 * Declares the view, presenter and model interfaces for a province list that takes no arguments
 * and yields an OverYearsProvincesBean.
 */
package contract;

import com.telnotec.androidapp.been.OverYearsProvincesBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 OverYearsProvincesContract
 */
public class OverYearsProvincesContract {

    public interface View {
        /**
         * 显示所有省列表
         *
         * @param bean
         */
        void showProvinces(OverYearsProvincesBean bean);

        /**
         * 开始请求
         */
        void showLoading();

        /**
         * 结束请求
         */
        void hideLoading();

        /**
         * Takes no argument, unlike showProvinces, and is the View's display for when there is no
         * data.
         */
        void showNoData();
    }

    public interface Presenter {
        /**
         * 请求列表
         */
        void requestProvinces();
    }

    public interface Model {
        void loadProvinces( ResponseCallback<OverYearsProvincesBean> callback);
    }
}
