/*
 * Drives the question-analysis view from a TiKuModel it creates. Two methods load analysis lists
 * and one submits a collection change, and each shows loading and hides it first in both
 * callbacks. A "001" reply reaches the view, and in the list loaders "100" shows msgContent
 * through showMessage. Other codes and network errors go only to the log, so the view then sees
 * nothing but loading ending.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.TiKuJiXiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.TiKuModel;
import com.telnotec.androidapp.utils.LogUtils;

import java.util.List;

import contract.QuestionAnalysisContract;

public class WrongQuestionPresenter implements QuestionAnalysisContract.Presenter {
    public static final String TAG = MockExamPresenter.class.getSimpleName();
    private QuestionAnalysisContract.View view;
    /**
     * A concrete TiKuModel created in the constructor; the presenter keeps no user or subject
     * state of its own.
     */
    private TiKuModel model;


    public WrongQuestionPresenter(QuestionAnalysisContract.View view ) {
        this.view = view;
        model = new TiKuModel();

    }


    @Override
    public void onAnalysisSelected(String problemId) {
     view.showLoading();
     // problemId goes to loadAnalysisDetail unchanged, and only the listContainer part of a "001"
     // reply is passed to the view.
     model.loadAnalysisDetail(problemId, new ResponseCallback<TiKuJiXiBean>() {
         @Override
         public void onError(String msg) {
             view.hideLoading();
             LogUtils.logInfo(TAG,"\u83b7\u53d6\u6a21\u8003\u9519\u9898\u89e3\u6790\u9519\u8bef"+msg);
         }

         @Override
         public void onSuccess(TiKuJiXiBean result) {
             view.hideLoading();
             // equals is called on getMsgCode(), so the reply is expected to carry a non-null
             // code.
             if (result.getMsgCode().equals("001")){

                 List<TiKuJiXiBean.ListContainerBean> listContainerBeans = result.getListContainer();
                 view.showAnalysisList(listContainerBeans);
                 LogUtils.logInfo(TAG,"\u83b7\u53d6\u6a21\u8003\u9519\u9898\u89e3\u6790\u6210\u529f\u4e86"+result.getMsgContent());

             }else if (result.getMsgCode().equals("100")){
                 view.showMessage(result.getMsgContent());
                 LogUtils.logInfo(TAG,"\u83b7\u53d6\u6a21\u8003\u9519\u9898\u89e3\u6790\u88ab\u8e22\u4e86"+result.getMsgContent());

             }else {

                 // Other codes leave the view untouched apart from hideLoading; the text is only
                 // logged.
                 LogUtils.logInfo(TAG,"\u83b7\u53d6\u6a21\u8003\u9519\u9898\u89e3\u6790\u9519\u8bef"+result.getMsgContent());
             }


         }
     });

    }

    @Override
    public void onNoteChanged(String commId, String userId) {
        view.showLoading();
        // Both ids come from the caller; unlike TiKuPresenter, this presenter holds no user id.
        model.addSpecialCollection(commId, userId, new ResponseCallback<TiKuResult>() {
            @Override
            public void onError(String msg) {
                view.hideLoading();
                LogUtils.logInfo(TAG,"\u6dfb\u52a0\u6536\u85cf\u5931\u8d25"+msg);

            }

            @Override
            public void onSuccess(TiKuResult info) {
                view.hideLoading();
                // Only "001" reaches the view, through showEmpty; "100" and every other code are
                // only logged, unlike in the list loaders here.
                if (info.getMsgCode().equals("001")){
                    LogUtils.logInfo(TAG,"\u6dfb\u52a0\u6536\u85cf\u5931\u8d25\u6210\u529f\u4e86");
                    view.showEmpty();
                }else {
                    LogUtils.logInfo(TAG,"\u6dfb\u52a0\u6536\u85cf\u5931\u8d25"+info.getMsgContent());
                }

            }
        });



    }

    /**
     * Handled like onAnalysisSelected, but all ids are passed to the model as one string in a
     * single request.
     */
    @Override
    public void onFavorite(String problemIds) {
        view.showLoading();
        model.loadAnalysis(problemIds, new ResponseCallback<TiKuJiXiBean>() {
            @Override
            public void onError(String msg) {
                view.hideLoading();
                LogUtils.logInfo(TAG,"\u83b7\u53d6\u6a21\u8003\u9519\u9898\u89e3\u6790\u9519\u8bef"+msg);
            }

            @Override
            public void onSuccess(TiKuJiXiBean result) {
                view.hideLoading();
                // Same three-way split as onAnalysisSelected: "001" shows the list, "100" shows
                // msgContent, and anything else is only logged.
                if (result.getMsgCode().equals("001")){

                    List<TiKuJiXiBean.ListContainerBean> listContainerBeans = result.getListContainer();
                    view.showAnalysisList(listContainerBeans);
                    LogUtils.logInfo(TAG,"\u83b7\u53d6\u6a21\u8003\u9519\u9898\u89e3\u6790\u6210\u529f\u4e86"+result.getMsgContent());

                }else if (result.getMsgCode().equals("100")){
                    view.showMessage(result.getMsgContent());
                    LogUtils.logInfo(TAG,"\u83b7\u53d6\u6a21\u8003\u9519\u9898\u89e3\u6790\u88ab\u8e22\u4e86"+result.getMsgContent());

                }else {

                    LogUtils.logInfo(TAG,"\u83b7\u53d6\u6a21\u8003\u9519\u9898\u89e3\u6790\u9519\u8bef"+result.getMsgContent());
                }


            }
        });



    }
}
