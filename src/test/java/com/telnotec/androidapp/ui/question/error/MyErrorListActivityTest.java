/*
 * Walks the wrong-question book against the test server: a paper practised with one wrong answer
 * feeds MyErrorListActivity, a row click opens WrongExerciseActivity, and a right answer there is
 * checked in the server's store. Two further tests hand WrongExerciseActivity error-prone data in
 * the intent, parsed from JSON with Gson, to check multi-choice submission and the empty state.
 */
package com.telnotec.androidapp.ui.question.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.TikuSession;
import com.telnotec.androidapp.activity.QuestionScreens;
import com.telnotec.androidapp.activity.TiKuKaoShiActivity;
import com.telnotec.androidapp.activity.WrongExerciseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import org.robolectric.RuntimeEnvironment;

/** Wrong questions are listed by paper and can be practised again; a right answer takes them out of the book. */
@RunWith(RobolectricTestRunner.class)
public class MyErrorListActivityTest {

    @Test
    public void wrongQuestionsAreListedAndPractisedAgain() {
        StandInServer server = TestServer.start();
        TikuSession.signIn();
        // Opens paper 503 and practises it choosing option index 1, which is B, on both questions.
        TiKuKaoShiActivity exam = QuestionScreens.openPaper(503, 2);
        QuestionScreens.practise(exam, 1, 1);   // question 1 wrong (stored A), question 2 right (stored B)
        // Question 9006 is now in user 1001's wrong list; after the re-practice at the end it must
        // be gone.
        assertTrue(server.store.wrongQuestions(1001).contains(9006));

        Intent open = new Intent().putExtra("SubjectID", 21);
        MyErrorListActivity list = Robolectric.buildActivity(MyErrorListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_my_error_list);
        // The list fills later, so the test polls the adapter's count instead of asserting at
        // once.
        TestServer.await(() -> rows.getAdapter().getItemCount() > 0);
        assertTrue(QuestionScreens.shows(list, "公共基础知识真题"));
        // Clicking the first paper row must start WrongExerciseActivity; Robolectric only records
        // the intent, which the test reads back.
        rows.getChildAt(0).performClick();
        Intent practice = shadowOf(list).getNextStartedActivity();
        assertEquals(WrongExerciseActivity.class.getName(), practice.getComponent().getClassName());

        // The practice screen is built from that recorded intent, so it gets whatever extras the
        // list put in it.
        WrongExerciseActivity again = Robolectric.buildActivity(WrongExerciseActivity.class, practice).setup().get();
        TextView total = again.findViewById(R.id.tv_total_num);
        // /1 means one question to practise: the single wrong one from the paper.
        TestServer.await(() -> "/1".contentEquals(total.getText()));
        ShadowDialog.getLatestDialog().dismiss();   // "开始练习"
        QuestionScreens.choose(again, R.id.vp_tikukaoshi_content, 0);   // now the stored answer A
        again.findViewById(R.id.tv_back_wrong_exercise).performClick();
        // Back finishes the screen, and only once it is finishing is the server's wrong list
        // checked.
        TestServer.await(again::isFinishing);
        assertFalse(server.store.wrongQuestions(1001).contains(9006));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMultiChoiceTickLeftUnsubmittedIsNotTakenAsTheAnswer() {
        TikuSession.signIn();
        // All three questions share content, options A to C and the answer A,C; only type and id
        // fill the two %d slots.
        String q = "{\"SbjType\":%d,\"SbjId\":%d,\"SbjContent\":\"Q\",\"RightAnswer\":\"A,C\",\"LstSubjectOptions\":[\"A\",\"B\",\"C\"]}";
        // Question 1 gets type 2, the multi-choice one under test; ids 2 and 3 are type 1 and only
        // serve as pages to move to.
        TiKuKaoShiBean data = new Gson().fromJson("{\"ListContainer\":[{\"LstTExamSubjects\":["
                + String.format(q, 2, 1) + "," + String.format(q, 1, 2) + "," + String.format(q, 1, 3) + "]}]}", TiKuKaoShiBean.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WrongExerciseActivity.class)
                .putExtra("tag", "errorprone").putExtra("errorprone_date", data);
        WrongExerciseActivity practice = Robolectric.buildActivity(WrongExerciseActivity.class, open).setup().get();
        // The first page's view is taken before paging away, so its answer field can still be read
        // at the end.
        View page = ((ViewPager) practice.findViewById(R.id.vp_tikukaoshi_content)).getChildAt(0);
        QuestionScreens.choose(practice, R.id.vp_tikukaoshi_content, 0);   // ticks A, then leaves the question
        // Move to the third question and back again, leaving the A tick unsubmitted.
        QuestionScreens.goTo(practice, R.id.vp_tikukaoshi_content, 2);
        QuestionScreens.goTo(practice, R.id.vp_tikukaoshi_content, 0);
        QuestionScreens.choose(practice, R.id.vp_tikukaoshi_content, 2);   // back again, ticks C and submits
        page.findViewById(R.id.btn_commit).performClick();
        // The shown answer must be C alone, not A,C, because the earlier tick was not kept when
        // the page was left.
        assertEquals("C", ((TextView) page.findViewById(R.id.tv_my_answer1)).getText().toString());
    }

    @Test
    public void errorProneDataWithoutQuestionsShowsTheEmptyState() {
        TikuSession.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WrongExerciseActivity.class)
                .putExtra("tag", "errorprone").putExtra("errorprone_date", new TiKuKaoShiBean());   // no ListContainer
        WrongExerciseActivity practice = Robolectric.buildActivity(WrongExerciseActivity.class, open).setup().get();
        // A bean with no ListContainer must show the no-questions text instead of failing.
        assertTrue(QuestionScreens.shows(practice, practice.getString(R.string.no_questions)));
    }
}
