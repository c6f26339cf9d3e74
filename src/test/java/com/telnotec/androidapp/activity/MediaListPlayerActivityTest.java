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

/** Playing a lesson picked in the course list, and the progress the player saves and reports. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaListPlayerActivityTest.ShadowSpeedMediaPlayer.class)
public class MediaListPlayerActivityTest {

    /** Robolectric's MediaPlayer keeps no playback parameters; this one keeps them (speed 1 at first). */
    @Implements(MediaPlayer.class)
    public static class ShadowSpeedMediaPlayer extends ShadowMediaPlayer {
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
        CourseSession.signIn(app);
        LRCourseListActivity list = Robolectric.buildActivity(LRCourseListActivity.class,
                LRCourseListActivityTest.listIntent(app)).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_course_list);
        TestServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        CourseSession.rowTexts(rv, R.id.tv_title);
        rv.getChildAt(0).performClick();

        Intent playIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(MediaListPlayerActivity.class.getName(), playIntent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        LRCourse.LessonListBean lesson = ((List<LRCourse.LessonListBean>) playIntent.getSerializableExtra("cursor_list")).get(0);
        String stream = "https://cdnaliyunv.birchedu.example/" + lesson.getTsTopUrl() + "/low.m3u8";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(stream)),
                new ShadowMediaPlayer.MediaInfo(2_700_000, 0));

        ActivityController<MediaListPlayerActivity> player = Robolectric.buildActivity(MediaListPlayerActivity.class, playIntent).setup();
        VideoPlayView video = player.get().findViewById(R.id.view_m3u8_player);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the player opened the lesson's stream", 2_700_000, video.getDuration());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        player.get().markExiting();
        player.pause().stop();

        Intent record = shadowOf(app).getNextStartedService();
        while (record != null && !SavePlayRecordService.class.getName().equals(record.getComponent().getClassName())) {
            record = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(SavePlayRecordService.class, record).create().startCommand(0, 1);
        TestServer.await(() -> CourseSession.server().store.playLength(CourseSession.USER_ID, 7001) == 90);
    }

    @Test
    public void lessonWithoutCoursewareSaysSoAndPlaysNothing() {
        Application app = RuntimeEnvironment.getApplication();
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
}
