/*
 * Wraps three mock-exam requests on the shared ApiClient service: sign-up, a list by exam, and a
 * detail by paper. Each method passes its arguments on unchanged and runs the request on the
 * RxJava io scheduler. Results come back on the Android main thread, where a CallbackSubscriber
 * hands them to the caller's ResponseCallback.
 */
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
     * nickName and userAuthKey are passed on as given, with no empty or null check here. The result
     * reaches callback on the main thread.
     */
    @Override
    public void submitSignUp(int paperId, int userId, String nickName, String userAuthKey, final ResponseCallback<MockSingUpResult> callback) {
        ApiClient.getInstance().getService()
                .getMockSignUp(paperId,userId,nickName,userAuthKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));

    }
    /**
     * Arguments go to getMockExamByExam in the order userId, paperId, examId. submitSignUp takes
     * paperId before userId, so callers switching between the two must not swap them.
     */
    @Override
    public void loadMockList(int userId, int paperId, int examId, final ResponseCallback<MockBean> callback) {
        ApiClient.getInstance().getService()
                .getMockExamByExam(userId, paperId, examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));

    }


    /**
     * Uses the same pipeline as loadMockList without the exam id, and results arrive through the
     * same MockBean callback type.
     */
    @Override
    public void loadMockDetail(int userId, int paperId, final ResponseCallback<MockBean> callback) {
        ApiClient.getInstance().getService()
                .getMockExam(userId, paperId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<>(callback));
    }

}
