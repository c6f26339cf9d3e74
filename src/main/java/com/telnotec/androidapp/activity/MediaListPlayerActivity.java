/*
 * Plays lessons from a list passed in the launching intent, full screen, and moves on to the next
 * lesson when one finishes. onCreate binds the views, sets up the player and builds the lesson
 * list panel, then plays the lesson at the intent's position. playLesson picks a source for a
 * lesson and starts it, whether the call comes from startup, from completion or from a tap in the
 * list. recordPlayProgress saves progress under lessonId, so it runs before playLesson replaces
 * that id. onStop either keeps playback running in the background or records progress and releases
 * the player, depending on exiting.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.PlayerCourseListAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.LRCourse;
import com.telnotec.androidapp.customView.CenterLayoutManager;
import com.telnotec.androidapp.event.PlayEvent;
import com.telnotec.androidapp.media.view.VideoPlayView;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.service.SavePlayRecordService;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.ShareHelper;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import logger.AppLogger;

/**
 * 播放有列表，有下一节功能
 */
public class MediaListPlayerActivity extends BaseActivity {
    private static String TAG = "MediaPlayerActivity";

    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;
    @BindView(R.id.muu8_play_layout)
    RelativeLayout muu8PlayLayout;
    @BindView(R.id.win_course)
    View win_course;
    @BindView(R.id.rv_course)
    RecyclerView rv_course;

    /**
     * Set when onStop left the player running in the background. While it is true, onResume does
     * not call resumePlay. Only the releasing branch of onStop clears it.
     */
    private boolean stoppedPlaying = false;

    /**
     * Id of the lesson now playing, set by playLesson. recordPlayProgress reports under this id,
     * so it must be read before the next playLesson call overwrites it.
     */
    private int lessonId;
    private int videoType;

    private Context context;
    private Unbinder unbinder;
    /**
     * Set by the back key or by markExiting. When set, onStop records progress and releases the
     * player instead of continuing in the background.
     */
    private boolean exiting;


    private PlayerCourseListAdapter courseListAdapter;
    private CenterLayoutManager layoutManager;


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    /**
     * 跳转到指定进度播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayEvent event) {
        // A position of 0 is ignored, so this event cannot seek to the very start. Any other value
        // pauses playback first and then seeks.
        if (event.getPosition() != 0) {
            videoItemView.pausePlay();
            videoItemView.seekTo(event.getPosition(), false);
        }
    }


    private void loadCourseList() {
        // The intent carries the whole serialized lesson list and the index to start at, which
        // defaults to 0. The same index marks the selected row and chooses the first lesson to
        // play.
        List<LRCourse.LessonListBean> lessonList = (List<LRCourse.LessonListBean>) getIntent().getSerializableExtra("cursor_list");
        courseListAdapter.setNewData(lessonList);
        int position = getIntent().getIntExtra("position", 0);
        courseListAdapter.setSelectedPosition(position);
        playLesson(lessonList.get(position));
    }

    private void initVideoPlayer() {
        videoItemView.setFullScreenOnly(true);
        videoItemView.setShareOnClickListener(this::onShareClicked);
        videoItemView.setCourseListOnClickListener(this::showCourseList);

        // On completion the finished lesson's progress is saved first, then the next row is
        // selected and played. At the last index (size - 1) nothing further starts. E.g. with 3
        // lessons and index 2 selected, 2 < 2 is false, so playback ends there.
        videoItemView.setOnComplete(new VideoPlayView.OnCompleteListener() {
            @Override
            public void onComplete() {
                recordPlayProgress();
                //播放结束 ，播放下一节
                int selectedPosition = courseListAdapter.getSelectedPosition();
                List<LRCourse.LessonListBean> lessonList = courseListAdapter.getData();
                if (selectedPosition < lessonList.size() - 1) {
                    selectedPosition++;
                    courseListAdapter.setSelectedPosition(selectedPosition);
                    playLesson(lessonList.get(selectedPosition));
                }

            }
        });

        videoItemView.setScaleType("fitXY");
        videoItemView.setVideoSize(0, videoItemView.getMeasuredHeight());
        videoItemView.initPlayer();
    }

    private void onShareClicked() {
        showShareDialog();
    }

    private void showCourseList(View view) {
        // Shows the panel, then after 200 ms smoothly scrolls the list to the selected lesson
        // through the centering layout manager.
        win_course.setVisibility(View.VISIBLE);
        rv_course.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutManager.smoothScrollToPosition(rv_course, new RecyclerView.State(), courseListAdapter.getSelectedPosition());
            }
        }, 200);
    }

    private void hideCourseList(View view) {
        win_course.setVisibility(View.GONE);
    }

    /**
     * Saves only when both position and duration are positive, so a lesson that never started, or
     * whose length is unknown, leaves its stored record untouched. The value goes to the local
     * download store and, through intent extras, to SavePlayRecordService.
     */
    private void recordPlayProgress() {
        if (videoItemView == null) {
            return;
        }
        //播放时间
        int playTimes = videoItemView.getCurrentPosition();
        LogUtils.logWarn(TAG, "onPause 2 " + videoItemView.getCurrentPosition());
        //播放总时间
        int totalTimes = videoItemView.getDuration();

        if (totalTimes > 0 && playTimes > 0) {
            LogUtils.logWarn(TAG, "当前直播时间 : " + playTimes + "总时长" + totalTimes);
            LogUtils.logWarn(TAG, "lessonId = " + lessonId + " ; playTime = " + playTimes + " ; totalTime = " + totalTimes);

            DownloadDao2.updatePlayTime(this, lessonId, playTimes, totalTimes);

            Intent recordIntent = new Intent(MediaListPlayerActivity.this, SavePlayRecordService.class);
            // The lesson id is sent as a String, while the play and total times go as ints.
            recordIntent.putExtra("paras_lessonid", String.valueOf(lessonId));
            recordIntent.putExtra("paras_play_time", playTimes);
            recordIntent.putExtra("paras_total_time", totalTimes);
            recordIntent.putExtra("paras_videotype", videoType);

            MediaListPlayerActivity.this.startService(recordIntent);
        }
    }

