/*
 * Declares the view, presenter and model interfaces for a screen that shows activities, LanMu data
 * and version information. Each model method takes a ResponseCallback typed to the bean that one
 * View show method accepts, so ActivitiesResult, LanMuData and VersionBeen each have their own
 * display method. Presenter request methods take no callback, and all but requestActivitiesPage
 * take no arguments.
 */
package contract;

import com.telnotec.androidapp.been.ActivitiesResult;
import com.telnotec.androidapp.been.LanMuData;
import com.telnotec.androidapp.been.PkTagBean;
import com.telnotec.androidapp.been.VersionBeen;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 ActivitiesContract
 */
public class ActivitiesContract {

    public interface View {
        void showActivities(ActivitiesResult bean);
        /**
         * 显示版本更新
         *
         * @param bean
         */
        void showVersion(VersionBeen bean);
        void showError(String error);
        /**
         * 展开栏目数据
         *
         * @param bean
         */
        void showLanMu(LanMuData bean);
    }


    public interface Presenter {
        void requestLanMu();

        void requestActivities();

        void requestPkTags();

        /**
         * 请求列表
         * @param pid
         * @param cid
         */
        void requestActivitiesPage( int pid,int cid);

        /**
         * 请求版本更新
         */
        void requestVersion();
    }

    public interface Model {
        void loadLanMu(ResponseCallback<LanMuData> callback);
        /**
         * 版本
         * @param tokenKey
         * @param callback
         */
        void loadVersion( String tokenKey,ResponseCallback<VersionBeen> callback);

        /**
         * Both loadActivities and loadActivitiesPage deliver an ActivitiesResult, which
         * showActivities displays. This one is keyed by a token rather than by the pid and cid
         * pair.
         */
        void loadActivities(String tokenKey, ResponseCallback<ActivitiesResult> callback);

        void loadPkTags(ResponseCallback<PkTagBean> callback);



        /**
         * 请求列表
         * @param pid
         * @param cid
         * @param callback    回调
         */
        void loadActivitiesPage( int pid,int cid, ResponseCallback<ActivitiesResult> callback);
    }
}
