/*
 * Loads the data a home screen shows: banners, a popup list, a level group, free classes, news and
 * an exam time. loadBanner, loadThreeBean and loadBannerList use the shared ApiClient service.
 * loadFreeClassList, loadNews and loadExamTime instead encode a RequestParams into a sign and call
 * an ApiService built by RetrofitFactory for SITE_URL_ALT. Each request runs on io, and its result
 * goes on the main thread to a CallbackSubscriber wrapping the caller's callback.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.AppBannerDataResult;
import com.telnotec.androidapp.been.ExamTimeResult;
import com.telnotec.androidapp.been.FreeClassListBean;
import com.telnotec.androidapp.been.NewsListBean;
import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.http.ApiClient;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;

import contract.HomeContract;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeContentModel implements HomeContract.Model {

    @Override
    public void loadBanner(int directoryId, ResponseCallback<AppBannerDataResult> callback) {
        // The fixed arguments 3 and "tiku" are sent with the caller's directoryId.
        ApiClient.getInstance()
                 .getService()
                 .getAppBannerData(3, directoryId, "tiku")
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<AppBannerDataResult>(callback));
    }

    @Override
    public void loadThreeBean(int userId, ResponseCallback<ThreeBean> callback) {
        // userId is passed straight to the service's getSpecialGroupLevel, with no check for zero
        // or negative values.
        ApiClient.getInstance()
                 .getService()
                 .getSpecialGroupLevel(userId)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribeOn(Schedulers.io())
                 .subscribe(new CallbackSubscriber<>(callback));
    }

    @Override
    public void loadFreeClassList(String examId, ResponseCallback<FreeClassListBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("ExamId", examId);
        // Paging is fixed, so only page 1 with page size 3 is ever requested. No timestamp or user
        // fields are added before encoding.
        params.putInt("PageIndex", 1);
        params.putInt("PageSize", 3);

        String sign = params.toEncodedJson(params);
        RetrofitFactory.createRetrofit(AppConfig.SITE_URL_ALT)
                .create(ApiService.class)
                .getFreeClassList("NewApp.GetShiTingClassList", 1, sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<FreeClassListBean>(callback));
    }

    @Override
    public void loadNews(int columnId, int typeId, ResponseCallback<NewsListBean> callback) {
        RequestParams params = new RequestParams();
        params.putInt("ColumnId", columnId);
        params.putInt("TypeID", typeId);
        params.putInt("PageIndex", 1);
        // This is also a fixed first page, here of size 10. columnId and typeId pass through
        // unchecked, and the call's second argument is 3.
        params.putInt("PageSize", 10);

        String sign = params.toEncodedJson(params);
        RetrofitFactory.createRetrofit(AppConfig.SITE_URL_ALT)
                .create(ApiService.class)
                .getNewsList("News.GetNewsList", 3, sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<NewsListBean>(callback));
    }


    @Override
    public void loadExamTime(String examId, ResponseCallback<ExamTimeResult> callback) {
        RequestParams params = new RequestParams();
        params.putString("ExamId", examId);
        // The sign covers only ExamId.
        String sign = params.toEncodedJson(params);
        RetrofitFactory.createRetrofit(AppConfig.SITE_URL_ALT)
                .create(ApiService.class)
                .getExamTime("Exam.GetExamTime", 1, sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<ExamTimeResult>(callback));
    }

    @Override
    public void loadBannerList(ResponseCallback<AppBannerDataResult> callback) {
        ApiClient.getInstance()
                .getService()
                .getAppPopup(3, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallbackSubscriber<AppBannerDataResult>(callback));
    }


}
