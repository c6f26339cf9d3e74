package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.MockBean;
import com.telnotec.androidapp.been.MockSingUpResult;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.MockExamModel2;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import contract.MockSignUpContract;

/**
 * 模考大赛的Presenter,直接从Model中拿数据，然后传给View
 *
 */
public class MockExamPresenter implements MockSignUpContract.Presenter{
    public static final String TAG = "m0";

    private MockSignUpContract.View view;
    private MockSignUpContract.Api model;



    public MockExamPresenter(MockSignUpContract.View view ) {
        this.view = view;
        model = new MockExamModel2();
    }



    /**
     * paperId 0 requests by examId. Any other paperId ignores examId and requests by
     * paperId alone. Both paths treat only msgCode "001" as success.
     */
    @Override
    public void onPageChanged(int paperId,int examId) {
        view.showLoading();
        String userIdS = UserSettings.getUserTableId();
        // 0 is sent when no user id is stored. A stored id must be a plain decimal int, or
        // parseInt throws NumberFormatException before any request starts.
        int userId =0;
        if(userIdS != null && !TextUtils.isEmpty(userIdS)){
            userId = Integer.parseInt(userIdS);
        }

        if(paperId==0){

            model.loadMockList(userId, paperId, examId, new ResponseCallback<MockBean>() {

                @Override
                public void onError(String msg) {

                    view.hideLoading();
                    view.showEmptyState();

                }

                @Override
                public void onSuccess(MockBean result) {
                    view.hideLoading();
                    // The null check comes first, so a missing code falls through to
                    // showEmptyState instead of throwing.
                    if (result.getMsgCode()!=null&&result.getMsgCode().equals("001")){
                        view.showMockBean(result);
                        LogUtils.logInfo(TAG,"\u6a21\u8003\u9996\u9875\u6570\u636e\u6210\u529f"+result.toString());
                    }else {

                        view.showEmptyState();
                    }
                }

            });


        }else {
            model.loadMockDetail(userId, paperId, new ResponseCallback<MockBean>() {
                @Override
                public void onError(String msg) {
                    view.hideLoading();
                    view.showEmptyState();
                }

                @Override
                public void onSuccess(MockBean result) {
                    view.hideLoading();
                    if (result.getMsgCode()!=null&&result.getMsgCode().equals("001")){
                        view.showMockBean(result);
                        LogUtils.logInfo(TAG,"\u6a21\u8003\u9996\u9875\u6570\u636e\u6210\u529f"+result.toString());
                    }else {

                        view.showEmptyState();
                    }
                }
            });

        }


    }

    /**
     * Sends paperId with the stored user id, name and auth key. The id is parsed the same way as in
     * onPageChanged.
     */
    @Override
    public void onItemClicked(int paperId) {
        String userIdS = UserSettings.getUserTableId();
        int userId =0;
        if(userIdS != null && !TextUtils.isEmpty(userIdS)){
            userId = Integer.parseInt(userIdS);
        }
        String userName = UserSettings.getUserPhone();
        // The fourth value goes out as UserAuthKey, so it is the session key.
        model.submitSignUp(paperId, userId, userName, UserSettings.getAuthKey(), new ResponseCallback<MockSingUpResult>() {
            @Override
            public void onError(String msg) {

                view.hideLoading();
                view.showEmptyState();

            }

            @Override
            public void onSuccess(MockSingUpResult result) {

                if (result.getMsgCode()!=null&&result.getMsgCode().equals("001")){
                    view.showSignUpResult(result);
                    LogUtils.logInfo(TAG,"\u62a5\u540d\u63a5\u53e3\u6210\u529f"+result.toString());
                }else {

                    // Code "100" carries an error text for the view. Every other non-success code
                    // gets the empty state.
                    if (result.getMsgCode()!=null&&result.getMsgCode().equals("100")){
                        view.showMessage(result.getErrMsg());
                    }else {
                        view.showEmptyState();
                    }

                }
            }

        });


    }


}
