/*
 * Exercises lesson playback from the course list through to the saved progress. A tapped lesson
 * yields the intent for MediaListPlayerActivity. Idling the main looper advances playback. On
 * leaving, the activity starts SavePlayRecordService with the position reached.
 * ShadowSpeedMediaPlayer is installed through @Config so the speed button can read and change
 * playback parameters. Each stream URL must be registered with ShadowMediaPlayer.addMediaInfo
 * before the player prepares it, and the duration registered there is what the tests assert on.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.been.LRCourse;
import com.telnotec.androidapp.media.view.VideoPlayView;
import com.telnotec.androidapp.service.SavePlayRecordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import android.app.Activity;

/** Playing a lesson picked in the course list, and the progress the player saves and reports. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaListPlayerActivityTest.ShadowSpeedMediaPlayer.class)
public class MediaListPlayerActivityTest {

    /** Robolectric's MediaPlayer keeps no playback parameters; this one keeps them (speed 1 at first). */
    @Implements(MediaPlayer.class)
    public static class ShadowSpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts from a fresh PlaybackParams, and every set replaces it, so a get returns whatever
         * the player set last.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams p) {
            params = p;
        }
    }

    @Test
    public void tappedLessonPlaysItsStreamAndProgressReachesTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent playIntent = firstLessonTapped(app);

        ActivityController<MediaListPlayerActivity> player = Robolectric.buildActivity(MediaListPlayerActivity.class, playIntent).setup();
        VideoPlayView video = player.get().findViewById(R.id.view_m3u8_player);
        shadowOf(Looper.getMainLooper()).idle();
        // A duration of 2,700,000 ms is only reported if the player opened exactly the URL
        // registered in firstLessonTapped. That URL is built from the lesson's TsTopUrl.
        assertEquals("the player opened the lesson's stream", 2_700_000, video.getDuration());

        // Idling 90 seconds moves the shadow player's position to 90,000 ms, which is the progress
        // expected on the server below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // The activity is flagged as exiting before pause and stop. The test then expects a
        // SavePlayRecordService start among the services the app started.
        player.get().markExiting();
        player.pause().stop();

        Intent record = playRecordStarted(app);
        // The service is run by hand, create and then startCommand, so that it sends the record.
        // The server should then hold 90 seconds for this user on lesson 7001.
        Robolectric.buildService(SavePlayRecordService.class, record).create().startCommand(0, 1);
        TestServer.await(() -> CourseSession.server().store.playLength(CourseSession.USER_ID, 7001) == 90);
    }

    /** At 1.5X the saved progress is still the position in the lesson, not the position times the speed. */
    @Test
    public void progressWatchedAtOneAndAHalfSpeedIsSavedAsThePositionReached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent playIntent = firstLessonTapped(app);

        ActivityController<MediaListPlayerActivity> player = Robolectric.buildActivity(MediaListPlayerActivity.class, playIntent).setup();
        VideoPlayView video = player.get().findViewById(R.id.view_m3u8_player);
        shadowOf(Looper.getMainLooper()).idle();
        // speedButton is private, so it is reached by reflection. Reading the speed back relies on
        // the params shadow above.
        java.lang.reflect.Field speed = VideoPlayView.class.getDeclaredField("speedButton");
        speed.setAccessible(true);
        ((android.view.View) speed.get(video)).performClick();   // 1.25X
        ((android.view.View) speed.get(video)).performClick();   // 1.5X
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));   // the stand-in player's position: 90 s
        player.get().markExiting();
        player.pause().stop();

        Intent record = playRecordStarted(app);
        // paras_play_time is in milliseconds. 90,000 / 1000 gives 90, the position reached,
        // whatever the playback speed.
        assertEquals(90, record.getIntExtra("paras_play_time", 0) / 1000);   // was 135 (90 s × 1.5)
    }

    @Test
    public void lessonWithoutCoursewareSaysSoAndPlaysNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty TsTopUrl means there is no courseware. The activity toasts 暂无课件! and never
        // prepares a stream, so the view's duration stays 0.
        LRCourse.LessonListBean lesson = new Gson().fromJson(
                "{\"LessonId\":7009,\"LessonName\":\"第九讲\",\"BoFangUrl\":\"https://cdnaliyunv.birchedu.example/\",\"TsTopUrl\":\"\",\"KeShi\":600}",
                LRCourse.LessonListBean.class);
        Intent intent = new Intent(app, MediaListPlayerActivity.class);
        intent.putExtra("cursor_list", new ArrayList<>(List.of(lesson)));
        intent.putExtra("position", 0);
        MediaListPlayerActivity activity = Robolectric.buildActivity(MediaListPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("暂无课件!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((VideoPlayView) activity.findViewById(R.id.view_m3u8_player)).getDuration());
    }

    /** A playback error after the stream was prepared: resuming opens the stream again instead of starting the failed player. */
    @Test
    public void resumeAfterAPlaybackErrorReopensTheStream() {
        Application app = RuntimeEnvironment.getApplication();
        String stream = "https://cdnaliyunv.birchedu.example/err/low.m3u8";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(stream)),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener collects the shadow of every MediaPlayer the view builds. This lets
        // the test fail the first one and count how many were made.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(shadow));
        VideoPlayView video = new VideoPlayView(Robolectric.buildActivity(Activity.class).setup().get());
        video.play(stream, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(600_000, video.getDuration());

        // The error comes after the stream was prepared. resumePlay must then build a second
        // player for the same URL, and the 600,000 ms duration comes back from it.
        players.get(0).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        video.resumePlay();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("resume opened the stream again", 2, players.size());
        assertEquals(600_000, video.getDuration());
    }

    /** Signs in, taps the first lesson of the course list and gives the player's intent; its stream lasts 45 minutes. */
    private static Intent firstLessonTapped(Application app) {
        CourseSession.signIn(app);
        LRCourseListActivity list = Robolectric.buildActivity(LRCourseListActivity.class,
                LRCourseListActivityTest.listIntent(app)).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_course_list);
        // The list fills from the server asynchronously, so the test waits for at least one row
        // before tapping the first.
        TestServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        CourseSession.rowTexts(rv, R.id.tv_title);
        rv.getChildAt(0).performClick();

        Intent playIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(MediaListPlayerActivity.class.getName(), playIntent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        LRCourse.LessonListBean lesson = ((List<LRCourse.LessonListBean>) playIntent.getSerializableExtra("cursor_list")).get(0);
        // Rebuilds the URL the player is expected to open: the base host, then the lesson's
        // TsTopUrl, then /low.m3u8. It registers a 2,700,000 ms (45-minute) duration for that URL.
        String stream = "https://cdnaliyunv.birchedu.example/" + lesson.getTsTopUrl() + "/low.m3u8";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(stream)),
                new ShadowMediaPlayer.MediaInfo(2_700_000, 0));
        return playIntent;
    }

    /** The SavePlayRecordService start the player made on leaving. */
    private static Intent playRecordStarted(Application app) {
        // Started services are consumed in order until one targets SavePlayRecordService. The
        // result is null if none does.
        Intent record = shadowOf(app).getNextStartedService();
        while (record != null && !SavePlayRecordService.class.getName().equals(record.getComponent().getClassName())) {
            record = shadowOf(app).getNextStartedService();
        }
        return record;
    }
}
