/*
 * Contract for signing up to a mock exam. View can show a MockBean, an empty state or a
 * MockSingUpResult. Both Api loads return a MockBean: the detail load is keyed by userId and
 * paperId, and the list load by userId, paperId and examId. submitSignUp matches the mock page
 * contract's submitMockSignUp argument for argument.
 */
package contract;

import com.telnotec.androidapp.been.MockBean;
import com.telnotec.androidapp.been.MockSingUpResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class MockSignUpContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showEmptyState();

        void showMockBean(MockBean mockBean);

        void showSignUpResult(MockSingUpResult signUpResult);
    }

    public interface Presenter {

        /**
         * paperId comes before examId here. Both are ints, so a swapped call still compiles.
         */
        void onPageChanged(int paperId, int examId);

        /**
         * This takes only paperId, while submitSignUp also needs userId, nickName and userAuthKey.
         */
        void onItemClicked(int paperId);
    }

    public interface Api {

        /** 获取模考详情 */
        void loadMockDetail(int userId, int paperId, ResponseCallback<MockBean> callback);

        /** 报名接口 */
        void submitSignUp(int paperId, int userId, String nickName, String userAuthKey, ResponseCallback<MockSingUpResult> callback);

        /** 获取模考列表 */
        void loadMockList(int userId, int paperId, int examId, ResponseCallback<MockBean> callback);
    }
}
