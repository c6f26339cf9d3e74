/*
 * Fetches the past-year list for a course and submits answer data through its own model, passing
 * the results to the view. Each call shows progress, then hides it in both callbacks before
 * branching on the reply. For the list, error code "0" means success and "100" leads to showExit
 * with the error message. For the submission, message code "001" means success and "100" leads to
 * showExit with the message content.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.TreeListBean;
import com.telnotec.androidapp.contract.ZhentiContract;
import com.telnotec.androidapp.http.TGOnHttpCallBack;
import com.telnotec.androidapp.model.ZhentiModel;

public class ZhentiPresenter implements ZhentiContract.IZhentiPresenter {
    private ZhentiContract.IZhentiModel mModel;
    private ZhentiContract.IZhentiView view;

    public ZhentiPresenter(ZhentiContract.IZhentiView view) {
        this.view = view;
        mModel = new ZhentiModel();
    }

    @Override
    public void getOverYearList(String courseId) {
        view.showProgress();
        mModel.getOverYearList(courseId, new TGOnHttpCallBack<TreeListBean>() {
            @Override
            public void onSuccessful(TreeListBean result) {
                view.hideProgress();
                if ("0".equals(result.getErrCode())) {
                    view.getOverYearListSuccess(result);
                } else if ("100".equals(result.getErrCode())) {
                    view.showExit(result.getErrMsg());
                }else{
                    view.showErrorMsg(result.getErrCode(), result.getErrMsg());
                }
            }

            @Override
            public void onFaild(String message) {
                // A transport failure only hides progress, and the message is not shown.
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
