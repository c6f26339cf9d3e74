package contract;

import android.content.Context;

import com.telnotec.androidapp.been.RegisterResultBean;
import com.telnotec.androidapp.been.TGLogin;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 LoginContract
 */

public class LoginContract {

    public interface View {
        void showLoading();

        void hideLoading();

        void showError(String error);

        /**
         * 登录参数
         *
         * @param bean
         */
        void showLogin(TGLogin bean);

        /**
         * 展示注册参数
         *
         * @param bean
         */
        void showRegisterResult(RegisterResultBean bean);

    }

    public interface Presenter {
        /**
         * Takes no arguments, so the credentials and the Context for loadLogin have to come from
         * the presenter's own state.
         */
        void requestLogin();

        void requestRegister();

    }

    /**
     * loadLogin and loadRegister both need an Android Context besides their Strings. hb_id is the
     * only int parameter.
     */
    public interface Model {

        /**
         * 登录
         *
         * @param context  上下文
         * @param tag      账号
         * @param tagKey   密码
         * @param tgconfig 配置
         * @param hb_id    服务器ID
         * @param callback 登录请求参数
         */
        void loadLogin(Context context, String tag, String tagKey, String tgconfig, int hb_id, ResponseCallback<TGLogin> callback);


        /**
         * 请求注册
         *
         * @param type     请求类型code
         * @param userKey  账号
         * @param phone    手机号
         * @param callback 请求注册参数
         */
        void loadRegister(Context context, String type, String userKey, String phone, ResponseCallback<RegisterResultBean> callback);
    }
}
