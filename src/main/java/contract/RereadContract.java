/*
 * Contract for applying to reread a class. The Presenter handles record selection, picture upload,
 * cancelling, submitting and refreshing state. The Api loads reread info, state and offered
 * classes, uploads a MultipartBody.Part picture and submits an ApplyRereadSubmitRequest. Each Api
 * call reports only through ResponseCallback.
 */
package contract;

import com.telnotec.androidapp.been.ApplyRereadSubmitRequest;
import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.OfferedClassResult;
import com.telnotec.androidapp.been.RereadStateResult;
import com.telnotec.androidapp.been.UploadPictureDataResult;
import com.telnotec.androidapp.http.ResponseCallback;

public class RereadContract {

    public interface View {

        void showLoading();

        void showSubmitResult(BaseResultNew baseResultNew);

        void hideLoading();

        void showOfferedClass(OfferedClassResult offeredClassResult);

        void showMessage(String msg);

        void showUploadResult(UploadPictureDataResult uploadPictureDataResult);

        void showRereadState(RereadStateResult rereadStateResult);

        /**
         * showSubmitResult and showResult both take a BaseResultNew, the type that both
         * loadRereadInfo and submitReread return.
         */
        void showResult(BaseResultNew baseResultNew);
    }

    public interface Presenter {

        void onRereadSelected(int recordId);

        void onPictureSelected(int userId, okhttp3.MultipartBody.Part picture);

        /**
         * onRereadCancel and onRereadChanged each take only an int userId, the same key used by
         * loadRereadState, uploadRereadPicture and loadOfferedClass.
         */
        void onRereadCancel(int userId);

        void onRereadSubmit(ApplyRereadSubmitRequest applyRereadSubmitRequest);

        void onRereadChanged(int userId);
    }

    public interface Api {

        void loadRereadInfo(int recordId, ResponseCallback<BaseResultNew> callback);

        /** 提交重读申请 */
        void submitReread(ApplyRereadSubmitRequest applyRereadSubmitRequest, ResponseCallback<BaseResultNew> callback);

        /** 获取重读状态 */
        void loadRereadState(int userId, ResponseCallback<RereadStateResult> callback);

        void uploadRereadPicture(int userId, okhttp3.MultipartBody.Part picture, ResponseCallback<UploadPictureDataResult> callback);

        void loadOfferedClass(int userId, ResponseCallback<OfferedClassResult> callback);
    }
}
