/*
 * Drives the home screen through HomeContentModel, with separate requests for popup banners, news,
 * banner lists, ThreeBean data, exam times and free class lists. Each method starts its own
 * request and sends the response to a matching view method. The requests share no state, so they
 * can be issued in any order. Only requestThree inspects the response and reports failures to the
 * view, and it also reads the user table id from UserSettings.
 */
package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.AppBannerDataResult;
import com.telnotec.androidapp.been.ExamTimeResult;
import com.telnotec.androidapp.been.FreeClassListBean;
import com.telnotec.androidapp.been.NewsListBean;
import com.telnotec.androidapp.been.ThreeBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.HomeContentModel;
import com.telnotec.androidapp.utils.UserSettings;

import contract.HomeContract;

public class HomePresenter implements HomeContract.Presenter {

    HomeContract.Model model;
    HomeContract.View view;

    public HomePresenter(HomeContract.View view) {
        this.model = new HomeContentModel();
        this.view = view;
    }

    @Override
    public void requestHome() {

        // The response from loadBannerList is shown as an app popup; the banner list itself comes
        // from requestBanner.
        model.loadBannerList(new ResponseCallback<AppBannerDataResult>() {
            @Override
            public void onSuccess(AppBannerDataResult resp) {
                view.showAppPopup(resp);
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    @Override
    public void requestNews(int columnId, int typeId) {
        // columnId and typeId pass to the model unchanged, and the response reaches showNews with
        // no check.
        model.loadNews(columnId, typeId, new ResponseCallback<NewsListBean>() {
            @Override
            public void onSuccess(NewsListBean resp) {
                view.showNews(resp);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void requestBanner(int directoryId) {

        // directoryId selects which banner list is loaded; the result goes to showBannerList as
        // returned.
        model.loadBanner(directoryId, new ResponseCallback<AppBannerDataResult>() {
            @Override
            public void onSuccess(AppBannerDataResult resp) {

                view.showBannerList(resp);

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    @Override
    public void requestThree() {

        // The stored table id is a string and is converted to an int before the model call.
        String uti = UserSettings.getUserTableId();

        int tableId;

        // A null or empty stored id gives tableId 0, so the request still goes out. For example,
        // "" yields 0 and "42" yields 42. A non-numeric string makes Integer.parseInt throw
        // NumberFormatException before the model is called.
        if (uti != null && !TextUtils.isEmpty(uti)) {

            tableId = Integer.parseInt(uti);

        } else {

            tableId = 0;

        }

        model.loadThreeBean(tableId, new ResponseCallback<ThreeBean>() {

            @Override
            public void onSuccess(ThreeBean resp) {

                // onFinish comes before the code check, so the view learns the request ended
                // whether the response is accepted or rejected.
                view.onFinish();

                // Only msg code "001" counts as success. Any other code, including null, shows the
                // error message through onError.
                if (resp.getMsgCode() != null && resp.getMsgCode().equals("001")) {

                    view.showThree(resp);

                } else {

                    view.onError(resp.getErrMsg());

                }

            }

            @Override
            public void onError(String error) {

                // A failed call uses the same onError as a rejected response.
                view.onError(error);

            }
        });

    }

    @Override
    public void requestExamTime(String examId) {

        // examId is passed as a string, and the result goes to showExamTime without inspection.
        model.loadExamTime(examId, new ResponseCallback<ExamTimeResult>() {
            @Override
            public void onSuccess(ExamTimeResult resp) {

                view.showExamTime(resp);

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    @Override
    public void requestFreeClassList(String examId) {

        // This takes the same examId string as requestExamTime; the free class list reaches the
        // view as returned.
        model.loadFreeClassList(examId, new ResponseCallback<FreeClassListBean>() {
            @Override
            public void onSuccess(FreeClassListBean resp) {

                view.showFreeClassList(resp);

            }

            @Override
            public void onError(String error) {

            }
        });

    }
}
