/*
 * Two tests open the correction screen with extras for question 9007 of type "1". The first
 * submits a full report and the second submits one with no scope checked. TestServer.start gives a
 * server whose store keeps correction requests as text. The first test expects the newest entry to
 * carry the question id and the typed content. The second expects the entry count unchanged, a
 * prompt toast, and the screen still open.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.TikuSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** A correction report (纠错) on a question, as the exam screen's menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class CorrectActivityTest {

    private static CorrectActivity open() {
        // Both extras are passed as strings; the sent body is later checked for "SbjId":"9007".
        Intent intent = new Intent().putExtra("SubjectID", "9007").putExtra("SubjectType", "1");
        return Robolectric.buildActivity(CorrectActivity.class, intent).setup().get();
    }

    @Test
    public void correctionIsSentToTheServer() {
        StandInServer server = TestServer.start();
        TikuSession.signIn();
        CorrectActivity correct = open();
        // Checking option 2 supplies the scope that the second test leaves out.
        correct.findViewById(R.id.ckb_option2).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the screen's click handler takes one click per frame
        ((EditText) correct.findViewById(R.id.et_correct_content)).setText("选项B的化学式排版有误");
        correct.findViewById(R.id.tv_correct_tijiao).performClick();
        // The activity finishing is the sign that the submission went through; the toast and the
        // store are read only after it.
        TestServer.await(correct::isFinishing);
        assertEquals("您的问题已提交", ShadowToast.getTextOfLatestToast());
        List<String> sent = server.store.correctionsText();
        // The last entry is taken as this report and is also used as the assert message, so a
        // failure shows the text that was sent.
        String last = sent.get(sent.size() - 1);
        assertTrue(last, last.contains("\"SbjId\":\"9007\"") && last.contains("选项B的化学式排版有误"));
    }

    @Test
    public void correctionWithoutAScopeIsNotSent() {
        StandInServer server = TestServer.start();
        TikuSession.signIn();
        // Counting before the screen opens lets the test prove that no request was added, whatever
        // the store already held.
        int before = server.store.correctionsText().size();
        CorrectActivity correct = open();
        ((EditText) correct.findViewById(R.id.et_correct_content)).setText("题目有错");
        correct.findViewById(R.id.tv_correct_tijiao).performClick();
        // Idling the main looper runs the queued work, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择纠错范围", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.correctionsText().size());
        assertTrue(!correct.isFinishing());
    }
}
