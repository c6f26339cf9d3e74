/*
 * Builds and sends the three network requests behind the paper tree, each through a new ApiService
 * on AppConfig.BASE_API_URL. Both fetch methods call the same server method with user id, auth key
 * and exam id, and differ only in PaperType: "4" for simulated and "2" for practice. Their results
 * go through CallbackSubscriber, while submitPaper maps failures into message strings itself. Work
 * is subscribed on a new thread and observed on the Android main thread, so callbacks may update
 * views.
 */
package com.telnotec.androidapp.ui.question.tree;

import android.text.TextUtils;

import com.telnotec.androidapp.been.TiKuResult;
import com.telnotec.androidapp.been.TreeListBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TreeListModelImpl implements TreeListContract.TreeListModel {
  @Override
  public void fetchSimulatedPapers(String examId, final ResponseCallback<TreeListBean> callback) {
    String method = "SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamID";
    RequestParams params = new RequestParams();
    // PaperType "4" is what separates this request from the practice fetch below, which sends "2".
    params.putString("PaperType", "4");
    params.putInt("UserID", UserSettings.getUserTableIdAsInt());
    params.putString("UserAuthKey", UserSettings.getAuthKey());
    params.putString("ExamId", examId);
    // All parameters travel as one encoded JSON string, passed alongside the method name and the
    // value 1.
    String httpParams = params.toEncodedJson(params);
    ApiService apiService = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
    // In RxJava, subscribeOn moves the request off the main thread wherever it sits in the chain,
    // and observeOn still delivers results on the main thread.
    apiService.getTreeList(method, 1, httpParams).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new CallbackSubscriber<>(callback));
  }

  @Override
  public void fetchPracticePapers(String examId, final ResponseCallback<TreeListBean> callback) {
    String method = "SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamID";
    RequestParams params = new RequestParams();
    // Apart from PaperType, this request is built exactly like fetchSimulatedPapers.
    params.putString("PaperType", "2");
    params.putInt("UserID", UserSettings.getUserTableIdAsInt());
    params.putString("UserAuthKey", UserSettings.getAuthKey());
    params.putString("ExamId", examId);
    String httpParams = params.toEncodedJson(params);
    ApiService apiService = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
    apiService.getTreeList(method, 1, httpParams).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new CallbackSubscriber<>(callback));
  }

  @Override
  public void submitPaper(String paperId, final ResponseCallback<TiKuResult> callback) {
    RequestParams params = new RequestParams();

    String authKey = UserSettings.getAuthKey();
    // TextUtils.isEmpty also covers null, so the auth key and user id are always sent, as "" when
    // missing; here the user id is a string, unlike the int sent by the fetch methods.
    authKey = TextUtils.isEmpty(authKey) ? "" : authKey;
    String userId = UserSettings.getUserTableId();
    userId = TextUtils.isEmpty(userId) ? "" : userId;

    params.putString("UserAuthKey", authKey);
    params.putString("PaperID", paperId);
    params.putString("UserID", userId);

    String userInfo = params.toEncodedJson(params);

    ApiService apiService = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL).create(ApiService.class);
    // Uses its own Subscriber rather than CallbackSubscriber, so the error messages below are
    // chosen here.
    apiService.postExamPaperExercise("Android.SpecialExam.SubmitExamPaperExercise","1", userInfo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new Subscriber<TiKuResult>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                // 500 and 404 get the server-error message; other HTTP codes the unknown-error
                // message.
                if (e instanceof HttpException) {
                  int code = ((HttpException) e).code();
                  if (code == 500 || code == 404) {
                    callback.onError("\u670d\u52a1\u5668\u51fa\u9519");
                  } else {
                    callback.onError("\u53d1\u751f\u672a\u77e5\u9519\u8bef" + e.getMessage());
                  }
                } else if (e instanceof ConnectException) {
                  callback.onError("\u7f51\u7edc\u65ad\u5f00,\u8bf7\u6253\u5f00\u7f51\u7edc!");
                } else if (e instanceof SocketTimeoutException) {
                  callback.onError("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6!!");
                } else {
                  callback.onError("\u53d1\u751f\u672a\u77e5\u9519\u8bef" + e.getMessage());
                  LogUtils.logError("HttpException", e.getMessage());
                }
              }

              @Override
              public void onNext(TiKuResult mTiKuListResult) {
                // The whole result is passed on; the presenter decides from its message code what
                // the user sees.
                callback.onSuccess(mTiKuListResult);
              }
            });
  }
}