    private void playLesson(LRCourse.LessonListBean lesson) {
        // A null lesson does nothing. A lesson with an empty main path only shows a centered
        // toast. In both cases lessonId and the player keep their current state.
        if (lesson == null) {
            return;
        }

        if (TextUtils.isEmpty(lesson.getTsTopUrl())) {
            ToastUtils2.showCenterToast(this, "暂无课件!");
            return;
        }

        DownloadRecord playRecord = null;
        playRecord = DownloadDao2.findByServerId(this, lesson.getLessonId());

        String defaultUrl = null;
        String strMidPath = null;
        String strHighPath = null;

        String videoUrl = null;
        boolean isLocal = false;


        // 已下载完成的本地文件优先播放
        if (playRecord != null && !TextUtils.isEmpty(playRecord.localPath)
                && CommonUtils.fileExists(playRecord.localPath)
                && 4 == playRecord.downloadStatus) {
            // For a local file the same path serves as both the default and the playing URL, and
            // the high and mid paths stay null.
            videoUrl = playRecord.localPath;
            isLocal = true;
            defaultUrl = videoUrl;
        } else {
            String backupUrl = lesson.getBoFangUrl();
            defaultUrl = lesson.getTsTopUrl();
            // A path ending in .mp4 is appended to the base URL, with one leading slash dropped.
            // Any other path is treated as a directory holding low.m3u8. E.g. base B/ with path
            // /x.mp4 gives B/x.mp4, while path x gives B/x/low.m3u8.
            if (defaultUrl.endsWith(".mp4")) {
                if (defaultUrl.startsWith("/")) {
                    defaultUrl = backupUrl + defaultUrl.substring(1, defaultUrl.length());
                } else {
                    defaultUrl = backupUrl + defaultUrl;
                }
            } else {
                defaultUrl = backupUrl + defaultUrl + "/low.m3u8";
            }

            // High and mid paths get the same base prefix, or become null when empty, so
            // setVideoPaths receives null for a missing quality.
            strHighPath = lesson.getHighPath();
            if (!TextUtils.isEmpty(strHighPath)) {
                strHighPath = backupUrl + strHighPath;
            } else {
                strHighPath = null;
            }

            strMidPath = lesson.getMidPath();
            if (!TextUtils.isEmpty(strMidPath)) {
                strMidPath = backupUrl + strMidPath;
            } else {
                strMidPath = null;
            }

            // 上次播放的清晰度
            if (videoItemView.getHdType() == 2) {
                //高清
                if (!TextUtils.isEmpty(lesson.getHighPath())) {
                    // Quality follows the type the view last used, where this lesson has it. From
                    // type 2 the order is high, then mid, then default. From type 1 it is mid,
                    // then high, then default. Any other type uses the default. setHdType stores
                    // the choice actually made, so a lesson without a high path moves the view to
                    // type 1 and the next lesson starts from mid.
                    videoUrl = strHighPath;
                    videoItemView.setHdType(2);
                } else if (!TextUtils.isEmpty(lesson.getMidPath())) {
                    videoUrl = strMidPath;
                    videoItemView.setHdType(1);
                } else {
                    videoUrl = defaultUrl;
                    videoItemView.setHdType(0);
                }
            } else if (videoItemView.getHdType() == 1) {
                if (!TextUtils.isEmpty(lesson.getMidPath())) {
                    videoUrl = strMidPath;
                    videoItemView.setHdType(1);
                } else if (!TextUtils.isEmpty(lesson.getHighPath())) {
                    videoUrl = strHighPath;
                    videoItemView.setHdType(2);
                } else {
                    videoUrl = defaultUrl;
                    videoItemView.setHdType(0);
                }
            } else {
                videoUrl = defaultUrl;
                videoItemView.setHdType(0);
            }

        }
        videoItemView.setIsLocal(isLocal);
        String lessonName = lesson.getLessonName();
        // Length and saved position are compared in the same unit, and the position is multiplied
        // by 1000 when passed to play. E.g. a length of 600 with a saved position of 597 gives 597
        // > 595, so playback restarts at 0. A saved 300 starts at 300000.
        long playTotalTime = lesson.getKeShi();
        int currPosition = lesson.getPlayPosition();

        if (currPosition > playTotalTime - 5) {
            //剩余播放时间小于5秒，就从头开始播
            currPosition = 0;
        }

        lessonId = lesson.getLessonId();
        // This screen always reports video type 1 to the record service.
        videoType = 1;


        videoItemView.setVideoPaths(defaultUrl, strHighPath, strMidPath);
        videoItemView.setTitle(lessonName).play(videoUrl, currPosition * 1000);
    }


