package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.ElectiveListResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import contract.ElectiveCourseContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ElectiveListModel implements ElectiveCourseContract.Api {
    @Override
    public void loadCourses(int pageIndex, int pageSize, int tagId, int electiveId, ResponseCallback<ElectiveListResult> callback) {
        ApiClient.getInstance().getService().getElectiveListById(pageIndex,pageSize,tagId,electiveId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
