/*
 * Contract for the paged news list. onNewsSelected and loadNewsList take the same three ints in
 * the same order: columnId, typeID and pageIndex. The View has no message or error method.
 */
package contract;

import com.telnotec.androidapp.been.NewsListBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class NewsListContract {

    public interface View {

        void showNewsList(NewsListBean newsListBean);

        void showLoading();

        void hideLoading();
    }

    public interface Presenter {

        void onNewsSelected(int columnId, int typeID, int pageIndex);
    }

    public interface Api {

        /** 新闻数据获取 */
        void loadNewsList(int columnId, int typeID, int pageIndex, ResponseCallback<NewsListBean> callback);
    }
}
