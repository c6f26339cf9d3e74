/*
 * Contract for the mock exam page. onMockOpen takes no input, as loadMockPage does, and
 * onMockChanged carries a paperId and a list position. Api.submitMockSignUp needs userId, nickName
 * and userAuthKey, which the Presenter never receives. showMockSignUp pairs its result with an int
 * classify.
 */
package contract;

import com.telnotec.androidapp.been.MockPageResult;
import com.telnotec.androidapp.been.MockSingUpResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class MockPageContract {

    public interface View {

        void showMockEmpty();

        void showMockSignUp(MockSingUpResult mockSingUpResult, int classify);

        void showLoading();

        void hideLoading();

        void showMessage(String s);

        void showMockPage(MockPageResult result);
    }

    public interface Presenter {

        void onMockOpen();

        void onMockChanged(int paperId, int position);
    }

    public interface Api {

        /** 模拟报名 */
        void submitMockSignUp(int paperId, int userId, String nickName, String userAuthKey, ResponseCallback<MockSingUpResult> callback);

        void loadMockPage(ResponseCallback<MockPageResult> callback);
    }
}
