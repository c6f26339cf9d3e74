/*
 * Walks one mock exam on paper 601 across four screens: sign-up and start, answering, the report,
 * and the ranking. Each screen is built from the intent the previous one started, which
 * awaitStarted captures. TestServer.await polls until server replies reach the views. resetMock
 * runs first so the user is neither enrolled nor has an earlier result on the paper, which is why
 * the button starts at 立即报名.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.adapter.questionadapter.MockQuestionsPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job: sign up for a mock exam, answer and submit it; the report and the ranking show the score. */
@RunWith(RobolectricTestRunner.class)
public class MockExamJobTest {

    /**
     * peekNextStartedActivity is used inside the wait so the intent is not consumed until it
     * exists. getNextStartedActivity then takes it and the target class is checked.
     */
    private static Intent awaitStarted(android.app.Activity from, Class<?> cls) {
        ShadowActivity shadow = shadowOf(from);
        TestServer.await(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void signUpAnswerAndSubmit_reportAndRankingShowTheScore() throws Exception {
        MockAreaSession.resetMock(601);
        MockAreaSession.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MockExamsActivity.class)
                .putExtra("MOCK_EXAMS_PAGERID", 601);
        MockExamsActivity mock = Robolectric.buildActivity(MockExamsActivity.class, open).setup().get();
        TextView signUp = mock.findViewById(R.id.tv_mock_sing_up);
        TestServer.await(() -> "立即报名".contentEquals(signUp.getText()));

        signUp.performClick();                       // signs up; the reload turns the button into "开始考试"
        TestServer.await(() -> "开始考试".contentEquals(signUp.getText()));
        signUp.performClick();                       // starts the exam
        Intent exam = awaitStarted(mock, MockExamsQuestionsActivity.class);

        MockExamsQuestionsActivity questions = Robolectric.buildActivity(MockExamsQuestionsActivity.class, exam).setup().get();
        ViewPager pager = questions.findViewById(R.id.vp_mockQuestions_content);
        // The pager must hold the paper's four questions. The adapter's current page must also
        // exist, because the first question's option list is found inside it.
        TestServer.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4
                && ((MockQuestionsPagerAdapter) pager.getAdapter()).getCurrentView() != null);
        // question 1 (SbjId 9001, right answer A, 2 points): pick option A
        RecyclerView options = ((MockQuestionsPagerAdapter) pager.getAdapter()).getCurrentView().findViewById(R.id.rlv_kaoshi_options);
        TestServer.await(() -> options.getChildCount() > 0);
        // Tapping the first row picks A, the right answer. Submitting then starts the report
        // screen.
        options.getChildAt(0).performClick();
        questions.findViewById(R.id.tv_mock_tijiao).performClick();
        Intent report = awaitStarted(questions, MockTestReportActivity.class);

        MockTestReportActivity reportPage = Robolectric.buildActivity(MockTestReportActivity.class, report).setup().get();
        TextView myScore = reportPage.findViewById(R.id.tv_my_score);
        TestServer.await(() -> myScore.getText().length() > 0);
        // Only question 1 was answered, and answered correctly, so the score is its 2 points.
        assertEquals("2", myScore.getText().toString());

        Intent rank = new Intent(RuntimeEnvironment.getApplication(), MockRankingListActivity.class)
                .putExtra("MOCK_EXAMS_PAGERID", 601);
        MockRankingListActivity ranking = Robolectric.buildActivity(MockRankingListActivity.class, rank).setup().get();
        TextView rankScore = ranking.findViewById(R.id.tv_score);
        TextView myRank = ranking.findViewById(R.id.tv_ranking);
        // The rank label only appears once the ranking has loaded, so waiting on its prefix avoids
        // reading the empty label.
        TestServer.await(() -> myRank.getText().toString().startsWith("我的排名"));
        assertEquals("我的排名：2名", myRank.getText().toString());
        assertTrue(rankScore.getText().toString(), rankScore.getText().toString().startsWith("2"));
        assertEquals(View.VISIBLE, ranking.findViewById(R.id.x_recyclerview).getVisibility());
    }
}
