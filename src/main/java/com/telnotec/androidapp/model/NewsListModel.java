/*
 * Loads one page of news items for a column and type. loadNewsList encodes the column id, type id,
 * page index and a page size of 20 into JSON, then calls getNewsList with the method name and
 * version. The result reaches the callback on the main thread through CallbackSubscriber.
 */
package com.telnotec.androidapp.model;

import com.telnotec.androidapp.been.NewsListBean;
import com.telnotec.androidapp.http.ApiService;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.CallbackSubscriber;
import com.telnotec.androidapp.http.RequestParams;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.http.RetrofitFactory;
import contract.NewsListContract;

import retrofit2.Retrofit;
import rx.android.schedulers.AndroidSchedulers;

public class NewsListModel implements NewsListContract.Api {

    @Override
    public void loadNewsList(int columnId, int typeID, int pageIndex, final ResponseCallback<NewsListBean> callback) {
        final RequestParams param = new RequestParams();
        param.putInt("ColumnId", columnId);
        param.putInt("TypeID", typeID);
        param.putInt("PageIndex", pageIndex);
        param.putInt("PageSize", 20);

        String sign = param.toEncodedJson(param);
        Retrofit retrofit = RetrofitFactory.createRetrofit(AppConfig.BASE_API_URL);
        ApiService service = retrofit.create(ApiService.class);
        // The version is passed as the int 3 here, not as a string as in the other models.
        service.getNewsList("News.GetNewsList", 3, sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new CallbackSubscriber<NewsListBean>(callback));
    }
}
