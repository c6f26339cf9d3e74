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
import org.robolectric.RuntimeEnvironment;

/** Practising a paper: replies are scored against the stored answers, the report shows the score, the study record lists it. */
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

        // the question bank's 学习记录 lists the paper in its 真题 tab, under the exam it belongs to
        Intent record = new Intent(RuntimeEnvironment.getApplication(), LearningRecordActivity.class)
                .putExtra("SubjectID", 11).putExtra("PaperType", "7");
        LearningRecordActivity records = Robolectric.buildActivity(LearningRecordActivity.class, record).setup().get();
        TestServer.await(() -> QuestionScreens.shows(records, "2026年国考行测真题"));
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
