/*
 * Fetches three kinds of report data from a ReportAndStatisticsModel and passes them to a
 * DataReportContract view. Each request method hands the model a callback, and every failure path
 * hides the loading indicator and calls showError with the message. Only requestSelfInfo calls
 * showLoading; the other two only hide it. Each success path checks the message code for null
 * before comparing it with a fixed string.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.DataReportBean;
import com.telnotec.androidapp.been.DataReportDes;
import com.telnotec.androidapp.been.TiKuSelfInfoBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ReportAndStatisticsModel;

import contract.DataReportContract;

public class DataReportPresenter implements DataReportContract.Presenter {

    private DataReportContract.View view;
    private DataReportContract.Model model;

    public DataReportPresenter(DataReportContract.View view) {
        this.view = view;
        this.model = new ReportAndStatisticsModel();
    }

    @Override
    public void requestSelfInfo(String _t) {
        view.showLoading();
        model.loadSelfInfo(_t, new ResponseCallback<TiKuSelfInfoBean>() {
            @Override
            public void onSuccess(TiKuSelfInfoBean result) {
                // A null code counts as anything other than 100, so the bean reaches showSelfInfo;
                // only 100 diverts to showMessage with getMsgContent.
                if (result.getMsgCode() != null && result.getMsgCode().equals("100")) {
                    view.showMessage(result.getMsgContent());
                } else {
                    view.showSelfInfo(result);
                }
            }

            @Override
            public void onError(String errorMessage) {
                view.hideLoading();
                view.showError(errorMessage);
            }
        });
    }

    @Override
    public void requestReportDes(int timeIndex, int timeIndexSel, int subjectId) {
        model.loadReportDes(timeIndex, timeIndexSel, subjectId, new ResponseCallback<DataReportDes>() {
            @Override
            public void onSuccess(DataReportDes result) {
                // Loading is hidden before the code check; a code other than 001, or a null one,
                // leaves the view with no further call.
                view.hideLoading();

                if (result.getMsgCode() != null && result.getMsgCode().equals("001")) {
                    view.showReportDes(result);
                }
            }

            @Override
            public void onError(String errorMessage) {
                view.hideLoading();
                view.showError(errorMessage);
            }
        });
    }

    @Override
    public void requestReport(int subjectId, int timeIndex) {
        model.loadReport(subjectId, timeIndex, new ResponseCallback<DataReportBean>() {
            @Override
            public void onSuccess(DataReportBean result) {
                // Code 100 shows getErrMsg rather than getMsgContent and then hides loading; any
                // other code, a null one included, passes the whole bean to showReport.
                if (result.getMsgCode() != null && result.getMsgCode().equals("100")) {
                    view.showMessage(result.getErrMsg());
                    view.hideLoading();
                } else {
                    view.showReport(result);
                }
            }

            @Override
            public void onError(String errorMessage) {
                view.hideLoading();
                view.showError(errorMessage);
            }
        });
    }


}
