/*
 * Links the chapter view to the model: each load shows the loading dialog, starts the request and
 * hides the dialog whatever the outcome. Only a response whose errCode is "0" reaches
 * showExercises; any other code calls showError. A transport error only hides the dialog and shows
 * no message.
 */
package com.telnotec.androidapp.ui.question.chapter;

import com.telnotec.androidapp.been.ChapterCourseBean;
import com.telnotec.androidapp.http.ResponseCallback;

public class ChapterExercisePresenterImpl implements ChapterExerciseContract.ChapterExercisePresenter {

    private final ChapterExerciseContract.ChapterExerciseModel model;
    private ChapterExerciseContract.ChapterExerciseView view;

    public ChapterExercisePresenterImpl(ChapterExerciseContract.ChapterExerciseView view) {
        // Keeps a reference to the view for the whole request, since the callbacks below call back
        // into it.
        this.view = view;
        model = new ChapterExerciseModelImpl();
    }

    @Override
    public void loadExercises(int subjectId) {
        view.showLoading();
        model.requestExercises(subjectId, new ResponseCallback<ChapterCourseBean>() {
            @Override
            public void onError(String err) {
                // No message is shown here; the user only sees the loading dialog close.
                view.hideLoading();
            }

            @Override
            public void onSuccess(ChapterCourseBean chapterCourseBean) {
                view.hideLoading();
                // Example: errCode "0" fills the list, while "1" or a null code shows the network
                // toast through showError.
                if ("0".equals(chapterCourseBean.getErrCode())) view.showExercises(chapterCourseBean);
                else view.showError();
            }
        });
    }
}
