/*
 * Drives the agreement screen end to end. Every agreement in the server's list is reset to
 * unsigned, the user signs in, and the pending page must show the course agreement. Tapping its
 * sign button has to open the web page screen. The test then signs through the HTTP API itself,
 * fires the web page's callback, and checks that the pager moves to the signed page and that,
 * after a resume, the agreement has moved there from the pending list.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.http.downlaod.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

/** Job: sign a pending agreement and see it leave the pending list. */
@RunWith(RobolectricTestRunner.class)
public class MyAgreementActivityTest {

    @Test
    public void signedAgreementLeavesThePendingList() throws Exception {
        // Every agreement's signed flag is set to false, so the pending page has the course
        // agreement to show.
        for (JsonObject x : MockAreaSession.list("agreements")) {
            x.addProperty("signed", false);
        }
        // The returned key is kept because the sign request below must carry it as UserAuthKey.
        String key = MockAreaSession.signIn();
        ActivityController<MyAgreementActivity> controller = Robolectric.buildActivity(MyAgreementActivity.class).setup();
        MyAgreementActivity page = controller.get();
        ViewPager pager = page.findViewById(R.id.vp_playlist);
        // Fragment 0 serves as the pending page and fragment 1 as the signed page. The views are
        // captured once so the awaits can poll them while the lists load asynchronously.
        View pending = page.getSupportFragmentManager().getFragments().get(0).getView();
        TestServer.await(() -> MockAreaViews.hasText(pending, "《国考全程班协议》"));

        View row = MockAreaViews.rowWithText((ViewGroup) pending.findViewById(R.id.live_recyclerview), "国考全程班协议");
        // The sign button does not sign by itself; it only starts the web page screen, which is
        // read from the shadow's queue of started activities.
        row.findViewById(R.id.btn_sign).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivePageActivity.class.getName(), web.getComponent().getClassName());

        // the agreement page (a web page) signs on the server, then calls back into the app
        HttpURLConnection sign = (HttpURLConnection) new URL(AppConfig.API_DOMAIN_URL.replace("https://", "http://")
                + "api/XieYi/sign?xieyiID=1&userID=" + MockAreaSession.USER + "&UserAuthKey=" + key).openConnection();
        // The configured domain is rewritten from https to http before the request. A 200 must
        // come back before the app is told the agreement was signed.
        assertEquals(200, sign.getResponseCode());
        ActivePageActivity webPage = Robolectric.buildActivity(ActivePageActivity.class, web).setup().get();
        // Calling the bridge method directly plays the part of the web page's JavaScript callback.
        // Idling the main looper then runs the work it posted.
        new JsBridge(webPage).agreementback();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Index 1 is the signed page; the callback alone must switch the pager there.
        assertEquals(1, pager.getCurrentItem());

        // The lists are checked only after this resume, which is when they reload.
        controller.pause().resume();                                   // back from the web page
        // The empty-state text on the pending page shows the agreement has left it.
        TestServer.await(() -> MockAreaViews.hasText(pending, "您还没有要签的协议哦"));
        View signed = page.getSupportFragmentManager().getFragments().get(1).getView();
        TestServer.await(() -> MockAreaViews.hasText(signed, "《国考全程班协议》"));
    }
}
