/*
 * Follows the ask-a-teacher flow from an empty question list. 去提问 opens the ask form, whose course
 * is chosen through two nested picker screens and whose category through a third. A picture is fed
 * in as the gallery picker's result, the question is sent, and the list must show it. Its detail
 * page must list one image URL whose bytes equal the picture's. The helpers pick, open and
 * giveBack chain the screens, and results travel between them only when giveBack passes them.
 */
package com.telnotec.androidapp.activity;

import static com.telnotec.androidapp.activity.StartPathTest.awaitStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Ask a teacher (我的答疑): a first question, with its course, category and a picture, is sent, listed and shown in detail. */
@RunWith(RobolectricTestRunner.class)
public class ProblemListActivityTest {

    /** Taps the row showing the text in a list of the screen, once it is there. */
    private static void pick(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        // pick waits until a row's tv_title equals the text, then looks the row up again to tap
        // it.
        TestServer.await(() -> CourseSession.row(list, R.id.tv_title, text) != null);
        CourseSession.row(list, R.id.tv_title, text).performClick();
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, awaitStarted(from, cls)).setup().get();
    }

    /** Hands the result of a screen opened for a result back to its caller. */
    private static void giveBack(Activity caller, Activity screen) {
        // The screen's own intent is passed as the request, so the caller matches it to the
        // request it started. The code and data are whatever the screen set as its result.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Idling runs the work the caller posted while handling the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstQuestionIsSentListedAndShowsItsPictureOnItsDetailPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MockAreaSession.signIn();
        ProblemListActivity problems = Robolectric.buildActivity(ProblemListActivity.class).setup().get();
        // The empty-list prompt shows, so this is the account's first question.
        TestServer.await(() -> QuestionScreens.shows(problems, "学贵知疑,学习疑难问老师"));
        problems.findViewById(R.id.btn_nonet).performClick();                   // 去提问
        ProblemAskActivity ask = open(problems, ProblemAskActivity.class);

        ask.findViewById(R.id.ll_belong_class).performClick();                  // 所属课程: directory, exam, class
        BelongClassFirstActivity exams = open(ask, BelongClassFirstActivity.class);
        pick(exams, R.id.rv_level2, "行政职业能力测验");
        BelongClassSecondActivity classes = open(exams, BelongClassSecondActivity.class);
        pick(classes, R.id.rv_level3, "行测系统精讲班");
        // Results go back innermost first: the class choice to the exam picker, then the exam
        // picker's result to the form.
        giveBack(exams, classes);
        giveBack(ask, exams);
        ask.findViewById(R.id.ll_question_type).performClick();
        ProblemTypeActivity types = open(ask, ProblemTypeActivity.class);
        pick(types, R.id.rv_level3, "课程问题");
        giveBack(ask, types);

        // a picture from the gallery, compressed as the picker's compress engine leaves it
        File picture = new File(app.getCacheDir(), "question.png");
        // Only a few bytes are written, enough for the end of the test to compare them byte for
        // byte with the downloaded image.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = LocalMedia.generateLocalMedia(app, picture.getPath());
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        RecyclerView pictures = ask.findViewById(R.id.recycler);
        // Laying out the picture grid creates its cells, so child 0, the add cell, exists to be
        // tapped.
        QuestionScreens.layOut(pictures);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));        // the picker ignores taps in its first 600 ms
        pictures.getChildAt(0).performClick();                                  // the add cell opens the gallery
        // The gallery's started intent is answered directly with an OK result carrying the one
        // media item.
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        ((EditText) ask.findViewById(R.id.et_content)).setText("资料分析的速算技巧有哪些？");
        ask.findViewById(R.id.btn_right).performClick();
        // Sending finishes the form; only then is its result handed to the list screen.
        TestServer.await(ask::isFinishing);
        giveBack(problems, ask);

        RecyclerView list = problems.findViewById(R.id.answer_recyclerview);
        TestServer.await(() -> CourseSession.row(list, R.id.tv_problem, "资料分析的速算技巧有哪些？") != null);
        assertEquals(View.VISIBLE, problems.findViewById(R.id.btn_right).getVisibility());   // 提问 again
        CourseSession.row(list, R.id.tv_problem, "资料分析的速算技巧有哪些？").performClick();
        ProblemDetailActivity detail = open(problems, ProblemDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.recyclerview);
        TestServer.await(() -> CourseSession.row(rows, R.id.tv_problem_content, "资料分析的速算技巧有哪些？") != null);
        RecyclerView images = CourseSession.row(rows, R.id.tv_problem_content, "资料分析的速算技巧有哪些？").findViewById(R.id.rv_problem_imgs);
        @SuppressWarnings("unchecked")
        List<String> urls = ((MultiItemTypeAdapter<String>) images.getAdapter()).getDatas();
        // Exactly one image URL is expected: the uploaded picture.
        assertEquals(1, urls.size());
        // Reading the URL back and comparing bytes shows the server kept the exact file that was
        // sent.
        try (InputStream in = new URL(urls.get(0)).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }
}
