/*
 * Drives the home view from a HomeModelImpl it creates. Each of the five request methods starts
 * one model call and routes the reply to the view, to UserSettings, or only to the log. None of
 * them shows or hides a loading state. The userId from the constructor is sent with the version
 * and activities requests.
 */
package com.telnotec.androidapp.presenter;

import android.text.TextUtils;

import com.telnotec.androidapp.been.ActivitiesResult;
import com.telnotec.androidapp.been.LanMuData;
import com.telnotec.androidapp.been.PkTagBean;
import com.telnotec.androidapp.been.VersionBeen;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.HomeModelImpl;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;

import contract.ActivitiesContract;

public class MainPresenter implements ActivitiesContract.Presenter {

    ActivitiesContract.Model model;
    ActivitiesContract.View view;
    String userId;

    /**
     * userId is captured once here, so requestVersion and requestActivities keep sending this value
     * even if the stored user changes later.
     */
    public MainPresenter(ActivitiesContract.View view ,String userId) {
        model = new HomeModelImpl();
        this.view = view;
        this.userId = userId;
    }


    @Override
    public void requestLanMu() {

        // On failure the view gets no call at all.
        model.loadLanMu(new ResponseCallback<LanMuData>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(LanMuData result) {
                view.showLanMu(result);

            }
        });

    }

    @Override
    public void requestVersion() {

        // Keeps the new-version flag in UserSettings in line with the latest reply. The flag is
        // true only when the result string equals "true", and false for any other value or a
        // network error.
        model.loadVersion(userId, new ResponseCallback<VersionBeen>() {
            @Override
            public void onError(String msg) {
                UserSettings.setHasNewVersion(false);
            }

            @Override
            public void onSuccess(VersionBeen result) {

                // TextUtils.equals returns false for a null result, so a missing field clears the
                // flag instead of throwing.
                if (TextUtils.equals(result.getResult(),"true")){

                    // Only this branch reaches the view; the false branch just updates the flag.
                    view.showVersion(result);
                    UserSettings.setHasNewVersion(true);
                }else {

                    UserSettings.setHasNewVersion(false);

                }


            }
        });
    }

    @Override
    public void requestActivities() {
        model.loadActivities( userId, new ResponseCallback<ActivitiesResult>() {
            @Override
            public void onError(String msg) {
            }
            @Override
            public void onSuccess(ActivitiesResult result) {
                view.showActivities(result);
            }
        });
    }

    @Override
    public void requestActivitiesPage(int pageType, int purposeId) {
        // Neither callback calls the view; success is only logged and errors are ignored.
        model.loadActivitiesPage(pageType, purposeId, new ResponseCallback<ActivitiesResult>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(ActivitiesResult result) {
                LogUtils.logInfo("TGMainActivity","\u6dfb\u52a0\u6d3b\u52a8\u7edf\u8ba1\u6210\u529f\u4e86");

            }
        });
    }

    @Override
    public void requestPkTags() {

        model.loadPkTags(new ResponseCallback<PkTagBean>() {

            @Override
            public void onError(String msg) {
                LogUtils.logInfo("TGMainActivity","\u83b7\u53d6\u9009\u8bfe\u6807\u7b7e\u5931\u8d25"+msg);
            }

            @Override
            public void onSuccess(PkTagBean tag) {

                // Only msgCode "001" stores the tags, and putting the literal first means a null
                // code just takes the failure branch. The tags are saved as the bean's toString
                // text under the key "pktg", so any reader of that key depends on that format.
                if ("001".equals(tag.getMsgCode())){
                    LogUtils.logInfo("TGMainActivity","\u83b7\u53d6\u9009\u8bfe\u6807\u7b7e\u6210\u529f"+tag.toString());
                    UserSettings.putString("pktg",tag.toString());
                }else {
                    LogUtils.logInfo("TGMainActivity","\u83b7\u53d6\u9009\u8bfe\u6807\u7b7e\u5931\u8d25"+tag.getErrMsg());
                }

            }
        });
    }

}
