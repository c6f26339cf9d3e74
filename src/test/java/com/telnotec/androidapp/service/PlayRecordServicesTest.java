package com.telnotec.androidapp.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.DatabaseHelper;

/** Play progress recorded while signed out is kept on the phone and reported once the user signs in. */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void savePlay(int seconds) {
        Intent intent = new Intent(context, SavePlayRecordService.class);
        intent.putExtra("paras_lessonid", "7002");
        intent.putExtra("paras_play_time", seconds * 1000);
        intent.putExtra("paras_total_time", 3_000_000);
        intent.putExtra("paras_videotype", 1);
        Robolectric.buildService(SavePlayRecordService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int localRows() {
        SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
        try (Cursor c = db.query("playtime", null, "video_id=?", new String[]{"7002"}, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void progressSavedSignedOutIsReportedAfterSignIn() {
        CourseSession.server();
        savePlay(60);
        savePlay(120);
        assertEquals("one row per lesson, the latest position", 1, localRows());
        assertEquals(-1, CourseSession.server().store.playLength(CourseSession.USER_ID, 7002));

        CourseSession.signIn(context);
        Robolectric.buildService(PostPlayRecordService.class, new Intent(context, PostPlayRecordService.class))
                .create().startCommand(0, 1);
        TestServer.await(() -> localRows() == 0);
        assertEquals(120, CourseSession.server().store.playLength(CourseSession.USER_ID, 7002));
    }
}
