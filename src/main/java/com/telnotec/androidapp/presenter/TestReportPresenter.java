/*
 * Fetches four kinds of test report, each through its own TestReportModel load method given the
 * same type string, and shows every kind through the single showTestReportList call. All four
 * follow one flow: showLoading, then hideLoading on each callback. In that callback, msgCode "001"
 * passes getInfo to the list, "100" passes errMsg to showMessage, and any other code passes errMsg
 * to showError. A transport error passes its own message to showError.
 */
package com.telnotec.androidapp.presenter;

import com.telnotec.androidapp.been.TestReportBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.TestReportModel;
import com.telnotec.androidapp.utils.LogUtils;

import java.util.List;

import contract.TestReportContract;

public class TestReportPresenter implements TestReportContract.Presenter {
   /**
    * Log tag shared by all four request methods.
    */
   public static final String TAG="TGTestReportPresenter";
    private TestReportContract.View view;
    /**
     * Held as the concrete TestReportModel and final, so it is fixed for the presenter's lifetime.
     */
    private final TestReportModel model;
    public TestReportPresenter(TestReportContract.View view){
          this.view=view;
          this.model=new TestReportModel();
    }
    /**
     * The type string is forwarded unchanged to loadTestReport.
     */
    @Override
    public void requestTestReport(String type) {
     view.showLoading();
     model.loadTestReport(type, new ResponseCallback<TestReportBean>() {
         @Override
         public void onError(String error) {
             LogUtils.logInfo(TAG,"获取模考报失败了"+error);
             view.hideLoading();
             view.showError(error);
         }

         @Override
         public void onSuccess(TestReportBean result) {
           view.hideLoading();
           String resultCode = result.getMsgCode();
           if (resultCode!=null&&"001".equals(resultCode)){
               LogUtils.logInfo(TAG,"获取模考报告成功了");
                   // getInfo is passed on as returned, so an empty or null list reaches the view
                   // unchecked.
                   view.showTestReportList(result.getInfo());
           }else if (resultCode!=null&&"100".equals(resultCode)){
               LogUtils.logInfo(TAG,"获取模考报告被踢了");
               view.showMessage(result.getErrMsg());
           }else{
               // Any other code, null included, passes errMsg to showError, as onError above
               // passes its own message.
               LogUtils.logInfo(TAG,"获取模考报失败了"+result.getErrMsg());
               view.showError(result.getErrMsg());
           }
         }
     });
    }

    /**
     * Same flow as requestTestReport, but through loadTestReportDetail; its error logs omit the
     * error text.
     */
    @Override
    public void requestTestReportDetail(String type) {
     view.showLoading();
     model.loadTestReportDetail(type, new ResponseCallback<TestReportBean>() {
         @Override
         public void onError(String error) {
          LogUtils.logInfo(TAG,"获取学习记录报告失败了");
          view.hideLoading();
          view.showError(error);
         }

         @Override
         public void onSuccess(TestReportBean result) {
          view.hideLoading();
          // Branches are tried in order "001", "100", then the rest, so a "100" reply never
          // reaches showError.
          if (result.getMsgCode().equals("001")){
              LogUtils.logInfo(TAG,"获取学习记录报告成功了");
              List<TestReportBean.InfoBean> infoBeanList = result.getInfo();
              view.showTestReportList(infoBeanList);
          }else if(result.getMsgCode().equals("100")) {
              LogUtils.logInfo(TAG,"获取学习记录报告被踢了");
              view.showMessage(result.getErrMsg());
          }else {
              LogUtils.logInfo(TAG,"获取学习记录报告失败了");
              view.showError(result.getErrMsg());
          }
         }
     });
    }

    /**
     * Same flow, through loadTestReportScore; success, "100" and failure each log a fixed message
     * without the error text.
     */
    @Override
    public void requestTestReportScore(String type) {
        view.showLoading();
        model.loadTestReportScore(type, new ResponseCallback<TestReportBean>(){
            @Override
            public void onError(String error) {
                LogUtils.logInfo(TAG,"获取历年真题报告失败了");
                view.hideLoading();
                view.showError(error);
            }

            @Override
            public void onSuccess(TestReportBean result) {
                view.hideLoading();
                if (result.getMsgCode().equals("001")){
                    LogUtils.logInfo(TAG,"获取历年真题报告成功了");
                    List<TestReportBean.InfoBean> infoBeanList = result.getInfo();
                    view.showTestReportList(infoBeanList);
                }else if(result.getMsgCode().equals("100")) {
                    LogUtils.logInfo(TAG,"获取历年真题报告被踢了");
                    view.showMessage(result.getErrMsg());
                }else {
                    LogUtils.logInfo(TAG,"获取历年真题报告失败了");
                    view.showError(result.getErrMsg());
                }
            }
        });
    }

    /**
     * Same flow, through loadTestReportAnalysis; these error logs append the error text.
     */
    @Override
    public void requestTestReportAnalysis(String type) {
        view.showLoading();
        model.loadTestReportAnalysis(type, new ResponseCallback<TestReportBean>(){
            @Override
            public void onError(String error) {
                LogUtils.logInfo(TAG,"获取专项报告失败了"+error);
                view.hideLoading();
                view.showError(error);
            }

            @Override
            public void onSuccess(TestReportBean result) {
            view.hideLoading();
            if (result.getMsgCode().equals("001")){
                LogUtils.logInfo(TAG,"获取专项报告成功了");
                    List<TestReportBean.InfoBean> infoBeanList = result.getInfo();
                view.showTestReportList(infoBeanList);
            }else if(result.getMsgCode().equals("100")) {
                LogUtils.logInfo(TAG,"获取专项报告成被踢了");
                view.showMessage(result.getErrMsg());
            }else {
                // The same errMsg is logged and then passed to showError.
                LogUtils.logInfo(TAG,"获取专项报告失败了"+result.getErrMsg());
                view.showError(result.getErrMsg());
            }
            }
        });
    }
}
