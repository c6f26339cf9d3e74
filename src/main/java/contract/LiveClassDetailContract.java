/*
 * Declares the view, presenter and model interfaces for a live class detail and its playback list.
 * Both are requested with a token key, a pos string and a type string. The detail yields a
 * LiveClassDetailBean and the playback list yields a LuBoAndHuiFangListBean.
 */
package contract;

import com.telnotec.androidapp.been.LiveClassDetailBean;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 LiveClassDetailContract.java
 */
public class LiveClassDetailContract {
    public interface View {
        /**
         * 显示LiveClassDetailBean实体
         *
         * @param bean
         */
        void showLiveClassDetail(LiveClassDetailBean bean);
        void showPlaybackList(LuBoAndHuiFangListBean bean);

        void showLoading();

        void hideLoading();

        void showError(String error);

        void showMessage(String error);
    }

    public interface Presenter {
        void requestLiveClassDetail(String tokenKey,String pos,String type);
        void requestPlaybackList(String tokenKey,String pos,String type);
    }

    public interface Model {
        void loadLiveClassDetail(String tokenKey,String pos,String type, ResponseCallback<LiveClassDetailBean> callback);
        /**
         * Takes a Page string on top of the three shared strings, which requestPlaybackList does
         * not take.
         */
        void loadPlaybackList(String tokenKey,String pos,String type,String Page, ResponseCallback<LuBoAndHuiFangListBean> callback);
    }
}
