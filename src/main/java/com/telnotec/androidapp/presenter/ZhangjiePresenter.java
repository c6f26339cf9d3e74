/*
 * Requests chapter exercise child lists and submits answer data through one model, then reports
 * each outcome to the view. Both requests show progress first and hide it in every callback before
 * deciding what to show. The two replies are judged by different status fields: the list reply by
 * its error code, the submission reply by its message code.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.TreeListBean;
import com.telnotec.androidapp.contract.ZhangjieContract;
import com.telnotec.androidapp.http.TGOnHttpCallBack;
import com.telnotec.androidapp.model.ZhangjieModel;

public class ZhangjiePresenter implements ZhangjieContract.IZhangjiePresenter{
    ZhangjieContract.IZhangjieView view;
    ZhangjieContract.IZhangjieModel mModel;

    public ZhangjiePresenter(ZhangjieContract.IZhangjieView view) {
        this.view = view;
        mModel = new ZhangjieModel();
    }

    @Override
    public void getChapterExerciseCourseChildList(String courseId) {
        view.showProgress();
        mModel.getChapterExerciseCourseChildList(courseId, new TGOnHttpCallBack<TreeListBean>() {
            @Override
            public void onSuccessful(TreeListBean result) {
                view.hideProgress();
                // Comparing from the literal keeps a null error code from throwing; null, like any
                // code other than "0", falls through to showErrorMsg.
                if("0".equals(result.getErrCode())) {
                    view.getChapterExerciseCourseChildListSuccess(result);
                }else{
                    view.showErrorMsg(result.getErrCode(),result.getErrMsg());
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void commitPaper(String postData) {
        view.showProgress();
        mModel.commitPaper(postData, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.commitPaperSuccess(result);
                } else if (result.getMsgCode() != null && result.getMsgCode().equals("100")) {
                    view.showExit(result.getMsgContent());
                } else {
                    view.showErrorMsg(result.getMsgCode(), result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });
    }

}
