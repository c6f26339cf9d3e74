/*
 * Groups the class-adviser screen's View, Presenter and Api. Presenter.onAdviserSelected takes the
 * same int userTableId as Api.loadAdviser, while loadKeFu takes no input. Both Api calls return
 * void and report through ResponseCallback, with result types that match showAdviser and showKeFu.
 */
package contract;

import com.telnotec.androidapp.been.ClassAdviserResult;
import com.telnotec.androidapp.been.KeFuBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class ClassAdviserContract {

    public interface View {

        void showAdviser(ClassAdviserResult adviserResult);

        void showLoading();

        void hideLoading();

        void showMessage(String s);

        void showKeFu(KeFuBean adviserResult);
    }

    public interface Presenter {

        void onAdviserOpen();

        void onAdviserSelected(int userTableId);
    }

    public interface Api {

        /** 专属班主任 */
        void loadAdviser(int userTableId, ResponseCallback<ClassAdviserResult> callback);

        /** 得到客服信息 */
        void loadKeFu(ResponseCallback<KeFuBean> callback);
    }
}
