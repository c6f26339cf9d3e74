/*
 * Walks the 我的班级 screens from the package list into a package's class detail, whose pager page 0
 * lists live classes and page 1 recorded classes. The shared helpers chain the screens:
 * packageClasses signs in, sets exam 11, mounts external storage and opens the package; open
 * builds each next activity from the intent the previous screen started; page switches a pager and
 * waits for a named row. The tests check session taps (toast versus live room), replay and lesson
 * playback, handout export to PDF, a recycled export row, and playback when a lesson's saved
 * record is missing.
 */
package com.telnotec.androidapp.activity;

import static com.telnotec.androidapp.activity.StartPathTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.adapter.NotesAdapter;
import com.telnotec.androidapp.http.PdfDownload.PdfDownloadManager;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.telnotec.androidapp.provider.CourseContract;

/**
 * My classes (我的班级): a package's live class with its sessions (one on now enters the live room, one ahead
 * only tells so) and replays, its recorded class with its lessons, which play on a tap, and its handouts (导出笔记).
 */
@RunWith(RobolectricTestRunner.class)
public class MyClassListActivityTest {

    /** The list of page i of a screen's pager, once it shows a row with the name. */
    private static RecyclerView page(FragmentActivity screen, int i, String name) {
        ViewPager pager = screen.findViewById(R.id.vp_playlist);
        // The page is made current before its fragment's view is read through the adapter's item
        // i.
        pager.setCurrentItem(i);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.live_recyclerview);
        // The wait polls until a row's tv_class_name shows the name, so the list is returned only
        // once loaded.
        TestServer.await(() -> CourseSession.row(list, R.id.tv_class_name, name) != null);
        return list;
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // awaitStarted waits until from has started an intent for cls. The activity is built from
        // that exact intent, so its extras reach the new screen.
        return Robolectric.buildActivity(cls, awaitStarted(from, cls)).setup().get();
    }

    /** Signs in and opens 我的班级 → 2027国考全程班. */
    private static ClassDetailActivity packageClasses() throws Exception {
        MockAreaSession.signIn();
        // The exam id and mounted external storage are in place before the first screen is built;
        // the handout tests later write PDFs.
        UserSettings.setExamId("11");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyClassListActivity classes = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        RecyclerView packages = classes.findViewById(R.id.recyclerview);
        TestServer.await(() -> CourseSession.row(packages, R.id.tv_name, "2027国考全程班") != null);
        // The row is looked up twice: inside the wait until the list has loaded, then again to
        // click its ll_item child.
        CourseSession.row(packages, R.id.tv_name, "2027国考全程班").findViewById(R.id.ll_item).performClick();
        return open(classes, ClassDetailActivity.class);
    }

    @Test
    public void sessionsReplaysAndLessonsAreListed_andOpenOnATap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Times are written in the yyyy-MM-dd HH:mm:ss form the lives list uses, with the ROOT
        // locale so digits are not localized.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        long now = System.currentTimeMillis();
        JsonObject onNow = null;
        for (JsonObject live : MockAreaSession.list("lives")) {
            // Live 8003 is moved to start 24 hours (86,400,000 ms) ahead and end 26 hours
            // (93,600,000 ms) ahead, so tapping it must only show a toast.
            if (live.get("LiveId").getAsInt() == 8003) {           // the class's next session stays ahead
                live.addProperty("StartTime", time.format(new Date(now + 86_400_000L)));
                live.addProperty("EndTime", time.format(new Date(now + 93_600_000L)));
                // The deep copy keeps 8003's other fields, so the new session belongs to the same
                // class and can be edited without touching 8003.
                onNow = live.deepCopy();                            // and one more of the class is on now
            }
        }
        // If the list holds no live 8003, onNow is still null here and the test fails with a
        // NullPointerException.
        onNow.addProperty("LiveId", 8004);
        onNow.addProperty("LiveName", "直播冲刺加练课");
        // The copy runs from one hour before now to one hour after (±3,600,000 ms), so it is on
        // now.
        onNow.addProperty("StartTime", time.format(new Date(now - 3_600_000L)));
        onNow.addProperty("EndTime", time.format(new Date(now + 3_600_000L)));
        // The copy is added to the same lives list the edits above changed, before any screen is
        // opened.
        MockAreaSession.list("lives").add(onNow);
        ClassDetailActivity detail = packageClasses();

        CourseSession.row(page(detail, 0, "行测直播冲刺班"), R.id.tv_class_name, "行测直播冲刺班").performClick();
        MyClassLiveActivity live = open(detail, MyClassLiveActivity.class);
        RecyclerView sessions = page(live, 0, "直播冲刺第二课");
        CourseSession.row(sessions, R.id.tv_class_name, "直播冲刺第二课").performClick();
        // A session still ahead only toasts 可预约 and starts nothing, which the null next activity
        // confirms.
        assertEquals("可预约", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(live).getNextStartedActivity());
        TestServer.await(() -> CourseSession.row(sessions, R.id.tv_class_name, "直播冲刺加练课") != null);
        CourseSession.row(sessions, R.id.tv_class_name, "直播冲刺加练课").performClick();
        Intent room = shadowOf(live).getNextStartedActivity();
        // Either the nickname screen or the live screen counts as the room, so the class name is
        // matched against both. LiveId travels as a string extra.
        assertTrue(room.getComponent().getClassName(), room.getComponent().getClassName().matches(".*\\.(NickNameSettingActivity|LiveNewActivity)"));
        assertEquals("8004", room.getStringExtra("LiveId"));
        RecyclerView replays = page(live, 1, "直播冲刺第一课");
        // The replay is tapped only once the download database holds a record for server id 8002.
        TestServer.await(() -> DownloadDao2.findByServerId(app, 8002) != null);
        CourseSession.row(replays, R.id.tv_class_name, "直播冲刺第一课").performClick();
        String stream = awaitStarted(live, MediaPlayerActivity.class).getStringExtra("strVideoPath");
        // The stream must come from the video CDN path and be the low-quality m3u8.
        assertTrue(stream, stream.startsWith("https://cdnaliyunv.birchedu.example/video/") && stream.endsWith("/low.m3u8"));

        // Page 1 of the class detail lists recorded classes.
        CourseSession.row(page(detail, 1, "行测系统精讲班"), R.id.tv_class_name, "行测系统精讲班").performClick();
        RecordClassDetailActivity lessons = open(detail, RecordClassDetailActivity.class);
        RecyclerView list = lessons.findViewById(R.id.recyclerview);
        TestServer.await(() -> CourseSession.row(list, R.id.tv_class_name, "第二讲 逻辑填空") != null);
        // As with the replay, the lesson is tapped only after its record for server id 7001 is
        // saved. The player then gets 7001 as lesson_id.
        TestServer.await(() -> DownloadDao2.findByServerId(app, 7001) != null);
        CourseSession.row(list, R.id.tv_class_name, "第一讲 片段阅读").performClick();
        assertEquals(7001, awaitStarted(lessons, MediaPlayerActivity.class).getIntExtra("lesson_id", 0));
    }

    @Test
    public void aClassPageExportsItsClassHandouts_andOpensThemAsPdf() throws Exception {
        ClassDetailActivity detail = packageClasses();
        CourseSession.row(page(detail, 1, "行测系统精讲班"), R.id.tv_class_name, "行测系统精讲班")
                .findViewById(R.id.tv_export_notes).performClick();
        ExportNotesActivity notes = open(detail, ExportNotesActivity.class);
        RecyclerView list = notes.findViewById(R.id.x_recyclerview_notes);
        TestServer.await(() -> CourseSession.row(list, R.id.tv_notes_title, "第二讲 逻辑填空讲义") != null);
        // Exactly two handouts are expected for this class once the second title has shown.
        assertEquals(2, list.getAdapter().getItemCount());

        // The first tap on tv_export downloads. The text turning to 打开 marks the download done,
        // and a second tap on the same button opens the file.
        CourseSession.row(list, R.id.tv_notes_title, "第一讲 片段阅读讲义").findViewById(R.id.tv_export).performClick();
        TestServer.await(() -> "打开".equals(((TextView) CourseSession.row(list, R.id.tv_notes_title, "第一讲 片段阅读讲义")
                .findViewById(R.id.tv_export)).getText().toString()));
        CourseSession.row(list, R.id.tv_notes_title, "第一讲 片段阅读讲义").findViewById(R.id.tv_export).performClick();
        Intent view = shadowOf(notes).getNextStartedActivity();
        // The PDF is handed out through a view intent typed application/pdf, whose path ends with
        // the handout title plus .pdf.
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().toString(), view.getData().getPath().endsWith("/第一讲 片段阅读讲义.pdf"));
    }

    /** A row that showed a downloaded handout, bound again to one not downloaded (as the list recycles it), offers 导出. */
    @Test
    public void aRecycledRowOfADownloadedHandoutOffersTheExportOfTheNextOne() throws Exception {
        PdfDownloadManager.getInstance().cancelAll();   // the one-at-a-time downloader, as closing a notes screen leaves it
        ClassDetailActivity detail = packageClasses();
        CourseSession.row(page(detail, 1, "行测系统精讲班"), R.id.tv_class_name, "行测系统精讲班")
                .findViewById(R.id.tv_export_notes).performClick();
        RecyclerView list = open(detail, ExportNotesActivity.class).findViewById(R.id.x_recyclerview_notes);
        TestServer.await(() -> CourseSession.row(list, R.id.tv_notes_title, "第二讲 逻辑填空讲义") != null);
        CourseSession.row(list, R.id.tv_notes_title, "第一讲 片段阅读讲义").findViewById(R.id.tv_export).performClick();
        TestServer.await(() -> "打开".equals(((TextView) CourseSession.row(list, R.id.tv_notes_title, "第一讲 片段阅读讲义")
                .findViewById(R.id.tv_export)).getText().toString()));
        // The downloaded first handout's row is bound again to the second handout's position,
        // found by its index among the title texts, as recycling would do. Its button must then
        // read 导出 instead of keeping 打开.
        View row = CourseSession.row(list, R.id.tv_notes_title, "第一讲 片段阅读讲义");
        ((NotesAdapter) list.getAdapter()).onBindViewHolder(list.getChildViewHolder(row),
                CourseSession.rowTexts(list, R.id.tv_notes_title).indexOf("第二讲 逻辑填空讲义"));
        assertEquals("导出", ((TextView) row.findViewById(R.id.tv_export)).getText().toString());
        // The downloader is cancelled at both ends, so this test neither inherits nor leaves
        // queued downloads on the shared instance.
        PdfDownloadManager.getInstance().cancelAll();
    }

    @Test
    public void aLessonTappedBeforeItsRecordIsSavedStreamsFromTheStart() throws Exception {
        ClassDetailActivity detail = packageClasses();
        CourseSession.row(page(detail, 1, "行测系统精讲班"), R.id.tv_class_name, "行测系统精讲班").performClick();
        RecordClassDetailActivity lessons = open(detail, RecordClassDetailActivity.class);
        RecyclerView list = lessons.findViewById(R.id.recyclerview);
        Application app = RuntimeEnvironment.getApplication();
        // Both the row and the saved record 7001 must exist first; otherwise the delete below
        // could run before the save and be undone.
        TestServer.await(() -> CourseSession.row(list, R.id.tv_class_name, "第一讲 片段阅读") != null
                && DownloadDao2.findByServerId(app, 7001) != null);
        // as if the lesson's background save had not run yet
        app.getContentResolver().delete(CourseContract.CONTENT_URI, "server_id=7001", null);
        // The delete through the content provider, by server_id, leaves the row listed with no
        // saved record, as checked here.
        assertNull(DownloadDao2.findByServerId(app, 7001));
        CourseSession.row(list, R.id.tv_class_name, "第一讲 片段阅读").performClick();
        Intent play = awaitStarted(lessons, MediaPlayerActivity.class);
        assertEquals(7001, play.getIntExtra("lesson_id", 0));
        // The extra is read with a default of -1, so 0 shows the intent set playback to the start
        // rather than omitting it.
        assertEquals(0, play.getIntExtra("currPosition", -1));
    }
}
