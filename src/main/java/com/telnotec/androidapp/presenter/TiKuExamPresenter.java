/*
 * Drives the exam and question-bank screens. Each public method shows the loading indicator,
 * except the delete request, then calls one ExamPaperRepository operation and routes the reply by
 * its message code. "001" delivers the main result and "100" goes to showMessage. On the
 * question-loading calls, "002" goes to showCompleted, and most other codes are toasted with the
 * server text. Where the indicator was shown, a transport error hides it; some calls also toast
 * the error string and others only log it. The view and the model are the only state, so requests
 * can overlap and callbacks arrive in the order they complete.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ExamPaperRepository;
import com.telnotec.androidapp.utils.LogUtils;

import java.util.List;

import contract.QuestionBankContract;

public class TiKuExamPresenter implements QuestionBankContract.Presenter {
    private static final String TAG = "TGTiKuKaoShiPresenter";

    private QuestionBankContract.View view;
    private ExamPaperRepository model;

    public TiKuExamPresenter(QuestionBankContract.View view) {
        this.view = view;
        model = new ExamPaperRepository();
    }

    /**
     * Sends the paper and subject ids to loadQuestionBank. On "001" the view's empty state is
     * shown rather than any returned data, "100" goes to showMessage and other codes are toasted.
     * A transport error only hides the indicator.
     */
    @Override
    public void toggleCollect(int paperId, String sbjId) {
        view.showLoading();
        model.loadQuestionBank(paperId, sbjId, new ResponseCallback<TiKuResult>() {
            @Override
            public void onError(String error) {
                view.hideLoading();
            }

            @Override
            public void onSuccess(TiKuResult result) {
                view.hideLoading();
                // getMsgCode() is dereferenced, so a reply with a null code throws here.
                if (result.getMsgCode().equals("001")) {
                    view.showEmpty();
                } else if (result.getMsgCode().equals("100")) {
                    view.showMessage(result.getMsgContent());
                } else {
                    view.showToast(result.getMsgContent());
                }
            }
        });
    }

    /**
     * Continues a special-practice set, given by id and level, through loadSubjectKaoShi. A
     * transport error is logged and also toasted. The "002" check sits in a nested else, which
     * routes the same way as a flat chain.
     */
    @Override
    public void requestContinueSpecialSubjects(int specialId, int specialLevel) {
        view.showLoading();
        // Both callback paths hide the indicator before anything else, so once a reply or error
        // arrives the view is no longer left loading.
        model.loadSubjectKaoShi(specialId, specialLevel, new ResponseCallback<TiKuKaoShiBean>() {
            @Override
            public void onError(String error) {
                view.hideLoading();
                LogUtils.logInfo(TAG, "获取继续专项三级数据失败" + error);
                view.showToast(error);
            }

            @Override
            public void onSuccess(TiKuKaoShiBean bean) {
                view.hideLoading();
                // Only "001" is exam data for showExamInfo; "002" (nothing left) goes to
                // showCompleted below.
                if (bean.getMsgCode().equals("001")) {
                    LogUtils.logInfo(TAG, "获取继续专项三级数据成功" + bean.toString());
                    // The whole bean goes to showExamInfo; this presenter does not unpack the
                    // questions itself.
                    view.showExamInfo(bean);
                } else if (bean.getMsgCode().equals("100")) {
                    LogUtils.logInfo(TAG, "获取继续专项三级数据被踢" + bean.toString());
                    view.showMessage(bean.getMsgContent());
                } else {
                    if (bean.getMsgCode().equals("002")) {
                        LogUtils.logInfo(TAG, "获取继续专项三级数据为空" + bean.toString());
                        view.showCompleted();
                    } else {
                        LogUtils.logInfo(TAG, "获取继续专项三级数据失败" + bean.toString());
                        view.showToast(bean.getMsgContent());
                    }
                }
            }
        });
    }

    /**
     * Continues a paper through loadExamKaoShi. A transport error is only logged and hides the
     * indicator, with no toast.
     */
    @Override
    public void requestContinuePaperSubjects(int paperId) {
        view.showLoading();
        model.loadExamKaoShi(paperId, new ResponseCallback<TiKuKaoShiBean>() {
            @Override
            public void onError(String error) {
                LogUtils.logInfo(TAG, "获取继续题数据失败" + error);
                view.hideLoading();
            }

            @Override
            public void onSuccess(TiKuKaoShiBean bean) {
                view.hideLoading();
                if (bean.getMsgCode().equals("001")) {
                    LogUtils.logInfo(TAG, "获取继续题数据成功" + bean.toString());
                    view.showExamInfo(bean);
                } else if (bean.getMsgCode().equals("100")) {
                    LogUtils.logInfo(TAG, "获取继续题数据被踢" + bean.toString());
                    view.showMessage(bean.getMsgContent());
                } else if (bean.getMsgCode().equals("002")) {
                    LogUtils.logInfo(TAG, "获取继续题数据为空" + bean.toString());
                    view.showCompleted();
                } else {
                    LogUtils.logInfo(TAG, "获取继续题数据失败" + bean.toString());
                    view.showToast(bean.getMsgContent());
                }
            }
        });
    }

    /**
     * Saves a special-practice answer sheet through saveExam, forwarding the report id, timing,
     * save status, answers and the special level and id. "001" passes the whole result to
     * showQuestionResult. "002" has no branch here and is toasted like any other code.
     */
    @Override
    public void requestSubmitSpecialExam(String reportId, int paperId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers, int specialLevel, int specialId) {
        view.showLoading();
        model.saveExam(reportId, paperId, totalUseTime, saveStatus, answers, specialLevel, specialId, new ResponseCallback<TiKuResult>() {
            @Override
            public void onError(String error) {
                view.hideLoading();
                LogUtils.logInfo(TAG, "提交专项三级答题结果失败" + error);
                view.showToast(error);
            }

            @Override
            public void onSuccess(TiKuResult result) {
                view.hideLoading();
                if (result.getMsgCode().equals("001")) {
                    LogUtils.logInfo(TAG, "提交专项三级答题结果成功" + result.toString());
                    view.showQuestionResult(result);
                } else if (result.getMsgCode().equals("100")) {
                    LogUtils.logInfo(TAG, "提交专项三级答题结果被踢" + result.toString());
                    view.showMessage(result.getMsgContent());
                } else {
                    LogUtils.logInfo(TAG, "提交专项三级答题结果失败" + result.toString());
                    view.showToast(result.getMsgContent());
                }
            }
        });
    }

    /**
     * Calls loadQuestionResult without touching the loading indicator. Only "001" has an effect:
     * it logs the server text and closes the page. Other codes and transport errors leave the view
     * unchanged.
     */
    @Override
    public void requestDeleteSpecialPaper(int paperId) {
        model.loadQuestionResult(paperId, new ResponseCallback<TiKuResult>() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(TiKuResult result) {
                if (result.getMsgCode().equals("001")) {
                    LogUtils.logInfo(TAG, result.getMsgContent());
                    // This is the only path in the class that closes the page, and it is reached
                    // only after a "001" reply.
                    view.closePage();
                }
            }
        });
    }

    /**
     * Loads a paper's questions through loadExamDetail and routes the reply the same way as
     * requestContinuePaperSubjects; the two differ only in the repository call.
     */
    @Override
    public void requestPaperSubjects(int paperId) {
        view.showLoading();
        model.loadExamDetail(paperId, new ResponseCallback<TiKuKaoShiBean>() {

            @Override
            public void onError(String error) {
                LogUtils.logInfo(TAG, "获取题数据失败" + error);
                view.hideLoading();
            }

            @Override
            public void onSuccess(TiKuKaoShiBean bean) {
                view.hideLoading();
                if (bean.getMsgCode().equals("001")) {
                    LogUtils.logInfo(TAG, "获取题数据成功" + bean.toString());
                    view.showExamInfo(bean);
                } else if (bean.getMsgCode().equals("100")) {
                    LogUtils.logInfo(TAG, "获取题数据被踢" + bean.toString());
                    view.showMessage(bean.getMsgContent());
                } else if (bean.getMsgCode().equals("002")) {
                    LogUtils.logInfo(TAG, "获取题数据为空" + bean.toString());
                    view.showCompleted();
                } else {
                    LogUtils.logInfo(TAG, "获取题数据失败" + bean.toString());
                    view.showToast(bean.getMsgContent());
                }
            }
        });
    }

    /**
     * Submits a paper answer sheet through submitExam. Unlike the special submit, nothing is
     * logged on any path, and a transport error is toasted.
     */
    @Override
    public void requestSubmitExamPaper(String reportId, int paperId, String userId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers) {
        view.showLoading();
        // userId is passed through as the String it arrives as; no parsing happens here.
        model.submitExam(reportId, paperId, userId, totalUseTime, saveStatus, answers, new ResponseCallback<TiKuResult>() {
            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showToast(error);
            }

            @Override
            public void onSuccess(TiKuResult result) {
                view.hideLoading();
                if (result.getMsgCode().equals("001")) {
                    view.showQuestionResult(result);
                } else if (result.getMsgCode().equals("100")) {
                    view.showMessage(result.getMsgContent());
                } else {
                    view.showToast(result.getMsgContent());
                }
            }
        });
    }

    /**
     * Fetches practice questions by exam id through loadExamRecord. Its fallback branch logs only
     * the server text, not the whole bean.
     */
    @Override
    public void requestIntelligentPractice(int examId) {
        view.showLoading();
        model.loadExamRecord(examId, new ResponseCallback<TiKuKaoShiBean>() {
            @Override
            public void onError(String error) {
                LogUtils.logInfo(TAG, "获取智能刷题数据失败" + error);
                view.hideLoading();
            }

            @Override
            public void onSuccess(TiKuKaoShiBean bean) {
                view.hideLoading();
                if (bean.getMsgCode().equals("001")) {
                    LogUtils.logInfo(TAG, "获取智能刷题数据成功" + bean.toString());
                    view.showExamInfo(bean);
                } else if (bean.getMsgCode().equals("100")) {
                    LogUtils.logInfo(TAG, "获取智能刷题数据被踢" + bean.toString());
                    view.showMessage(bean.getMsgContent());
                } else if (bean.getMsgCode().equals("002")) {
                    LogUtils.logInfo(TAG, "获取智能刷题数据为空" + bean.toString());
                    view.showCompleted();
                } else {
                    view.hideLoading();
                    LogUtils.logInfo(TAG, "获取智能刷题数据失败" + bean.getMsgContent());
                    view.showToast(bean.getMsgContent());
                }
            }
        });
    }


    /**
     * Starts a special-practice set through loadExamInfo with an id and a level. A transport error
     * is logged, hides the indicator and is toasted.
     */
    @Override
    public void requestSpecialSubjects(int specialId, int specialLevel) {
        view.showLoading();
        model.loadExamInfo(specialId, specialLevel, new ResponseCallback<TiKuKaoShiBean>() {
            @Override
            public void onError(String error) {
                LogUtils.logInfo(TAG, "获取专项三级数据失败" + error);
                view.hideLoading();
                view.showToast(error);
            }

            @Override
            public void onSuccess(TiKuKaoShiBean bean) {
                view.hideLoading();
                if (bean.getMsgCode().equals("001")) {
                    LogUtils.logInfo(TAG, "获取专项三级数据成功" + bean.toString());
                    view.showExamInfo(bean);
                } else if (bean.getMsgCode().equals("100")) {
                    LogUtils.logInfo(TAG, "获取专项三级数据被踢" + bean.toString());
                    view.showMessage(bean.getMsgContent());
                } else if (bean.getMsgCode().equals("002")) {
                    // This branch logs only getMsgContent, while the other branches log the whole
                    // bean through toString.
                    LogUtils.logInfo(TAG, "获取专项三级数据为空" + bean.getMsgContent());
                    view.showCompleted();
                } else {
                    LogUtils.logInfo(TAG, "获取专项三级数据失败" + bean.toString());
                    view.showToast(bean.getMsgContent());
                }
            }
        });
    }
}
