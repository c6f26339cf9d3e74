/*
 * Contract for the paged red envelope list. onReceive has no userId, which loadRedEnvelopes takes
 * as its second argument. The View gets the InfoBean list and a total count rather than the whole
 * RedEnvelopesBean.
 */
package contract;

import com.telnotec.androidapp.been.RedEnvelopesBean;
import com.telnotec.androidapp.http.ResponseCallback;

import java.util.List;

public class RedEnvelopesContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showRedEnvelopes(List<RedEnvelopesBean.InfoBean> info, int totalCount);
    }

    public interface Presenter {

        void onReceive(int type, int pageIndex, int pageSize);
    }

    public interface Api {

        /** 优惠券列表获取 */
        void loadRedEnvelopes(int type, int userId, int pageIndex, int pageSize, ResponseCallback<RedEnvelopesBean> callback);
    }
}
