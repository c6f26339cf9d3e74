/*
 * Contract for uploading one picture as an OkHttp MultipartBody.Part. The Presenter's int is named
 * userId and the Api's is named orderId, but both come first and have the same type. The
 * UploadPictureDataResult returns through the callback.
 */
package contract;

import com.telnotec.androidapp.been.UploadPictureDataResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class PictureUploadContract {

    public interface View {

        void showUploadResult(UploadPictureDataResult uploadPictureDataResult);

        void showLoading();

        void hideLoading();

        void showError(String msg);

        void showWarning(String msg);
    }

    public interface Presenter {

        void uploadPicture(int userId, okhttp3.MultipartBody.Part picture);
    }

    public interface Api {

        void uploadPicture(int orderId, okhttp3.MultipartBody.Part picture, ResponseCallback<UploadPictureDataResult> callback);
    }
}
