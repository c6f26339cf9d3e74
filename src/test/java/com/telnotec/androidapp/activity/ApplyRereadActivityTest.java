/*
 * One end-to-end test fills in the re-read application form. It marks every seeded agreement as
 * signed and signs in, then enters name, ID number and adviser and picks a course from a dialog. A
 * picked photo is fed back as an activity result, the form is submitted, and the test inspects the
 * last record kept under "rereads". The order matters: the course can be chosen only once offers
 * arrive, the upload item is clicked only after the main looper has advanced, and submitting waits
 * for the upload preview.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Job: apply for a re-read. */
@RunWith(RobolectricTestRunner.class)
public class ApplyRereadActivityTest {

    @Test
    public void applicationIsSubmitted() throws Exception {
        // The seeded agreements are edited before the activity is built, so the screen sees them
        // already signed.
        for (JsonObject x : MockAreaSession.list("agreements")) {
            x.addProperty("signed", true);                          // no agreement left to sign first
        }
        MockAreaSession.signIn();
        ApplyRereadActivity page = Robolectric.buildActivity(ApplyRereadActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_real_name)).setText("王小明");
        ((EditText) page.findViewById(R.id.et_id_card)).setText("110101199001011234");
        ((EditText) page.findViewById(R.id.et_class_adviser)).setText("陈老师");
        TextView course = page.findViewById(R.id.tv_class_reread);
        // The click pair is retried inside the wait because the dialog may have nothing to confirm
        // until the offered courses load; the loop ends once the label names the chosen class.
        TestServer.await(() -> {                                    // pick a course once the offered ones arrived
            page.findViewById(R.id.item_class_reread).performClick();
            MockAreaViews.inShownDialog(R.id.tv_confirme).performClick();
            return course.getText().toString().contains("2027国考全程班");
        });

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the picker ignores taps within 600 ms of start
        page.findViewById(R.id.item_upload_examination_results).performClick();
        // The picker never runs. Its launch intent is taken only so that a result can be delivered
        // against that request.
        Intent picker = shadowOf(page).getNextStartedActivity();
        // A real 20x20 JPEG in the cache directory gives the upload an existing file to read.
        File photo = new File(page.getCacheDir(), "result.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        // The path and the compress path both point at the same file, and setCompressed marks it
        // as compressed already.
        media.setCompressPath(photo.getAbsolutePath());
        media.setCompressed(true);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // The "extra_result_media" list goes back as if the picker had returned RESULT_OK with
        // this one item.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", chosen));
        // The preview image showing and the placeholder text hiding are the signs that the picked
        // photo was taken in.
        TestServer.await(() -> page.findViewById(R.id.iv_upload_examination_results).getVisibility() == android.view.View.VISIBLE
                && page.findViewById(R.id.tv_upload_examination_results).getVisibility() == android.view.View.GONE);

        page.findViewById(R.id.btn_apply).performClick();
        TestServer.await(() -> MockAreaViews.hasText(page.findViewById(R.id.fl_content), "您的重读申请已经提交"));
        List<JsonObject> rereads = MockAreaSession.list("rereads");
        // The last stored record is taken as this submission; its name, package id and result URL
        // are checked, and the URL only for being non-empty.
        JsonObject last = rereads.get(rereads.size() - 1);
        assertEquals("王小明", last.get("RealName").getAsString());
        assertEquals(301, last.get("PackageId").getAsInt());
        assertTrue(last.get("ExamResultUrl").getAsString().length() > 0);
    }
}