    private void showShareDialog() {
        ShareHelper shareHelper = new ShareHelper(this);
        String downloadUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.telnotec.androidapp";
        String shareText = context.getString(R.string.app_name);
        String dialogTitle = context.getString(R.string.title_share);
        shareHelper.share(downloadUrl, shareText, dialogTitle);
    }

    /**
     * Public hook that makes the next onStop save progress and release the player rather than
     * continue in the background.
     */
    public void markExiting() {
        exiting = true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to UMShareAPI as well as to the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // 播放器已处理返回键
        if (videoItemView != null && videoItemView.handleBackPressed()) {
            return;
        }

        // exit the activity
        exiting = true;
        // Setting exiting before the default back handling makes the onStop that follows record
        // progress and release the player.
        super.onBackPressed();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoItemView != null) {
            videoItemView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        // 记录Activity
        context = MediaListPlayerActivity.this;

        // Views must be bound before initVideoPlayer and the adapter setup below, which use
        // videoItemView, win_course and rv_course.
        unbinder = ButterKnife.bind(this);

        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initVideoPlayer();
        if (!CommonUtils.isNetworkConnected(this)) {
            UserSettings.setPlayTime(false);
        }

        courseListAdapter = new PlayerCourseListAdapter();
        courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the lesson already selected only closes the panel. Any other lesson
                // first has the current lesson's progress saved under the old lessonId, and then
                // plays.
                if (position != courseListAdapter.getSelectedPosition()) {
                    recordPlayProgress();
                    LRCourse.LessonListBean lesson = courseListAdapter.getItem(position);
                    courseListAdapter.setSelectedPosition(position);
                    playLesson(lesson);
                }
                win_course.setVisibility(View.GONE);
            }
        });
        layoutManager = new CenterLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_course.setLayoutManager(layoutManager);
        rv_course.setAdapter(courseListAdapter);

        win_course.setOnClickListener(this::hideCourseList);
        // Runs last because it needs the adapter created above, and it starts the first lesson.
        loadCourseList();
    }


    @Override
    protected void onDestroy() {
        // The player is torn down before super.onDestroy and unbind, because unbind sets
        // videoItemView to null.
        videoItemView.cancelAnimation();
        videoItemView.destroy();

        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppLogger.log("TAG1  onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped after onStop has switched the player to background mode.
        if (!stoppedPlaying) {
            videoItemView.resumePlay();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Leaving without exiting while still playing keeps playback in background mode.
        // Otherwise, including when the player is paused, progress is saved, the player is stopped
        // and released, and progress updates are halted.
        if (!exiting && videoItemView.isPlaying()) {
            // 仍在播放，转入后台继续播放
            stoppedPlaying = true;
            videoItemView.onEnterBackground();

        } else {
            recordPlayProgress();
            stoppedPlaying = false;
            videoItemView.stopPlay();
            videoItemView.release(true);
            videoItemView.stopProgressUpdate();
        }
        // The Ijk native profile is ended on every stop, whichever branch ran.
        IjkMediaPlayer.native_profileEnd();
        AppLogger.log(TAG + " onStop");
    }
}
