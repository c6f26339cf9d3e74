/*
 * Loads one page of a news list for a column and a type through a NewsListModel and hands the bean
 * straight to the view. The loading indicator is shown before the request and hidden on either
 * outcome.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.NewsListBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.NewsListModel;

import contract.NewsListContract;

public class NewsListPresenter implements NewsListContract.Presenter {

    private NewsListContract.Api model;
    private NewsListContract.View view;

    public NewsListPresenter(NewsListContract.View view) {
        this.view = view;
        this.model = new NewsListModel();
    }

    @Override
    public void onNewsSelected(int columnId, int typeID, int pageIndex) {
        view.showLoading();
        model.loadNewsList(columnId, typeID, pageIndex, new ResponseCallback<NewsListBean>() {
            @Override
            public void onSuccess(NewsListBean result) {
                view.hideLoading();
                view.showNewsList(result);
            }

            @Override
            public void onError(String errorMessage) {
                // The error message is not forwarded; the view only stops loading and gets no
                // error call.
                view.hideLoading();
            }
        });
    }

}
