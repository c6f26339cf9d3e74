/*
 * Loads the report for the mock id fixed at construction and hands it to the view, showing the
 * view's loading indicator while the asynchronous model call runs.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.MockReportResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.MockReportModel;

import contract.MockReportContract;

public class MockReportPresenter implements MockReportContract.Presenter {

    private MockReportContract.View view;
    private MockReportContract.Api model;
    private int mockId;

    public MockReportPresenter(MockReportContract.View view,int mockId) {
        this.view = view;
        model = new MockReportModel();
        this.mockId=mockId;
    }

    @Override
    public void onReportOpen() {
        view.showLoading();
        // The callback runs once the request finishes; on error only the indicator is hidden, so
        // the view gets no message.
        model.loadReport(mockId, new ResponseCallback<MockReportResult>() {
            @Override
            public void onError(String error) {
                view.hideLoading();
            }

            @Override
            public void onSuccess(MockReportResult result) {
                view.hideLoading();
                view.showReport(result);
            }

        });
    }
}
