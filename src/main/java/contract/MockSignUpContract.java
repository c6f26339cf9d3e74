package contract;

import com.telnotec.androidapp.been.MockBean;
import com.telnotec.androidapp.been.MockSingUpResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class MockSignUpContract {

    public interface View2 {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showEmptyState();

        void showMockBean(MockBean mockBean);

        void showSignUpResult(MockSingUpResult signUpResult);
    }

    public interface Presenter {

        /**
         * pageSize comes before pageNum here. Both are ints, so a swapped call still compiles.
         */
        void onPageChanged(int pageSize, int pageNum);

        void onItemClicked(int mockNum);
    }

    /**
     * loadMockDetail and loadMockList both deliver a MockBean, so the view can show either through
     * showMockBean.
     */
    public interface Api {

        /** 获取模考详情 */
        void loadMockDetail(int mockSignUp1, int pageSize, ResponseCallback<MockBean> callback);

        /** 报名接口 */
        void submitSignUp(int paperTypeAnswerSubject, int editor, String pageSize, String action, ResponseCallback<MockSingUpResult> callback);

        /** 获取模考列表 */
        void loadMockList(int pageSize, int categoryId, int typeMockSignUp1, ResponseCallback<MockBean> callback);
    }
}
