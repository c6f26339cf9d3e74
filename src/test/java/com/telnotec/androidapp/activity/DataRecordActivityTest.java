/*
 * Checks that the data report's count grows with the questions answered. answeredCount opens the
 * report, waits for the count text and parses it. The test reads the count, practises on a paper,
 * and reads the count again.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.TikuSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The data report (数据报告) counts the questions the user has answered. */
@RunWith(RobolectricTestRunner.class)
public class DataRecordActivityTest {

    private static int answeredCount() {
        DataRecordActivity screen = Robolectric.buildActivity(DataRecordActivity.class).setup().get();
        TextView count = screen.findViewById(R.id.tv_count_des);
        // The count ends with 道 only once the reply has filled it in, so the wait ends when the
        // number is in place.
        TestServer.await(() -> count.getText().toString().endsWith("道"));
        assertTrue(((TextView) screen.findViewById(R.id.tv_accuracy_rate_des)).getText().toString().endsWith("%"));
        String text = count.getText().toString();
        // Dropping the last character leaves the number; for example "12道" gives 12.
        return Integer.parseInt(text.substring(0, text.length() - 1));
    }

    @Test
    public void dataReportCountsTheAnsweredQuestions() {
        TikuSession.signIn();
        int before = answeredCount();
        // The rise of two that is expected below follows the practice on the paper opened here
        // with the arguments 503 and 2.
        TiKuKaoShiActivity exam = QuestionScreens.openPaper(503, 2);
        QuestionScreens.practise(exam, 0, 0);
        assertEquals(before + 2, answeredCount());
    }
}
