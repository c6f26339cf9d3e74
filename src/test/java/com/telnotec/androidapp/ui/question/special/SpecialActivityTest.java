/*
 * Follows the special drill across four screens: LineTestMenuAdapter's menu page is added to a
 * bare AppCompatActivity host, and each next screen is built from the intent Robolectric recorded
 * when the previous one started it. Texts loaded from the test server are awaited before they are
 * checked, and the report's count is compared with the answers chosen.
 */
package com.telnotec.androidapp.ui.question.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.TikuSession;
import com.telnotec.androidapp.activity.QuestionScreens;
import com.telnotec.androidapp.activity.TestReportActivity;
import com.telnotec.androidapp.activity.TiKuKaoShiActivity;
import com.telnotec.androidapp.adapter.LineTestMenuAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The special drill from the question-bank menu: a chosen point's questions open and the report counts the right answers. */
@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {

    @Test
    public void chosenPointsQuestionsOpenAndTheReportScoresThem() {
        TikuSession.signIn();
        // the menu page as the question-bank tab's pager makes it, for a bought subject
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // getItem(0) gives the menu page for subject 11.
        Fragment menu = new LineTestMenuAdapter(host.getSupportFragmentManager(), 11, "行政职业能力测验", true).getItem(0);
        // commitNow attaches the fragment at once, so its view exists for the click below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        menu.getView().findViewById(R.id.tv_zhuanxiang).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), open.getComponent().getClassName());

        SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, open).setup().get();
        TextView level1 = special.findViewById(R.id.tv_level_1);
        // Level 1 is filled only after loading, so the test polls until it has text.
        TestServer.await(() -> level1.getText().length() > 0);
        assertEquals("言语理解与表达", level1.getText().toString());
        special.findViewById(R.id.ll_level_2).performClick();
        // The point list opens in a popup window, whose content view is the ListView of points.
        ListView points = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Item 1 is the second point, 片段阅读, which is checked once the main looper has run the
        // click.
        shadowOf(points).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("片段阅读", ((TextView) special.findViewById(R.id.tv_level_2)).getText().toString());
        special.findViewById(R.id.btn_go).performClick();

        Intent practice = shadowOf(special).getNextStartedActivity();
        assertEquals(TiKuKaoShiActivity.class.getName(), practice.getComponent().getClassName());
        TiKuKaoShiActivity exam = Robolectric.buildActivity(TiKuKaoShiActivity.class, practice).setup().get();
        TextView total = exam.findViewById(R.id.tv_total_num);
        // /2 shows that the chosen point has two questions, and both are asserted below.
        TestServer.await(() -> "/2".contentEquals(total.getText()));
        assertTrue(QuestionScreens.shows(exam, "下列句子中，表述最准确的一项是"));
        assertTrue(QuestionScreens.shows(exam, "这段文字意在强调"));

        Intent report = QuestionScreens.practise(exam, 0, 0);   // A to both: the stored answers are A and B
        assertEquals(TestReportActivity.class.getName(), report.getComponent().getClassName());
        TestReportActivity screen = Robolectric.buildActivity(TestReportActivity.class, report).setup().get();
        // The test waits for the ring label 答对 before reading the count beside it.
        TestServer.await(() -> "答对".contentEquals(((TextView) screen.findViewById(R.id.tv_ring_des)).getText()));
        // One right out of two: the first answer matches A, and the second misses B.
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_ring_num)).getText().toString());
    }
}
