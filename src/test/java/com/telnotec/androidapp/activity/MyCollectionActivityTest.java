/*
 * Covers collecting a question and the collection screen. The first test opens paper 503, collects
 * through the more menu's popup, and checks that the server store holds question 9006 for user
 * 1001. It then opens subject 21's collection and follows a row to the explanation screen. The
 * other tests check the empty-state text for an account with nothing collected, and the logout
 * that follows a rejected auth key.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.TikuSession;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Collecting a question while practising, and the collection screen's list, empty and signed-out states. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    private static MyCollectionActivity openCollection(int subjectId) {
        // The subject travels only as the SubjectID extra; the tests use 21 for the collected
        // paper's subject and 11 for the empty case.
        Intent open = new Intent().putExtra("SubjectID", subjectId);
        return Robolectric.buildActivity(MyCollectionActivity.class, open).setup().get();
    }

    @Test
    public void collectedQuestionShowsInTheCollection() {
        // start returns the server so its store can be inspected directly after the collect.
        StandInServer server = TestServer.start();
        TikuSession.signIn();
        TiKuKaoShiActivity exam = QuestionScreens.openPaper(503, 2);
        exam.findViewById(R.id.iv_more).performClick();
        // The menu is a popup window, so its collect item is found through the application
        // shadow's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_collect).performClick();
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.collectedQuestions(1001).contains(9006));

        MyCollectionActivity collection = openCollection(21);
        RecyclerView rows = collection.findViewById(R.id.rlv_collection);
        TestServer.await(() -> QuestionScreens.shows(collection, "公共基础知识真题"));
        // Row 0 is tapped only after the paper title shows, meaning the list has loaded.
        rows.getChildAt(0).performClick();
        Intent explain = shadowOf(collection).getNextStartedActivity();
        assertEquals(TestExpalinActivity.class.getName(), explain.getComponent().getClassName());
        // The explanation screen opens in collection mode, tagged shoucang, for paper 503, the one
        // the question came from.
        assertEquals("shoucang", explain.getStringExtra("tag"));
        assertEquals(503, explain.getIntExtra("PaperID", 0));
    }

    @Test
    public void noCollectedQuestionShowsTheEmptyState() {
        // A second account, with nothing collected, should get the no_soucang text.
        TikuSession.signIn("13900000000", "654321");
        MyCollectionActivity collection = openCollection(11);
        String empty = collection.getString(R.string.no_soucang);
        TestServer.await(() -> QuestionScreens.shows(collection, empty));
    }

    /** A reply with code "100" (the session was signed out elsewhere) logs the user out and shows the sign-in state. */
    @Test
    public void sessionRejectedByTheServerLogsOut() {
        TikuSession.signIn();
        // The auth key is replaced after sign-in, so the app still counts as logged in locally
        // while the server refuses the key.
        UserSettings.setAuthKey("a-key-the-server-never-issued");
        MyCollectionActivity collection = openCollection(21);
        // The logout happens once the reply is handled. Only then are the login button, the
        // started LoginActivity and the missing paper checked.
        TestServer.await(() -> !UserSettings.isLogin());
        assertTrue(collection.findViewById(R.id.btn_login).isShown());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(collection).getNextStartedActivity().getComponent().getClassName());
        assertFalse(QuestionScreens.shows(collection, "公共基础知识真题"));
    }
}
