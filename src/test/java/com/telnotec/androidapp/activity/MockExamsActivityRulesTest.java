/*
 * Checks how the sign-up button on MockExamsActivity follows a mock exam's state. putMock places a
 * mock on the server with a chosen time window, signIn stores the user's login, and open builds
 * the page for a paper. signUpAndAwait taps once and waits for the label the server's state
 * produces. A future window gives 报名成功, a past one 考试结束, and an open one 开始考试. The other tests
 * cover resuming cached answers, opening without a paper, signing up while signed out, and how
 * time per question is counted.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.adapter.questionadapter.MockQuestionsPagerAdapter;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import com.telnotec.androidapp.been.UserAnswer;
import com.telnotec.androidapp.utils.ExamAnswerCache;
import static org.junit.Assert.assertTrue;

/**
 * The mock exam page's status rules: the time window decides what signing up leads to; cached answers resume;
 * opened with no paper (the mock banner) it shows the current mock.
 */
@RunWith(RobolectricTestRunner.class)
public class MockExamsActivityRulesTest {

    /**
     * Passes the paper as MOCK_EXAMS_PAGERID. setup() leaves the page resumed, so its load has
     * started.
     */
    private static ActivityController<MockExamsActivity> open(int paperId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MockExamsActivity.class).putExtra("MOCK_EXAMS_PAGERID", paperId);
        return Robolectric.buildActivity(MockExamsActivity.class, i).setup();
    }

    /**
     * Every case must first show 立即报名, so the user must not already be enrolled; putMock ensures
     * this through resetMock. After one tap the test waits for the expected label.
     */
    private static TextView signUpAndAwait(MockExamsActivity page, String label) {
        TextView button = page.findViewById(R.id.tv_mock_sing_up);
        TestServer.await(() -> "立即报名".contentEquals(button.getText()));
        button.performClick();
        TestServer.await(() -> label.contentEquals(button.getText()));
        return button;
    }

    @Test
    public void beforeTheWindowOpens_signedUpButTheExamDoesNotStart() throws Exception {
        // The window lies in the future. Signing up succeeds, and a second tap only toasts; it
        // starts no exam screen.
        MockAreaSession.putMock(501, "2027-06-01 09:00:00", "2027-06-01 11:00:00");
        MockAreaSession.signIn();
        MockExamsActivity page = open(501).get();
        TextView button = signUpAndAwait(page, "报名成功");
        button.performClick();
        TestServer.await(() -> "报名成功，考试尚未开始".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(page).getNextStartedActivity());

        // The mock also appears in the user's own list, and its row shows the signed-up status.
        MyMockPageActivity mine = Robolectric.buildActivity(MyMockPageActivity.class).setup().get();
        TestServer.await(() -> MockAreaViews.hasText(mine.getWindow().getDecorView(), "模考501"));
        android.view.View row = MockAreaViews.rowWithText((android.view.ViewGroup) mine.findViewById(R.id.x_recyclerview), "模考501");
        assertEquals(true, MockAreaViews.hasText(row, "报名成功"));
    }

    @Test
    public void afterTheWindowCloses_theButtonSaysEndedAndIsOff() throws Exception {
        // The window has already closed, so after signing up the button reads 考试结束 and is
        // disabled.
        MockAreaSession.putMock(503, "2026-01-01 09:00:00", "2026-01-01 11:00:00");
        MockAreaSession.signIn();
        TextView button = signUpAndAwait(open(503).get(), "考试结束");
        assertFalse(button.isEnabled());
    }

    @Test
    public void leavingAnOpenExamWithAnAnswer_offersToContinueIt() throws Exception {
        MockAreaSession.putMock(502, "2026-01-01 09:00:00", "2027-12-31 23:00:00");
        MockAreaSession.signIn();
        ActivityController<MockExamsActivity> controller = open(502);
        MockExamsActivity page = controller.get();
        TextView button = signUpAndAwait(page, "开始考试");
        button.performClick();
        TestServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        ActivityController<MockExamsQuestionsActivity> exam = Robolectric.buildActivity(MockExamsQuestionsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        ViewPager pager = exam.get().findViewById(R.id.vp_mockQuestions_content);
        TestServer.await(() -> pager.getAdapter() != null && ((MockQuestionsPagerAdapter) pager.getAdapter()).getCurrentView() != null);
        RecyclerView options = ((MockQuestionsPagerAdapter) pager.getAdapter()).getCurrentView().findViewById(R.id.rlv_kaoshi_options);
        TestServer.await(() -> options.getChildCount() > 0);
        options.getChildAt(0).performClick();
        // The answer chosen above stays in the cache because the exam is destroyed without handing
        // in.
        exam.pause().stop().destroy();                                // leaves without handing in

        // The label is re-read when the page resumes, and a cached answer turns it into 继续考试.
        controller.pause().resume();
        TestServer.await(() -> "继续考试".contentEquals(button.getText()));
    }

    @Test
    public void openedWithoutAPaper_asTheMockBannerOpensIt_showsTheCurrentMock() throws Exception {
        MockAreaSession.signIn();
        // With no MOCK_EXAMS_PAGERID extra, the page loads the current mock and shows the title
        // the server gives it.
        MockExamsActivity page = Robolectric.buildActivity(MockExamsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MockExamsActivity.class)).setup().get();
        TextView title = page.findViewById(R.id.tv_model_test_title);
        TestServer.await(() -> "全国行测统一模考".contentEquals(title.getText()));
    }

    @Test
    public void signingUpWhileSignedOut_opensTheLoginPage() throws Exception {
        UserSettings.setLogin(false);
        // The server is started directly because no signIn runs here.
        TestServer.start();
        MockExamsActivity page = open(601).get();
        TextView button = page.findViewById(R.id.tv_mock_sing_up);
        TestServer.await(() -> "立即报名".contentEquals(button.getText()));
        button.performClick();
        // The login page is expected right after the tap, with no wait on the server.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Changing the choice on a question counts its time once: 10 s after the question opened, two taps use 10 s. */
    @Test
    public void changingTheChoiceDoesNotCountTheTimeAgain() throws Exception {
        MockAreaSession.putMock(502, "2026-01-01 09:00:00", "2027-12-31 23:00:00");
        MockAreaSession.signIn();
        MockExamsActivity page = open(502).get();
        TextView button = signUpAndAwait(page, "开始考试");
        button.performClick();
        TestServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        MockExamsQuestionsActivity exam = Robolectric.buildActivity(MockExamsQuestionsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ViewPager pager = exam.findViewById(R.id.vp_mockQuestions_content);
        TestServer.await(() -> pager.getAdapter() != null && ((MockQuestionsPagerAdapter) pager.getAdapter()).getCurrentView() != null);
        RecyclerView options = ((MockQuestionsPagerAdapter) pager.getAdapter()).getCurrentView().findViewById(R.id.rlv_kaoshi_options);
        TestServer.await(() -> options.getChildCount() > 0);
        // Lays out every option row so that the first and second rows both exist to be tapped.
        QuestionScreens.layOut(options);                                                         // every option row
        UserAnswer.LstTExamSubjectsBean first = ExamAnswerCache.getInstance().getAnswer(9002);   // question 1 of paper 502
        int before = first.getTimeUse();
        // Backdating the question's start by 10 seconds makes the first tap count about 10 s. The
        // second tap must add nothing. The upper bound of 15 leaves room for the few seconds the
        // test itself takes.
        first.setStartTime(ExamAnswerCache.getInstance().currentTimeSeconds() - 10);           // opened 10 s ago
        options.getChildAt(0).performClick();                                                    // A
        options.getChildAt(1).performClick();                                                    // changed to B
        int used = ExamAnswerCache.getInstance().getAnswer(9002).getTimeUse() - before;
        assertTrue("seconds used: " + used, used >= 10 && used < 15);
    }
}
