/*
 * Backs the wrong-question practice screens, sending answer submissions, question and report
 * requests and collect toggles through one WrongExerciseModel, with the view's loading indicator
 * around each call. Replies are routed by message code. Transport errors only hide the indicator,
 * and only the question request also logs.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.WrongExerciseModel;
import com.telnotec.androidapp.utils.LogUtils;

import java.util.List;

import contract.AnswerSubmitContract;

public class WrongQuestionPresenter2 implements AnswerSubmitContract.Presenter {

    private AnswerSubmitContract.View view;
    private final WrongExerciseModel model;
    private static final String TAG = "TGTiKuWrongExerxisePresenter";

    public WrongQuestionPresenter2(AnswerSubmitContract.View view) {
        this.view = view;
        model = new WrongExerciseModel();
    }

    @Override
    public void submitAnswers(List<UserAnswer.LstTExamSubjectsBean> answers) {
        view.showLoading();
        model.submitAnswers(answers, new ResponseCallback<TiKuResult>() {
            @Override
            public void onError(String error) {
                view.hideLoading();
            }

            @Override
            public void onSuccess(TiKuResult result) {
                view.hideLoading();
                // Only "001" calls onSubmitSuccess; every other code shows the server text, while
                // a transport error shows no message at all.
                if (result.getMsgCode().equals("001")) {
                    view.onSubmitSuccess();
                } else {
                    view.showMessage(result.getMsgContent());
                }
            }
        });
    }

    /**
     * Loads questions by a string special id and an int level through loadAnswerDetail. "001"
     * feeds showExamSummary, "100" goes to showWarning rather than showMessage, and the fallback
     * shows the server text as a message rather than a toast.
     */
    @Override
    public void onAnswerSelected(String specialId, int specialLevel) {
        view.showLoading();
        model.loadAnswerDetail(specialId, specialLevel, new ResponseCallback<TiKuKaoShiBean>() {

            @Override
            public void onError(String error) {
                LogUtils.logInfo(TAG, "获取我的错题的题题目失败：" + error);
                view.hideLoading();
            }

            @Override
            public void onSuccess(TiKuKaoShiBean bean) {
                view.hideLoading();
                if (bean.getMsgCode().equals("001")) {
                    LogUtils.logInfo(TAG, "获取我的错题的题题目成功");
                    view.showExamSummary(bean);
                } else if (bean.getMsgCode().equals("100")) {
                    LogUtils.logInfo(TAG, "获取我的错题的题题目被踢");
                    view.showWarning(bean.getMsgContent());
                } else if (bean.getMsgCode().equals("002")) {
                    LogUtils.logInfo(TAG, "获取我的错题的题题目为空");
                    view.showCompleted();
                } else {
                    LogUtils.logInfo(TAG, "获取我的错题的题题目失败");
                    view.showMessage(bean.getMsgContent());
                }
            }
        });
    }

    @Override
    public void loadWrongQuestions(String reportId) {
        view.showLoading();
        model.loadAnswerSummary(reportId, new ResponseCallback<TiKuKaoShiBean>() {
            @Override
            public void onError(String error) {
                view.hideLoading();
            }

            @Override
            public void onSuccess(TiKuKaoShiBean result) {
                view.hideLoading();
                // The literal comes first, so a null code fails the comparison and reaches
                // showMessage instead of throwing, unlike the getMsgCode().equals checks elsewhere
                // in this class.
                if ("001".equals(result.getMsgCode())) {
                    view.showExamDetail(result);
                } else {
                    view.showMessage(result.getMsgContent());
                }
            }

        });
    }

    /**
     * Sends a subject id to collectSubject. Only "001" changes the view, to its empty state; any
     * other code just hides the indicator.
     */
    @Override
    public void toggleCollect(String sbjId) {
        view.showLoading();
        model.collectSubject(sbjId, new ResponseCallback<TiKuResult>() {
            @Override
            public void onError(String error) {
                view.hideLoading();
            }

            @Override
            public void onSuccess(TiKuResult result) {
                view.hideLoading();
                if (result.getMsgCode().equals("001")) {
                    view.showEmpty();
                }
            }
        });
    }
}
