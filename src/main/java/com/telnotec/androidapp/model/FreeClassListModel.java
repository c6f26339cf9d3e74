/*
 * Requests one page of trial classes for an exam, ten per page, and passes the FreeClassListBean
 * or the error to the callback on the main thread through CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.FreeClassListBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;

import contract.FreeClassListContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreeClassListModel implements FreeClassListContract.Model{


    @Override
    public void loadFreeClassList(String pageIndex, String examId,
                                  final ResponseCallback<FreeClassListBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("ExamId", examId);
        // PageSize is fixed at 10, and PageIndex is forwarded as the caller's string without
        // parsing, so the caller moves through pages by passing the next index.
        params.putInt("PageSize", 10);
        params.putString("PageIndex", pageIndex);
        params.putLong("TimeStamp", System.currentTimeMillis());
        String encrypt = params.toEncodedJson(params);
        RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class)
                .getFreeClasses("NewApp.GetShiTingClassList", "1", encrypt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
