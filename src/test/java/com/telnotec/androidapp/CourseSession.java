package com.telnotec.androidapp;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.been.TGLogin;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.LoginModelImpl;
import com.telnotec.androidapp.utils.SslHelper;
import com.telnotec.androidapp.utils.UserSettings;

import server.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;

/**
 * Signs the seed user 13800000000 in through the app's own login model against the stand-in server
 * and stores the session the way LoginActivity.showLogin does.
 */
public final class CourseSession {
    public static final int USER_ID = 1001;

    private CourseSession() {
    }

    public static void signIn(Context context) {
        server();
        AtomicReference<TGLogin> reply = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        new LoginModelImpl().loadLogin(context, "13800000000", "123456", "", 1, new ResponseCallback<TGLogin>() {
            @Override
            public void onSuccess(TGLogin result) {
                reply.set(result);
            }

            @Override
            public void onError(String e) {
                error.set(e);
            }
        });
        TestServer.await(() -> reply.get() != null || error.get() != null);
        TGLogin login = reply.get();
        if (login == null) {
            throw new AssertionError("login failed: " + error.get());
        }
        UserSettings.setAuthKey(login.getAuthKey());
        UserSettings.setUserTableId(login.getUserTableId());
        UserSettings.setSiteType(login.getSiteBoFangValue());
        UserSettings.setDownloadSiteType(login.getSiteDownValue());
        UserSettings.setPlaySiteProtocol(login.getSiteBoFangProtocol());
        UserSettings.setDownloadSiteProtocol(login.getSiteDownProtocol());
        UserSettings.setCloseDownValue(login.getCloseDown());
        UserSettings.setUserClasses(login.getUserClassList());
        UserSettings.setLogin(true);
    }

    /** Lays the list out and returns the text of each row's view with the given id. */
    public static List<String> rowTexts(RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            out.add(t == null ? null : t.getText().toString());
        }
        return out;
    }

    /** The row of a list whose view with the given id shows the text, or null. */
    public static View row(RecyclerView rv, int id, String text) {
        List<String> texts = rowTexts(rv, id);
        return texts.contains(text) ? rv.getChildAt(texts.indexOf(text)) : null;
    }

    /**
     * The stand-in server's HTTPS certificate is self-signed; let HttpURLConnection (the video downloader's
     * client) accept it with the socket factory the app gives its own clients (SslHelper).
     */
    public static void trustStandInCertificate() {
        HttpsURLConnection.setDefaultSSLSocketFactory(SslHelper.getSslSocketFactory());
    }

    /**
     * Starts the stand-in server, waiting up to two minutes while another test run on this machine still holds
     * its ports.
     */
    public static StandInServer server() {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                return TestServer.start();
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw busy;
                }
            }
        }
    }
}
