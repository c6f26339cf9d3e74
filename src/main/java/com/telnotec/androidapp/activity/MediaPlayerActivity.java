/*
 * Plays one video full screen from details in the launching intent, with no lesson list and no
 * next lesson. onCreate binds the views and reads the intent and any saved record into fields,
 * then configures and starts the player from those fields. playPosition carries the resume point
 * between lifecycle calls: onPause stores the player's position in it and onResume seeks back to
 * it. onStop either keeps playing in the background or saves progress and releases the player,
 * depending on exiting.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.event.PlayEvent;
import com.telnotec.androidapp.media.view.VideoPlayView;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.service.SavePlayRecordService;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.ShareHelper;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放无列表，播放无下一节功能
 */
public class MediaPlayerActivity extends BaseActivity {
    private static String TAG = "MediaPlayerActivity";

    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;
    @BindView(R.id.muu8_play_layout)
    RelativeLayout muu8PlayLayout;

    private boolean stoppedPlaying = false;

    private String videoUrl = "";
    String defaultUrl = "http://media.example/2021/02/05/382014/m4382014.mp4";
    private String highPath = "";
    private String midPath = "";
    private String lessonName;
    private boolean isLocal;
    /**
     * Resume point passed to play and seekTo. It starts from the intent or the saved record and is
     * refreshed by onPause.
     */
    private int playPosition;
    private int lessonId;
    private int videoType;

    private Context context;
    private Unbinder unbinder;
    private boolean exiting;


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    /**
     * 跳转到指定进度播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayEvent event) {
        if (event.getPosition() != 0) {
            videoItemView.pausePlay();
            videoItemView.seekTo(event.getPosition(), false);
        }
    }


    private void readIntentExtras() {
        videoUrl = getIntent().getStringExtra("strVideoPath");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        lessonName = getIntent().getStringExtra("lessonName");
        lessonId = getIntent().getIntExtra("lesson_id", 0);
        //播放位置 0 表示从头开始播放
        playPosition = getIntent().getIntExtra("currPosition", 0);

        //播放记录
        DownloadRecord record = DownloadDao2.findByServerId(context, lessonId);
        // A saved record for the lesson replaces the intent's position, and its playTime is used
        // as it is. Without a record the intent value is multiplied by 1000. E.g. currPosition 90
        // with no record gives 90000.
        if (record != null) {
            playPosition = (int) record.playTime;
        } else {
            playPosition *= 1000;
        }

        LogUtils.logWarn(TAG, "准备播放的进度为= " + playPosition + "");
        highPath = getIntent().getStringExtra("highPath");
        midPath = getIntent().getStringExtra("midPath");
        videoType = getIntent().getIntExtra("paras_videotype", 0);
    }

    private void setupPlayer() {
        LogUtils.logWarn(TAG, "url = " + videoUrl + "; isLocal = " + isLocal);
        videoItemView.setFullScreenOnly(true);
        videoItemView.setIsLocal(isLocal);
        videoItemView.setShareOnClickListener(new VideoPlayView.OnShareClickListener() {
            @Override
            public void onShareClick() {
                MediaPlayerActivity.this.showShareDialog();
            }
        });

        // The intent's URL is the default path, and the high and mid paths are passed exactly as
        // the intent gave them.
        videoItemView.setVideoPaths(videoUrl,highPath,midPath);
        videoItemView.setTitle(lessonName).play(videoUrl, playPosition);
        videoItemView.setScaleType("fitXY");
        videoItemView.setVideoSize(0,videoItemView.getMeasuredHeight());
        videoItemView.initPlayer();
    }


    private void recordPlayProgress() {
        // Logs playPosition but saves the player's live position. Saving happens only when both
        // position and duration are positive, locally through DownloadDao2 and remotely through
        // SavePlayRecordService with the intent's video type.
        LogUtils.logWarn(TAG,"recordPlayTimes " + playPosition);
        if (videoItemView == null){
            return;
        }
        int playTimes = videoItemView.getCurrentPosition();//视频播放时间
        int totalTimes = videoItemView.getDuration();//视频总时间

        if (totalTimes > 0 && playTimes > 0) {
            LogUtils.logWarn(TAG, "当前直播时间 : " + playTimes + "总时长" + totalTimes);
            LogUtils.logWarn(TAG, "lessonId = " + lessonId + " ; playTime = " + playTimes + " ; totalTime = " + totalTimes);

            DownloadDao2.updatePlayTime(this, lessonId, playTimes, totalTimes);

            //上传播放时长
            Intent recordIntent = new Intent(MediaPlayerActivity.this, SavePlayRecordService.class);
            recordIntent.putExtra("paras_lessonid", String.valueOf(lessonId));
            recordIntent.putExtra("paras_play_time", playTimes);
            recordIntent.putExtra("paras_total_time", totalTimes);
            recordIntent.putExtra("paras_videotype", videoType);

            MediaPlayerActivity.this.startService(recordIntent);
        }
    }


    private void showShareDialog() {
        ShareHelper shareHelper = new ShareHelper(this);
        String downloadUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.telnotec.androidapp";
        String shareText = context.getString(R.string.app_name);
        String dialogTitle = context.getString(R.string.title_share);
        shareHelper.share(downloadUrl,shareText,dialogTitle);
    }

    /**
     * Public hook that makes the next onStop save progress and release the player.
     */
    public void markExiting() {
        exiting = true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        // 播放器已处理返回键
        if (videoItemView != null && videoItemView.handleBackPressed()) {
            return;
        }

        // exit the activity
        exiting = true;
        // Setting exiting first makes the following onStop take its releasing branch.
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
        context = MediaPlayerActivity.this;

        unbinder = ButterKnife.bind(this);

        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Reading the intent needs context set above for the record lookup. It must come before
        // setupPlayer, which plays from the fields it fills.
        readIntentExtras();
        setupPlayer();
        if (!CommonUtils.isNetworkConnected(this)) {
            UserSettings.setPlayTime(false);
        }
    }


    @Override
    protected void onDestroy() {
        // The player is torn down before unbind sets videoItemView to null.
        videoItemView.cancelAnimation();
        videoItemView.destroy();

        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        //记录当前进度
        if (videoItemView == null){
            return;
        }
        // Only a positive position replaces playPosition, so a pause before playback starts keeps
        // the value from the intent or the record.
        if (videoItemView.getCurrentPosition() > 0){
            playPosition = videoItemView.getCurrentPosition();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!stoppedPlaying) {
            LogUtils.logWarn(TAG,"onResume " + playPosition);
            if (videoItemView != null) {
                //加载的时候传入进度
                videoItemView.seekTo(playPosition, true);
            }
            videoItemView.resumePlay();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Leaving without exiting while still playing keeps playback in background mode. Otherwise
        // progress is saved and the player is stopped and released.
        if (!exiting && videoItemView.isPlaying()) {
            // 仍在播放，转入后台继续播放
            stoppedPlaying = true;
            videoItemView.onEnterBackground();

        }else {
            recordPlayProgress();
            stoppedPlaying = false;
            videoItemView.stopPlay();
            videoItemView.release(true);
            videoItemView.stopProgressUpdate();
        }
        // The Ijk native profile is ended on every stop.
        IjkMediaPlayer.native_profileEnd();
    }
}
