/*
 * Practises a two-question paper, opens its report, and waits for the ring label to load. It then
 * taps the all-explanations entry and builds the explanation screen from the started intent.
 * Finally it checks the question count, a question with its explanation, and the share of right
 * replies.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.TikuSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The explanations (解析) of a practised paper, opened from its report. */
@RunWith(RobolectricTestRunner.class)
public class TestExpalinActivityTest {

    @Test
    public void reportOpensTheExplanationsOfEveryQuestion() {
        TikuSession.signIn();
        TiKuKaoShiActivity exam = QuestionScreens.openPaper(503, 2);
        // practise hands in the paper and returns the intent of the report screen.
        Intent reportIntent = QuestionScreens.practise(exam, 1, -1);
        TestReportActivity report = Robolectric.buildActivity(TestReportActivity.class, reportIntent).setup().get();
        // The ring label reads 正确率 once the report data has been applied.
        TestServer.await(() -> ((TextView) report.findViewById(R.id.tv_ring_des)).getText().toString().equals("正确率"));
        report.findViewById(R.id.tv_baogao_all_jiexi).performClick();
        // Read without a wait, so the tap has to start the explanation screen at once.
        Intent explainIntent = shadowOf(report).getNextStartedActivity();
        assertEquals("explain_all", explainIntent.getStringExtra("explain_tag"));

        TestExpalinActivity explain = Robolectric.buildActivity(TestExpalinActivity.class, explainIntent).setup().get();
        TextView total = explain.findViewById(R.id.tv_total_num);
        // The total reads "/2" once the paper's questions are loaded.
        TestServer.await(() -> "/2".contentEquals(total.getText()));
        assertTrue(QuestionScreens.shows(explain, "我国的最高国家权力机关是全国人民代表大会。"));
        assertTrue(QuestionScreens.shows(explain, "宪法规定。"));
        // the share of right replies to question 1 over every hand-in: none yet
        assertTrue(QuestionScreens.texts(explain.getWindow().getDecorView()).contains("0%"));
    }
}
