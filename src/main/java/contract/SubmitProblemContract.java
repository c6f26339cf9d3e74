/*
 * Declares the view, presenter and model interfaces for asking a question with attached files.
 * Photos go up as OkHttp multipart parts and come back as an UploadFilesBean. The question itself
 * goes as a SumbmitProblemRequest and yields a SumbmitProblemResult, and each result has its own
 * View method.
 */
package contract;

import com.telnotec.androidapp.been.SumbmitProblemRequest;
import com.telnotec.androidapp.been.SumbmitProblemResult;
import com.telnotec.androidapp.been.UploadFilesBean;
import com.telnotec.androidapp.http.ResponseCallback;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * @类名 SubmitProblemContract
 */
public class SubmitProblemContract {
    public interface View {

        /**
         * 返回上传列表
         *
         * @param bean
         */
        void showUploadResult(UploadFilesBean bean);

        /**
         * 提交问题结果
         *
         * @param bean
         */
        void showSubmitResult(SumbmitProblemResult bean);

        /**
         * 开始请求
         */
        void showLoading();

        /**
         * 结束请求
         */
        void hideLoading();

        /**
         * 出错
         */
        void onError(String error);
    }

    public interface Presenter {

        void requestSubmitProblem(SumbmitProblemRequest request);

        void requestUpload(List<MultipartBody.Part> photos);

    }

    public interface Model {
        /**
         * Each list element is one MultipartBody.Part, as built for an OkHttp multipart request.
         */
        void uploadFiles(List<MultipartBody.Part> photos, ResponseCallback<UploadFilesBean> callback);

        void submitProblem(SumbmitProblemRequest request, ResponseCallback<SumbmitProblemResult> callback);
    }
}
