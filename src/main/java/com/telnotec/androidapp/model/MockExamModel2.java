package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.MockBean;
import com.telnotec.androidapp.been.MockSingUpResult;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.ResponseCallback;

import contract.MockSignUpContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 模考核心能力实现,处理API调用逻辑
 */
public class MockExamModel2 implements MockSignUpContract.Api {


    /**
     * realName and phone are passed on as given, with no empty or null check here. The result
     * reaches callback on the main thread.
     */
    @Override
    public void submitSignUp(int userId, int mockId, String realName, String phone, final ResponseCallback<MockSingUpResult> callback) {
        ApiClient.getInstance().getService()
                .getMockSignUp(userId,mockId,realName,phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));

    }
    @Override
    public void loadMockList(int userId, int pageIndex, int size, final ResponseCallback<MockBean> callback) {
        // pageIndex goes out as PaperId and size as ExamId.
        ApiClient.getInstance().getService()
                .getMockExamByExam(userId, pageIndex, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));

    }


    @Override
    public void loadMockDetail(int userId, int mockId, final ResponseCallback<MockBean> callback) {
        // mockId goes out as PaperId.
        ApiClient.getInstance().getService()
                .getMockExam(userId, mockId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }

}
