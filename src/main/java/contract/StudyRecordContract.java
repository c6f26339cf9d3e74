/*
 * Declares the view, presenter and model interfaces for a study record queried by year, month,
 * self and flag ints, yielding a StudyRecordBean.
 */
package contract;

import com.telnotec.androidapp.been.StudyRecordBean;
import com.telnotec.androidapp.http.ResponseCallback;

/**
 * @类名 StudyRecordContract.java
 */
public class StudyRecordContract {
    public interface View {
        void showLoading();

        void hideLoading();

        void showError(String error);

        void showMessage(String message);


        void showStudyRecord(StudyRecordBean bean);
    }

    public interface Presenter {
        /**
         * The four ints share one type, so they must be passed in the order that loadStudyRecord
         * declares.
         */
        void requestStudyRecord(int year,int month,int self,int flag);
    }


    public interface Model {
        void loadStudyRecord(int year,int month,int self ,int flag, ResponseCallback<StudyRecordBean> callback);
    }
}
