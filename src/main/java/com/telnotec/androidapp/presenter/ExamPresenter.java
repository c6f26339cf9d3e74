/*
 * Drives an exam screen through the ExamModel built in the constructor: it loads a paper's
 * questions, submits the user's answers and timings, and toggles the saved state of one question.
 * Every action calls showLoading first, and every callback path calls hideLoading before anything
 * else, so each request pairs the two. The user id, auth key, nickname and image URL are read from
 * UserSettings on each call, not kept in fields. The server reply is routed by comparing msgCode
 * with fixed strings, and the outcome goes only to the view.
 */
package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.TestMessage;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ExamModel;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.util.List;

import contract.ExamSubmitContract;

public class ExamPresenter implements ExamSubmitContract.Presenter {
    /**
     * Log tag for every LogUtils call in this class.
     */
    public static final String TAG="o0";
    private ExamSubmitContract.View view;
    private ExamSubmitContract.Api model;
    public ExamPresenter(ExamSubmitContract.View view){
         this.view=view;
         // The model is created here rather than passed in, so each presenter has its own
         // ExamModel.
         this.model=new ExamModel();
    }
    /**
     * Loads the paper whose id is given and hands it to the view; only paperId, the stored user id
     * and the auth key are sent.
     */
    @Override
    public void onPageChanged(int paperId) {
          view.showLoading();
          String authKey=UserSettings.getAuthKey();
          // userId stays 0 when no table id is stored: a tabId of "42" gives 42, while null or ""
          // leaves 0; parseInt throws NumberFormatException on non-numeric text, and nothing here
          // catches it.
          int userId=0;
          String tabId=UserSettings.getUserTableId();
          if (tabId!=null&&!TextUtils.isEmpty(tabId)){
              userId= Integer.parseInt(tabId);
          }
         model.loadExamDetail(userId, paperId, authKey, new ResponseCallback<TiKuKaoShiBean>() {
             @Override
             public void onError(String error) {
                view.hideLoading();
                LogUtils.logInfo(TAG,"获取模考试卷失败"+error);
                view.showCompleted();
             }

             @Override
             public void onSuccess(TiKuKaoShiBean result) {
                 view.hideLoading();
                 // Code "001" shows the paper and "100" shows the server's message text; any other
                 // code, null included since "001".equals is null-safe, ends in showCompleted, the
                 // same as a transport error.
                 if ("001".equals(result.getMsgCode())){
                     LogUtils.logInfo(TAG,"获取模考试卷成功");
                     view.showExamInfo(result);
                 }else if ("100".equals(result.getMsgCode())){
                     view.showMessage(result.getMsgContent());
                 }else {
                     LogUtils.logInfo(TAG,"获取模考试卷失败"+result.getMsgContent());
                    view.showCompleted();
                 }
             }
         });

    }



    @Override
    public void onStart() {

    }

    /**
     * Packs the timing fields, user details and answer list into one TestMessage and posts it; the
     * three time strings and total_use_time are passed through unchanged.
     */
    @Override
    public void onSubmit(int paperId, String startTime,String endTime,String time,long total_use_time, List<UserAnswer.LstTExamSubjectsBean> lstTScExamSubjectQuestsBeans) {
        view.showLoading();
        int userId=0;
        String tabId=UserSettings.getUserTableId();
        if (tabId!=null&&!TextUtils.isEmpty(tabId)){
            userId=Integer.parseInt(tabId);
        }
        String nickName=UserSettings.getNickName();
        String imgurl=UserSettings.getImgUrl();
        TestMessage testMessage=new TestMessage();
        testMessage.setPaperId(paperId);
        testMessage.setStartTime(startTime);
        testMessage.setEndTime(endTime);
        testMessage.setCreateTime(time);
        testMessage.setTotalUseTime(total_use_time);
        testMessage.setUserId(userId);
        testMessage.setNickName(nickName);
        testMessage.setImgUlr(imgurl);
        testMessage.setAnsList(lstTScExamSubjectQuestsBeans);
        model.submitTestMessage(testMessage, new ResponseCallback<BaseResult>() {
            @Override
            public void onError(String error) {
                // A transport error only removes the spinner; the view is shown no message.
                view.hideLoading();
                LogUtils.logInfo(TAG,"提交模考答题记录失败"+error);
            }

            @Override
            public void onSuccess(BaseResult result) {
               view.hideLoading();
               if ("001".equals(result.getMsgCode())){
                   // On "001" the view receives the msgCode string itself through showExamTitle;
                   // any other code is only logged.
                   view.showExamTitle(result.getMsgCode());
                   LogUtils.logInfo(TAG,"提交模考答题记录成功");
               }else {
                   LogUtils.logInfo(TAG,"提交模考答题记录失败"+result.getErrMsg());
               }
            }
        });
    }

    /**
     * Sends paperId and sbjId as strings to collectSubject; the view gets showEmpty only for code
     * "001", and on error the spinner is simply hidden.
     */
    @Override
    public void toggleCollect(String paperId, String sbjId) {
        view.showLoading();
        model.collectSubject(paperId, sbjId, new ResponseCallback<TiKuResult>() {
            @Override
            public void onError(String error) {
                view.hideLoading();
            }

            @Override
            public void onSuccess(TiKuResult result) {
                view.hideLoading();
              if (result.getMsgCode().equals("001")){
                view.showEmpty();
              }
            }
        });

    }
}
