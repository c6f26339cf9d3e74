package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.TikuSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Practising a paper: replies are scored against the stored answers and the report shows the score. */
@RunWith(RobolectricTestRunner.class)
public class TiKuKaoShiActivityTest {

    private static String reportScore(Intent report) {
        TestReportActivity screen = Robolectric.buildActivity(TestReportActivity.class, report).setup().get();
        TextView score = screen.findViewById(R.id.tv_ring_num);
        TestServer.await(() -> ((TextView) screen.findViewById(R.id.tv_ring_des)).getText().toString().equals("正确率"));
        return score.getText().toString();
    }

    @Test
    public void practisedPaperIsScoredAndTheReportShowsTheScore() {
        TikuSession.signIn();
        TiKuKaoShiActivity exam = QuestionScreens.openPaper(501, 5);
        // question 1: A (stored answer A), question 2: A (stored answer B), the rest left open
        Intent report = QuestionScreens.practise(exam, 0, 0);
        assertEquals(TestReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("20", reportScore(report));
    }

    /** Both options tapped on a multiple-choice question (in either order) make up the reply, which is then judged right. */
    @Test
    public void multipleChoiceTappedOutOfOrderIsJudgedRight() {
        TikuSession.signIn();
        TiKuKaoShiActivity exam = QuestionScreens.openPaper(501, 5);
        QuestionScreens.goTo(exam, R.id.vp_tikukaoshi_content, 4);   // question 5: multiple choice, stored answer AC
        QuestionScreens.choose(exam, R.id.vp_tikukaoshi_content, 2);
        QuestionScreens.choose(exam, R.id.vp_tikukaoshi_content, 0);
        Intent report = QuestionScreens.practise(exam);
        assertEquals("20", reportScore(report));
    }
}
