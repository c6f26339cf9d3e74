/*
 * Tests keyword search and the collect toggle of a found question. Two tests type a word, tap
 * search, and wait for the server reply to swap between the result list and the empty-state
 * layout. The third opens the detail screen directly with a question parsed from JSON and marked
 * as collected. It then checks that backing out of the cancel dialog leaves the question
 * collected.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.TikuSession;
import com.telnotec.androidapp.been.TiKuKaoShiBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

/** Searching the question bank by a word of the question. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Signs in before the screen is built, so the search goes out with a session. It returns right
     * after the tap, so callers must wait on the server themselves.
     */
    private static SearchActivity search(String word) {
        TikuSession.signIn();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText(word);
        screen.findViewById(R.id.tv_search).performClick();
        return screen;
    }

    @Test
    public void searchFindsTheQuestionsHoldingTheWord() {
        SearchActivity screen = search("质数");
        // Waits for both the list being shown and the matching question text, because the reply
        // arrives asynchronously. The default layout is checked only after both hold.
        TestServer.await(() -> screen.findViewById(R.id.search_xrecyclerview).getVisibility() == View.VISIBLE
                && QuestionScreens.shows(screen, "是质数的有"));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_default).getVisibility());
        // A question in the bank without the word must not be listed.
        assertTrue(!QuestionScreens.shows(screen, "水的化学式是"));
    }

    @Test
    public void aCancelDialogDismissedLeavesTheQuestionCollected() {
        TikuSession.signIn();
        // IsCollect "1" makes the question start as collected, so the first tap on the star offers
        // to cancel the collection.
        Serializable question = new Gson().fromJson("{\"SbjType\":1,\"SbjId\":9007,\"SbjTypeName\":\"单选题\",\"SbjContent\":\"水的化学式是：\",\"IsCollect\":\"1\","
                + "\"RightAnswer\":\"B\",\"LstSubjectOptions\":[\"A、CO2\",\"B、H2O\"]}", TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class).putExtra("question", question);
        SearchDetailActivity detail = Robolectric.buildActivity(SearchDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.iv_shoucang).performClick();
        ShadowDialog.getLatestDialog().cancel();   // back: the question stays collected
        // Runs posted work before the second tap; elsewhere in these tests ButterKnife takes the
        // next tap only after the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.iv_shoucang).performClick();
        // Had the cancelled dialog removed the collection, this tap would not offer the cancel
        // again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // offers the cancel again
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyState() {
        SearchActivity screen = search("不存在的词语");
        // The list turns GONE here, the opposite of the matching case, and the default layout
        // takes its place.
        TestServer.await(() -> screen.findViewById(R.id.search_xrecyclerview).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_default).getVisibility());
    }
}
