/*
 * Drives SavePlayRecordService and PostPlayRecordService with Robolectric service controllers,
 * then counts rows in the app's playtime table through DatabaseHelper and reads what the test
 * server stored through CourseSession. A saved position stays in the table, one row per lesson,
 * until PostPlayRecordService reports it after sign-in.
 */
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
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.data.DatabaseHelper;

/** Play progress recorded while signed out is kept on the phone and reported once the user signs in. */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The position goes in as seconds times 1000, so 120 becomes 120,000, against a fixed total of
     * 3,000,000 and video type 1.
     */
    private Intent play(String lessonId, int seconds) {
        Intent intent = new Intent(context, SavePlayRecordService.class);
        intent.putExtra("paras_lessonid", lessonId);
        intent.putExtra("paras_play_time", seconds * 1000);
        intent.putExtra("paras_total_time", 3_000_000);
        intent.putExtra("paras_videotype", 1);
        return intent;
    }

    /**
     * Each call starts a fresh service instance for lesson 7002 and then idles the main looper, so
     * work posted there is done before the table is counted.
     */
    private void savePlay(int seconds) {
        Robolectric.buildService(SavePlayRecordService.class, play("7002", seconds)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int localRows(String lessonId) {
        SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
        try (Cursor c = db.query("playtime", null, "video_id=?", new String[]{lessonId}, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void progressSavedSignedOutIsReportedAfterSignIn() {
        CourseSession.server();
        savePlay(60);
        savePlay(120);
        assertEquals("one row per lesson, the latest position", 1, localRows("7002"));
        // The server still gives -1 for this user and lesson, so neither save reached it while
        // signed out.
        assertEquals(-1, CourseSession.server().store.playLength(CourseSession.USER_ID, 7002));

        CourseSession.signIn(context);
        Robolectric.buildService(PostPlayRecordService.class, new Intent(context, PostPlayRecordService.class))
                .create().startCommand(0, 1);
        // The test polls until the local row is removed, then expects the server to hold 120, the
        // later of the two saves: 120,000 went into the intent and 120 is stored.
        TestServer.await(() -> localRows("7002") == 0);
        assertEquals(120, CourseSession.server().store.playLength(CourseSession.USER_ID, 7002));
    }

    /** Two plays reported in quick succession, whose uploads the server turns down, each keep their own row. */
    @Test
    public void twoPlaysWhoseUploadsFailAreEachKeptOnThePhone() {
        CourseSession.signIn(context);
        UserSettings.setAuthKey("expired");   // a session the server no longer knows
        ServiceController<SavePlayRecordService> service = Robolectric.buildService(SavePlayRecordService.class).create();
        // Both intents go to the same service instance back to back, with start ids 1 and 2.
        service.withIntent(play("7001", 60)).startCommand(0, 1);
        service.withIntent(play("7002", 120)).startCommand(0, 2);
        // Each lesson must keep exactly one row: a failed upload of one play must not drop or
        // merge the other play's row.
        TestServer.await(() -> localRows("7001") == 1 && localRows("7002") == 1);
    }
}
