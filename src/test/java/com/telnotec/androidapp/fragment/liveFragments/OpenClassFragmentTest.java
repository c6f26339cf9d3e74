package com.telnotec.androidapp.fragment.liveFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.activity.ExportNotesNewApiActivity;
import com.telnotec.androidapp.activity.MainActivity;
import com.telnotec.androidapp.activity.MediaPlayerActivity;
import com.telnotec.androidapp.adapter.NotesNewAdapter;
import com.telnotec.androidapp.http.PdfDownload.PdfDownloadManager;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.Store;

/**
 * The live tab's public classes (直播 → 公开课): booking one and seeing it among my live classes, cancelling it; a
 * replay; a class's handouts (讲义).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenClassFragmentTest {
    private static final String CLASS = "公开课：行测高分技巧";

    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) {
            main.close();   // the "mine" tab is one shared fragment: one main screen at a time
        }
    }

    /** Signs in and opens the live tab's 公开课 page with the seed's public class moved days from today. */
    private ViewPager openClasses(int days) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CourseSession.signIn(app);
        moveClass(8001, days);
        // what LauncherActivity keeps of the server's tag list (the live tab builds its pages from it)
        UserSettings.putString("pktg", "{MsgCode='001', ErrMsg='null', Info=[{tagId=1, tagName='国考'}, {tagId=2, tagName='事业单位'}]}");
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("PARAS_Position", 2))
                .setup();
        ViewPager pages = fragment(LiveFragment.class).getView().findViewById(R.id.vp_playlist);
        pages.setCurrentItem(1);
        return pages;
    }

    @Test
    public void bookedClassShowsBookedAndAmongMyLiveClasses_cancellingRemovesIt() throws Exception {
        ViewPager pages = openClasses(1);
        RecyclerView open = fragment(OpenClassFragment.class).getView().findViewById(R.id.recyclerview);
        RecyclerView mine = fragment(MyClassFragment.class).getView().findViewById(R.id.recyclerview);
        TestServer.await(() -> "预约".equals(action(open)));
        pause();
        row(open).performClick();
        TestServer.await(() -> "已预约".equals(action(open)));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        pages.setCurrentItem(0);                                            // 我的课程 reloads
        TestServer.await(() -> CourseSession.rowTexts(mine, R.id.tv_title).contains(CLASS));

        pages.setCurrentItem(1);                                            // 公开课 reloads
        pause();
        row(open).performClick();
        TestServer.await(() -> "预约".equals(action(open)));
        assertEquals("取消预约", ShadowToast.getTextOfLatestToast());
        pages.setCurrentItem(0);
        TestServer.await(() -> !CourseSession.rowTexts(mine, R.id.tv_title).contains(CLASS));
    }

    @Test
    public void endedClassPlaysItsReplayFromTheServer() throws Exception {
        openClasses(-1);
        RecyclerView open = fragment(OpenClassFragment.class).getView().findViewById(R.id.recyclerview);
        TestServer.await(() -> "回放".equals(action(open)));
        row(open).performClick();
        String replay = null;
        for (Intent i; (i = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && MediaPlayerActivity.class.getName().equals(i.getComponent().getClassName())) {
                replay = i.getStringExtra("strVideoPath");
            }
        }
        assertTrue(replay, replay != null && replay.startsWith("https://cdnaliyunv.birchedu.example/video/")
                && replay.endsWith("/replay.mp4"));
    }

    @Test
    public void aLiveRowListsItsHandouts_thePublicClassItsOwn_aClassLiveItsClasses() throws Exception {
        ViewPager pages = openClasses(1);
        RecyclerView open = fragment(OpenClassFragment.class).getView().findViewById(R.id.recyclerview);
        RecyclerView mine = fragment(MyClassFragment.class).getView().findViewById(R.id.recyclerview);
        TestServer.await(() -> action(open) != null);
        assertEquals(List.of(CLASS + "讲义"), handouts(row(open)));
        pages.setCurrentItem(0);
        TestServer.await(() -> CourseSession.row(mine, R.id.tv_title, "直播冲刺第一课") != null);
        assertEquals(List.of("直播冲刺班资料"), handouts(CourseSession.row(mine, R.id.tv_title, "直播冲刺第一课")));
    }

    /** A handouts row that showed a downloaded handout, bound again to one not downloaded (as the list recycles it), offers 导出. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowOfADownloadedHandoutOffersTheExportOfTheNextOne() throws Exception {
        PdfDownloadManager.getInstance().cancelAll();   // the one-at-a-time downloader, as closing a notes screen leaves it
        Application app = RuntimeEnvironment.getApplication();
        CourseSession.signIn(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Field f = Store.class.getDeclaredField("handouts");
        f.setAccessible(true);
        List<JsonObject> handouts = (List<JsonObject>) f.get(CourseSession.server().store);
        JsonObject second = handouts.get(handouts.size() - 1).deepCopy();   // the public class's, a second one
        second.addProperty("DocId", 5);
        second.addProperty("Title", CLASS + "练习");
        handouts.add(second);
        Intent open = new Intent(app, ExportNotesNewApiActivity.class).putExtra("typeId", "2").putExtra("classId", "8001");
        RecyclerView list = Robolectric.buildActivity(ExportNotesNewApiActivity.class, open).setup().get()
                .findViewById(R.id.x_recyclerview_notes);
        try {
            TestServer.await(() -> CourseSession.rowTexts(list, R.id.tv_notes_title).size() == 2);
        } finally {
            handouts.remove(second);   // the class's other tests see the seed's handouts
        }
        list.getChildAt(0).findViewById(R.id.tv_export).performClick();
        TestServer.await(() -> "打开".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_export)).getText().toString()));
        ((NotesNewAdapter) list.getAdapter()).onBindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 1);
        assertEquals("导出", ((TextView) list.getChildAt(0).findViewById(R.id.tv_export)).getText().toString());
        PdfDownloadManager.getInstance().cancelAll();
    }

    /** Taps a live row's 讲义 and returns the titles the notes screen it opens lists. */
    private List<String> handouts(View row) {
        row.findViewById(R.id.ll_download_area).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ExportNotesNewApiActivity.class.getName(), next.getComponent().getClassName());
        RecyclerView notes = Robolectric.buildActivity(ExportNotesNewApiActivity.class, next).setup().get()
                .findViewById(R.id.x_recyclerview_notes);
        TestServer.await(() -> !CourseSession.rowTexts(notes, R.id.tv_notes_title).isEmpty());
        return CourseSession.rowTexts(notes, R.id.tv_notes_title);
    }

    /** The live tab's pages sit in LiveFragment's child manager, so child managers are searched too. */
    private <T extends Fragment> T fragment(Class<T> cls) {
        T found = find(main.get().getSupportFragmentManager(), cls);
        if (found == null) {
            throw new AssertionError("no " + cls.getSimpleName());
        }
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> cls) {
        for (Fragment f : manager.getFragments()) {
            T found = cls.isInstance(f) ? cls.cast(f) : find(f.getChildFragmentManager(), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Waits a second while replies land: the page loads when it is made and again when it is shown, and a tap
     * before the last list reply would have that older list overwrite the booking's answer.
     */
    private static void pause() {
        long end = System.currentTimeMillis() + 1000;
        TestServer.await(() -> System.currentTimeMillis() >= end);
    }

    private static View row(RecyclerView list) {
        return list.getChildAt(CourseSession.rowTexts(list, R.id.tv_title).indexOf(CLASS));
    }

    /** The action the class's row offers (预约 / 已预约), or null while it is not listed. */
    private static String action(RecyclerView list) {
        int i = CourseSession.rowTexts(list, R.id.tv_title).indexOf(CLASS);
        return i < 0 ? null : ((TextView) list.getChildAt(i).findViewById(R.id.tv_right)).getText().toString();
    }

    /** Moves a public class of the seed to the evening days from today (open for booking ahead, a replay behind). */
    @SuppressWarnings("unchecked")
    private static void moveClass(int liveId, int days) throws Exception {
        Field f = Store.class.getDeclaredField("lives");
        f.setAccessible(true);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + days * 86_400_000L));
        for (JsonObject live : (List<JsonObject>) f.get(CourseSession.server().store)) {
            if (live.get("LiveId").getAsInt() == liveId) {
                live.addProperty("StartTime", day + " 19:00:00");
                live.addProperty("EndTime", day + " 21:00:00");
            }
        }
    }
}
