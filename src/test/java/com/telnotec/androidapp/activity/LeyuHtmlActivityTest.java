/*
 * Two tests cover the customer-service page. The first opens the main screen at position 3, taps
 * the customer-service item and chooses the online option in the popup. It then builds
 * LeyuHtmlActivity from the intent the main screen started and fetches the URL its web view
 * loaded, expecting a 200 reply whose body holds the page title. The second builds the page on its
 * own and denies a geolocation prompt; the callback must get false, and only after the dialog
 * button is pressed.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The customer-service page (我的 → 联系客服 → 在线客服) loads from this machine. */
@RunWith(RobolectricTestRunner.class)
public class LeyuHtmlActivityTest {

    @Test
    public void onlineServicePageLoadsFromTheStandInServer() throws Exception {
        CourseSession.signIn(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("PARAS_Position", 3);
        // try-with-resources closes the main screen's controller when the test ends.
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, open).setup()) {
            main.get().findViewById(R.id.item_customer_service).performClick();
            // The customer-service item shows a popup rather than a dialog; the first child of its
            // content holds the rows that are searched by text.
            PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            MockAreaViews.rowWithText((ViewGroup) ((ViewGroup) choices.getContentView()).getChildAt(0), "在线客服").performClick();
            // StartPathTest.started supplies the intent the main screen launched, so the page is
            // built from that very intent.
            LeyuHtmlActivity page = Robolectric.buildActivity(LeyuHtmlActivity.class,
                    StartPathTest.started(main.get(), LeyuHtmlActivity.class)).setup().get();

            // the web view's page, fetched as the web view does: the chat host resolves to the stand-in server
            String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
            // The loaded URL must be exactly the leyu_url string resource.
            assertEquals(page.getString(R.string.leyu_url), url);
            // A plain HttpURLConnection fetches the same URL outside the web view and checks the
            // reply code and title.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>在线客服</title>"));
            }
        }
    }

    @Test
    public void aPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        LeyuHtmlActivity page = Robolectric.buildActivity(LeyuHtmlActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        // The callback records each allow value it gets; nothing may be recorded before the user
        // answers.
        shadowOf((WebView) page.findViewById(R.id.web_view)).getWebChromeClient().onGeolocationPermissionsShowPrompt(
                "https://chat.example", (origin, allow, retain) -> answers.add(allow));
        assertTrue(answers.isEmpty());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the negative button denies the request; after idling, the one recorded answer
        // must be false and the dialog closed.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), answers);
        assertFalse(ask.isShowing());
    }
}
