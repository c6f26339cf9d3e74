/*
 * Contract for the collection screen. Presenter.onCollectionSelected supplies only an examId, but
 * Api.loadCollection also needs userAuthKey and userId, so an implementation must get those two
 * from outside this method's arguments. The CollectionBean returns through the callback.
 */
package contract;

import com.telnotec.androidapp.been.CollectionBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class CollectionContract {

    public interface View {

        void showCollection(CollectionBean collectionBean);

        void showLoading();

        void hideLoading();

        void showMessage(String s);

        void showWarning(String s);
    }

    public interface Presenter {

        void onCollectionSelected(int examId);
    }

    public interface Api {

        /** 收藏列表 */
        void loadCollection(String userAuthKey, int userId, int examId, ResponseCallback<CollectionBean> callback);
    }
}
