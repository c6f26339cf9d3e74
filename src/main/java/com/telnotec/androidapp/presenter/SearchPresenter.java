/*
 * Searches exam questions by keyword for one user, a page at a time, and forwards a "001" result
 * to the view's schedule display. A transport failure or any other code only hides the loading
 * indicator and logs.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.activity.SearchActivity;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ExamQuestionModelImpl;
import com.telnotec.androidapp.utils.LogUtils;

import contract.ExamScheduleContract;

public class SearchPresenter implements ExamScheduleContract.Presenter {
    /**
     * Log entries carry the search activity's class name, not this presenter's.
     */
    private static final String TAG = SearchActivity.class.getSimpleName();

    private ExamScheduleContract.View view;
    private ExamScheduleContract.Api model;

    public SearchPresenter(ExamScheduleContract.View view) {
        this.view = view;
        model = new ExamQuestionModelImpl();
    }

    @Override
    public void search(int pageSize, int pageIndex, int uid, String keyword) {
        view.showLoading();
        // The arguments reach the model in the order they arrive: page size first, then page
        // index.
        model.loadSchedule(pageSize, pageIndex, uid, keyword, new ResponseCallback<TiKuKaoShiBean>() {
            @Override
            public void onError(String error) {
                view.hideLoading();
                LogUtils.logInfo(TAG, "搜索试题失败");
            }

            @Override
            public void onSuccess(TiKuKaoShiBean result) {
                view.hideLoading();
                if (result.getMsgCode().equals("001")) {
                    LogUtils.logInfo(TAG, "搜索试题成功");
                    view.showSchedule(result);
                } else {
                    LogUtils.logInfo(TAG, "搜索试题失败");
                }
            }
        });
    }
}
