package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.MockTestReportResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.MockTestReportModel;

import contract.MockTestReportContract;

/**
 * Presenter for the report of one mock exam paper, whose id the screen passes in.
 */
public class MockTestReportPresenter implements MockTestReportContract.Presenter {

    private MockTestReportContract.View view;
    private MockTestReportContract.Api model;
    private int paperId;

    public MockTestReportPresenter(MockTestReportContract.View view, int paperId) {
        this.view = view;
        this.paperId = paperId;
        this.model = new MockTestReportModel();
    }

    @Override
    public void onTestReportOpen() {
        view.showLoading();
        model.loadTestReport(paperId, new ResponseCallback<MockTestReportResult>() {
            @Override
            public void onSuccess(MockTestReportResult result) {
                view.hideLoading();
                // Only a "001" reply with report info is shown; anything else is the empty state.
                if (result != null && "001".equals(result.getMsgCode()) && result.getInfo() != null) {
                    view.showTestReport(result);
                } else {
                    view.showEmptyReport();
                }
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                view.showEmptyReport();
            }
        });
    }
}
