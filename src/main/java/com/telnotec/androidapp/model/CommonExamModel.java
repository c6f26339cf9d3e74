package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.CommonExamDirectory;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;
import contract.CommonExamDirectoryContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonExamModel implements CommonExamDirectoryContract.Model {
    @Override
    public void loadExamDirectory(int pageIndex, int pageSize, ResponseCallback<CommonExamDirectory> callback) {
        ApiClient.getInstance().getService().getCommonExamDirectory(pageIndex, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new CallbackSubscriber<>(callback));
    }
}
