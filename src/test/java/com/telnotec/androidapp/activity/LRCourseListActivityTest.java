/*
 * Four tests run, each after signIn has started a signed-in course session for the shared
 * application. They cover the lesson list of subject 11 with class type 1, the download of lesson
 * 7001 through TGDownloadService and its row on the cache screen, logout on a rejected key, and
 * the course tab's last-studied card after a play record is saved. listIntent builds the list
 * screen's intent for the first three. The download test's setup must run in order before the list
 * opens: storage mounted, downloads allowed on mobile data, certificate trusted, inner storage
 * path set, and service bound.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.service.TGDownloadService;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import com.telnotec.androidapp.service.SavePlayRecordService;

/** The recorded lessons of one subject and class type with their lengths, and downloading one of them into the cache. */
@RunWith(RobolectricTestRunner.class)
public class LRCourseListActivityTest {
    /**
     * Set by signIn before each test, and used by the intent helper and the download steps.
     */
    private Application app;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        CourseSession.signIn(app);
    }

    /**
     * Package-private so other tests in the package can open the same list screen; the intent
     * carries exam id and name, class type and its name.
     */
    static Intent listIntent(Application app) {
        Intent intent = new Intent(app, LRCourseListActivity.class);
        intent.putExtra("examID", 11);
        intent.putExtra("examName", "行政职业能力测验");
        intent.putExtra("classType", 1);
        intent.putExtra("classTypeName", "系统班");
        return intent;
    }

    @Test
    public void subjectListShowsItsLessons() {
        LRCourseListActivity activity = Robolectric.buildActivity(LRCourseListActivity.class, listIntent(app)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_course_list);
        TestServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);

        assertEquals("行政职业能力测验 系统班", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("第一讲 片段阅读", "第二讲 逻辑填空"), CourseSession.rowTexts(rv, R.id.tv_title));
        // Lengths are shown as hours, minutes and seconds: 2700 s gives 0时45分0秒 and 3000 s gives
        // 0时50分0秒.
        assertEquals(List.of("0时45分0秒", "0时50分0秒"), CourseSession.rowTexts(rv, R.id.tv_total_time));   // 2700 s, 3000 s
    }

    @Test
    public void lessonDownloadsThroughTheServiceAndIsReported() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserSettings.setFourGDownload(true);
        CourseSession.trustStandInCertificate();
        UserSettings.setInnerStorage(app.getFilesDir().getAbsolutePath()); // as MainActivity does at start
        // The service is built by Robolectric and its binder is registered with the shadow
        // application, so binding from the list screen reaches this instance.
        TGDownloadService service = Robolectric.buildService(TGDownloadService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, TGDownloadService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TGDownloadService.class), binder);
        // Sending the connectivity broadcast and idling the looper delivers it to any registered
        // receivers before the list screen starts.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        LRCourseListActivity activity = Robolectric.buildActivity(LRCourseListActivity.class, listIntent(app)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_course_list);
        // The wait ends only when the list has rows and a download record for lesson 7001 exists.
        TestServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0
                && DownloadDao2.findByServerId(app, 7001) != null);
        CourseSession.rowTexts(rv, R.id.tv_title);
        rv.getChildAt(0).findViewById(R.id.tv_download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the quality dialog opens", dialog);
        dialog.findViewById(R.id.btn_ok).performClick();

        // Status 4 is the one waited for; the record's path must then end in output.m3u8 and point
        // at an existing file.
        TestServer.await(() -> DownloadDao2.findByServerId(app, 7001).downloadStatus == 4);
        DownloadRecord record = DownloadDao2.findByServerId(app, 7001);
        assertTrue(record.localPath, record.localPath.endsWith("/output.m3u8") && new File(record.localPath).isFile());
        // The server's download records must also hold a Users.HuanCunShiPin entry that names
        // 7001.
        TestServer.await(() -> CourseSession.server().store.downloadRecordsText().stream()
                .anyMatch(r -> r.contains("Users.HuanCunShiPin") && r.contains("7001")));

        ActivityController<ClassCacheActivity> cacheScreen = Robolectric.buildActivity(ClassCacheActivity.class).setup();
        ClassCacheActivity cache = cacheScreen.get();
        ListView rows = cache.findViewById(R.id.listview);
        TestServer.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // getView with a null convert view builds a fresh row from the adapter instead of reading
        // a laid-out child.
        TextView first = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_class_name);
        assertTrue(first.getText().toString(), first.getText().toString().startsWith("第一讲 片段阅读"));

        // A finished lesson whose stored path is empty: the cache screen works the path out and plays that file.
        DownloadDao2.updateLocalPath(app, 7001, "");
        // The first cache screen is destroyed before a second is built, so the emptied path is
        // read afresh.
        cacheScreen.destroy();
        ActivityController<ClassCacheActivity> againScreen = Robolectric.buildActivity(ClassCacheActivity.class).setup();
        ClassCacheActivity again = againScreen.get();
        ListView cached = again.findViewById(R.id.listview);
        TestServer.await(() -> cached.getAdapter() != null && cached.getAdapter().getCount() > 0);
        // Clicking item 0 is what makes the screen open the player for the record whose path is
        // now empty.
        cached.performItemClick(null, 0, cached.getAdapter().getItemId(0));
        ShadowActivity shadow = shadowOf(again);
        List<Intent> opened = new ArrayList<>();   // the agreement screen may open first
        TestServer.await(() -> {
            // Each poll drains every started intent into opened, since other screens may start
            // before the player.
            for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) opened.add(i);
            return opened.stream().anyMatch(i -> MediaPlayerActivity.class.getName().equals(i.getComponent().getClassName()));
        });
        // The first player intent's strVideoPath must again end in output.m3u8 and name an
        // existing file.
        String played = opened.stream().filter(i -> MediaPlayerActivity.class.getName().equals(i.getComponent().getClassName()))
                .findFirst().get().getStringExtra("strVideoPath");
        assertTrue(played, played.endsWith("/output.m3u8") && new File(played).isFile());
        againScreen.destroy();   // the screen stops hearing network changes, as when the user leaves it
    }

    @Test
    public void staleSessionLogsOutToTheLoginScreen() {
        // Replacing the key after signIn makes the list request be rejected, which must clear the
        // login.
        UserSettings.setAuthKey("stale-key");
        LRCourseListActivity activity = Robolectric.buildActivity(LRCourseListActivity.class, listIntent(app)).setup().get();
        TestServer.await(() -> !UserSettings.isLogin());

        Intent next = shadowOf(activity).getNextStartedActivity();
        // Skips intents for other screens until the login one turns up or none are left.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the login screen opens", next);
        // The login intent must carry goToPageType 1; the default of -1 would show that the extra
        // is missing.
        assertEquals(1, next.getIntExtra("goToPageType", -1));
    }

    /** A lesson played before shows on the course tab's "last studied" card. */
    @Test
    public void courseTabShowsTheLastStudiedLesson() {
        // The times are in milliseconds: 600000 ms is expected to come back from the server as a
        // play length of 600, and 2700000 ms matches the 2700 s lesson.
        Intent played = new Intent(app, SavePlayRecordService.class).putExtra("paras_lessonid", "7001")
                .putExtra("paras_play_time", 600_000).putExtra("paras_total_time", 2_700_000).putExtra("paras_videotype", 1);
        // startCommand hands the intent to the created service, which must report the record the
        // wait below polls for.
        Robolectric.buildService(SavePlayRecordService.class, played).create().startCommand(0, 1);
        TestServer.await(() -> CourseSession.server().store.playLength(CourseSession.USER_ID, 7001) == 600);

        // PARAS_Position 1 opens the main screen on the course tab, whose fragment is then read
        // through courseFragment.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("PARAS_Position", 1)).setup();
        try {
            View tab = main.get().courseFragment.getView();
            TextView lesson = tab.findViewById(R.id.tv_course_home_lasttime_content);
            TestServer.await(() -> "第一讲 片段阅读".equals(lesson.getText().toString()));
            assertEquals(View.VISIBLE, tab.findViewById(R.id.cardv_course_home_last_time).getVisibility());
        } finally {
            main.close();   // the "mine" tab is one shared fragment: one main screen at a time
        }
    }
}
