/*
 * Runs a collection toggle and six analysis-list loaders against a SpecialExamModel. Each method
 * shows loading, issues one model call, and hides loading first in both callbacks before routing
 * the reply. The six loaders differ only in which model method and ids they pass, and in what
 * their fallback branch shows.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.SpecialExamModel;

import java.util.List;

import contract.QuestionAnalysisListContract;

/**
 * Presenter for the analysis list. Every load method follows one reply rule: "001" shows the list,
 * "100" sends msgContent to showWarning (login), and any other code shows a message. Network failures
 * show the model's msg text.
 */
public class TiKuPresenter implements QuestionAnalysisListContract.Presenter {
    private QuestionAnalysisListContract.View view;
    /**
     * Typed as the concrete SpecialExamModel rather than a contract interface and built in the
     * constructor, so callers cannot supply their own model.
     */
    private SpecialExamModel model;
    private String userId;
    private String subject;


    /**
     * The constructor only stores its arguments and creates the model; no request starts until a
     * method is called.
     */
    public TiKuPresenter(QuestionAnalysisListContract.View view, String subject,String userId) {
        this.view = view;
        this.userId = userId;
        this.model = new SpecialExamModel();
        this.subject = subject;
    }


    /**
     * paperId and sbjId go to the collection request; the userId passed to the constructor is not used.
     */
    @Override
    public void toggleCollect(int paperId,String sbjId) {

        view.showLoading();
        // paperId is an int here, while requestPaperCollection takes its paperId as a String;
        // sbjId passes through unchanged.
        model.submitAnalysis(paperId,sbjId,new ResponseCallback<TiKuResult>() {
            @Override
            public void onError(String msg) {
                view.hideLoading();
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(TiKuResult result) {

                view.hideLoading();
                // Every handler here calls equals on getMsgCode(), so a successful reply is
                // expected to carry a non-null msgCode. A "001" reply passes no data back, and
                // showEmpty is the only sign of success.
                if (result.getMsgCode().equals("001")){
                    view.showEmpty();
                }else if (result.getMsgCode().equals("100")){
                    // Code "100" hands msgContent to showWarning rather than showMessage, so the
                    // view can treat it apart from other failures.
                    view.showWarning(result.getMsgContent());
                } else {
                    // Other codes show a fixed text rather than the server's msgContent.
                    view.showMessage("\u6dfb\u52a0\u6536\u85cf\u5931\u8d25");
                }

            }
        });
    }

    @Override
    public void requestWrongSubjectsExplain(String reportId) {

        view.showLoading();
        model.loadAnalysisList(reportId, new ResponseCallback<TiKuJiXiBean>() {
            @Override
            public void onError(String msg) {

                view.hideLoading();
                view.showMessage(msg);

            }

            @Override
            public void onSuccess(TiKuJiXiBean result) {
                view.hideLoading();
                if (result.getMsgCode().equals("001")){
                    // Only the listContainer part of the bean is handed to the view, as returned,
                    // so a null or empty list reaches showAnalysisList unchanged.
                    List<TiKuJiXiBean.ListContainerBean> tiKuResult = result.getListContainer();
                    view.showAnalysisList(tiKuResult);
                }else if (result.getMsgCode().equals("100")){

                    view.showWarning(result.getMsgContent());

                } else {

                    // This method and requestSpecialWrongSubjectsExplain show the raw msgCode for
                    // other codes. The remaining loaders show msgContent instead.
                    view.showMessage(result.getMsgCode());

                }
            }
        });
    }

    @Override
    public void requestSpecialWrongSubjectsExplain(String reportId) {

        view.showLoading();
        // Same steps and reply handling as requestWrongSubjectsExplain, with loadAnalysisByPaper
        // as the model call.
        model.loadAnalysisByPaper(reportId, new ResponseCallback<TiKuJiXiBean>() {
            @Override
            public void onError(String msg) {

                view.hideLoading();
                view.showMessage(msg);
            }

            @Override
            public void onSuccess(TiKuJiXiBean result) {
                view.hideLoading();
                if (result.getMsgCode().equals("001")){

                    List<TiKuJiXiBean.ListContainerBean> tiKuResult = result.getListContainer();
                    view.showAnalysisList(tiKuResult);
                }else if (result.getMsgCode().equals("100")){

                    view.showWarning(result.getMsgContent());

                } else {
                    // As in requestWrongSubjectsExplain, the fallback shows the raw msgCode; for
                    // example, a reply with code "200" displays "200".
                    view.showMessage(result.getMsgCode());
                }
            }
        });

    }

    /**
     * Uses the reportId argument, not the one passed to the constructor.
     */
    @Override
    public void requestAllSubjectsExplain(String reportId) {

        view.showLoading();
        // In this loader and the three after it, the fallback branch shows msgContent, so the view
        // gets whatever text the server put there rather than the code.
        model.loadAnalysisStats(reportId,new ResponseCallback<TiKuJiXiBean>() {

            @Override
            public void onError(String msg) {

                view.hideLoading();
                view.showMessage(msg);

            }

            @Override
            public void onSuccess(TiKuJiXiBean result) {

                view.hideLoading();

                if (result.getMsgCode().equals("001")){
                    List<TiKuJiXiBean.ListContainerBean> tiKuResult = result.getListContainer();
                    // The list reaches the view only when msgCode is exactly "001"; a reply with
                    // any other code never shows list data, even if it carries a listContainer.
                    view.showAnalysisList(tiKuResult);
                }else if (result.getMsgCode().equals("100")){

                    view.showWarning(result.getMsgContent());

                } else {

                    view.showMessage(result.getMsgContent());

                }

            }
        });
    }

    @Override
    public void requestSpecialAllSubjectsExplain(String reportId) {

        view.showLoading();
        // Identical to requestAllSubjectsExplain except that the model call is loadAnalysisRank.
        model.loadAnalysisRank(reportId, new ResponseCallback<TiKuJiXiBean>() {
            @Override
            public void onError(String msg) {

                view.hideLoading();
                view.showMessage(msg);

            }

            @Override
            public void onSuccess(TiKuJiXiBean result) {

                view.hideLoading();

                if (result.getMsgCode().equals("001")){
                    List<TiKuJiXiBean.ListContainerBean> tiKuResult = result.getListContainer();
                    view.showAnalysisList(tiKuResult);
                }else if (result.getMsgCode().equals("100")){

                    view.showWarning(result.getMsgContent());

                } else {

                    view.showMessage(result.getMsgContent());

                }


            }
        });


    }

    @Override
    public void requestPaperCollection(String paperId) {

        view.showLoading();
        // paperId is passed to loadAnalysisTopic as the String it arrives as; no parsing happens
        // here.
        model.loadAnalysisTopic(paperId,new ResponseCallback<TiKuJiXiBean>() {

            @Override
            public void onError(String msg) {

                view.hideLoading();
                view.showMessage(msg);

            }

            @Override
            public void onSuccess(TiKuJiXiBean result) {

                view.hideLoading();

                if (result.getMsgCode().equals("001")){
                    List<TiKuJiXiBean.ListContainerBean> tiKuResult = result.getListContainer();
                    // Trace: a reply with msgCode "100" and msgContent "x" calls hideLoading, then
                    // showWarning("x"), and the list is not shown.
                    view.showAnalysisList(tiKuResult);
                }else if (result.getMsgCode().equals("100")){

                    view.showWarning(result.getMsgContent());

                } else {

                    view.showMessage(result.getMsgContent());

                }




            }
        });



    }

    /**
     * specialLevel goes to the model unchanged, next to specialId.
     */
    @Override
    public void requestSpecialCollection(String specialId, int specialLevel) {

        view.showLoading();
        // Reply handling matches requestAllSubjectsExplain: the list on "001", a warning on "100",
        // and msgContent otherwise.
        model.loadAnalysisPage(specialId, specialLevel, new ResponseCallback<TiKuJiXiBean>() {

            @Override
            public void onError(String msg) {

                view.hideLoading();
                view.showMessage(msg);

            }

            @Override
            public void onSuccess(TiKuJiXiBean result) {

                view.hideLoading();

                if (result.getMsgCode().equals("001")){
                    List<TiKuJiXiBean.ListContainerBean> tiKuResult = result.getListContainer();
                    view.showAnalysisList(tiKuResult);
                }else if (result.getMsgCode().equals("100")){

                    view.showWarning(result.getMsgContent());

                } else {
                    // Any code other than "001" and "100" ends here, so the view gets msgContent,
                    // not the code itself.
                    view.showMessage(result.getMsgContent());

                }




            }
        });


    }






}
