/*
 * A video player view built fully in code, in which a MediaPlayer draws onto a TextureView's
 * Surface and an overlay drives play, seek, speed, quality and orientation. play records the URL
 * and start point, and openVideo builds a new MediaPlayer that prepares asynchronously. onPrepared
 * then applies the pending seek, the aspect transform and the speed, and starts playback if
 * playWhenReady is set. The flags preparing, prepared and playWhenReady are shared by every
 * control method, along with pendingSeek, which holds the position whenever no prepared player
 * exists. Two main-thread Runnables repeat the progress refresh and auto-hide the overlay; destroy
 * removes both.
 */
package com.telnotec.androidapp.media.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

/**
 * 课程视频播放器（视图在代码里搭建），用 Android 的 MediaPlayer 播放，画面画在 TextureView 上。
 * 控制层：顶栏（返回、标题、目录、分享）、底栏（播放/暂停、进度、倍速、清晰度、全屏）。
 * 点画面显示或隐藏控制层，4 秒无操作自动隐藏。
 * <p>
 * 清晰度 hdType：0 默认地址、1 中清（midPath）、2 高清（highPath），由 setVideoPaths 给出三个地址。
 * 时间单位均为毫秒。停止或释放后再 resumePlay 会按上次的地址和进度重新打开。
 */
public class VideoPlayView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final long HIDE_DELAY = 4000;
    private static final long PROGRESS_INTERVAL = 500;
    /**
     * Cycled by speedIndex, so index 0 is normal speed.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * Indexed by hdType after clamping it to 0..2.
     */
    private static final String[] HD_NAMES = {"流畅", "标清", "高清"};

    /**
     * Bound to the main looper, so both Runnables touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextureView textureView;
    /**
     * Null until the TextureView's texture is available and again after it is destroyed. openVideo
     * attaches it only when present; otherwise onSurfaceTextureAvailable attaches it later.
     */
    private Surface surface;
    private MediaPlayer mediaPlayer;

    private View controlsLayer;
    private TextView titleView;
    private TextView courseListButton;
    private TextView shareButton;
    private TextView playButton;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private SeekBar seekBar;
    private TextView speedButton;
    private TextView hdButton;
    private TextView fullScreenButton;
    private ProgressBar loadingView;

    private String currentUrl;
    private String defaultPath;
    private String highPath;
    private String midPath;
    private int hdType = 0;
    private boolean isLocal;
    private boolean fullScreenOnly;
    private boolean fitXY;
    /**
     * 0 means no size has been set, so applyPortraitSize falls back to the layout's own size.
     */
    private int portraitWidth;
    private int portraitHeight;
    /** 布局文件给出的宽高，横屏铺满后回到竖屏时恢复 */
    private Integer layoutWidth;
    private Integer layoutHeight;
    private int speedIndex = 0;

    /**
     * preparing is true between prepareAsync and onPrepared or an error. prepared is true from
     * onPrepared until stop, release or an error, and the position queries trust the player only
     * while prepared is true.
     */
    private boolean preparing;
    private boolean prepared;
    /**
     * playWhenReady makes onPrepared start playback, and keeps the seek bar's drop playing while
     * the player is still preparing.
     */
    private boolean playWhenReady;
    /**
     * Holds the wanted position whenever no prepared player exists. onPrepared applies it and
     * getCurrentPosition reports it.
     */
    private int pendingSeek;
    /**
     * While true, updateProgress leaves the bar alone so the thumb follows the finger.
     */
    private boolean userSeeking;

    private OnCompleteListener onCompleteListener;
    private OnShareClickListener onShareClickListener;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // It posts itself again, so the refresh never ends until something removes it.
            // initPlayer and onPrepared remove it before posting so that only one loop runs.
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };
    private final Runnable hideRunnable = () -> setControlsVisible(false);

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        buildViews(context);
    }

    // ---------------------------------------------------------------- 视图

    private int dp(float value) {
        // The cast truncates: 6dp at density 2.625 is 15.75, which gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView controlText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(8), dp(6), dp(8), dp(6));
        return tv;
    }

    private void buildViews(Context context) {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // Added first so that the spinner and the overlay, added later, draw above the picture.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(dp(40), dp(40), Gravity.CENTER));

        FrameLayout controls = new FrameLayout(context);
        controlsLayer = controls;

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x66000000);
        TextView back = controlText(context, "〈");
        back.setTextSize(18);
        back.setOnClickListener(v -> {
            // In landscape the back arrow first returns to portrait. Only when the player does not
            // handle it is the activity's back action used.
            if (!handleBackPressed() && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        topBar.addView(back);
        titleView = controlText(context, "");
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        courseListButton = controlText(context, "目录");
        courseListButton.setVisibility(GONE);
        topBar.addView(courseListButton);
        shareButton = controlText(context, "分享");
        shareButton.setVisibility(GONE);
        shareButton.setOnClickListener(v -> {
            if (onShareClickListener != null) {
                onShareClickListener.onShareClick();
            }
        });
        topBar.addView(shareButton);
        controls.addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        playButton = controlText(context, "▶");
        playButton.setOnClickListener(v -> {
            if (isPlaying()) {
                pausePlay();
            } else {
                resumePlay();
            }
            // Showing the controls again restarts the hide timer after each tap.
            showControls();
        });
        bottomBar.addView(playButton);
        currentTimeView = controlText(context, formatTime(0));
        currentTimeView.setTextSize(12);
        bottomBar.addView(currentTimeView);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only a drag changes the time label here, because updateProgress is paused
                    // while the user is seeking.
                    currentTimeView.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                userSeeking = true;
                // Removing the pending hide keeps the overlay on screen for the whole drag.
                handler.removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                userSeeking = false;
                // Playback resumes after the drop if it was playing, or if it was preparing with
                // intent to play.
                seekTo(bar.getProgress(), isPlaying() || playWhenReady);
                showControls();
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        totalTimeView = controlText(context, formatTime(0));
        totalTimeView.setTextSize(12);
        bottomBar.addView(totalTimeView);
        speedButton = controlText(context, "1.0X");
        speedButton.setOnClickListener(v -> {
            // Wraps around: from index 3 (2.0) it goes to (3+1)%4 = 0, back to 1.0.
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            applySpeed();
            showControls();
        });
        bottomBar.addView(speedButton);
        hdButton = controlText(context, HD_NAMES[0]);
        hdButton.setVisibility(GONE);
        hdButton.setOnClickListener(v -> {
            switchToNextQuality();
            showControls();
        });
        bottomBar.addView(hdButton);
        fullScreenButton = controlText(context, "全屏");
        fullScreenButton.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                // Only the requested orientation is changed here; the size and button text are
                // handled in onConfigurationChanged.
                activity.setRequestedOrientation(isLandscape()
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        bottomBar.addView(fullScreenButton);
        controls.addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A tap on the player area flips the overlay between shown and hidden.
        setOnClickListener(v -> setControlsVisible(controlsLayer.getVisibility() != VISIBLE));
    }

    private void setControlsVisible(boolean visible) {
        // The pending hide and any fade in progress are cancelled first. A cancelled
        // ViewPropertyAnimator does not run its end action, so the fade cannot set GONE after a
        // re-show, and alpha is reset because the cancelled fade may have stopped partway.
        handler.removeCallbacks(hideRunnable);
        controlsLayer.animate().cancel();
        if (visible) {
            controlsLayer.setAlpha(1f);
            controlsLayer.setVisibility(VISIBLE);
            handler.postDelayed(hideRunnable, HIDE_DELAY);
        } else {
            controlsLayer.animate().alpha(0f).setDuration(200)
                    .withEndAction(() -> controlsLayer.setVisibility(GONE)).start();
        }
    }

    private void showControls() {
        setControlsVisible(true);
    }

    /**
     * Negative times count as 0. For example, 3725000 ms is 3725 s, shown as 1:02:05, while 65000
     * ms is shown as 01:05 with no hour field.
     */
    private static String formatTime(int ms) {
        int totalSeconds = Math.max(ms, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private void updateProgress() {
        // Nothing is read from an unprepared player, and nothing is written while the user drags.
        if (!prepared || userSeeking) {
            return;
        }
        int duration = getDuration();
        int position = getCurrentPosition();
        // Math.max keeps a negative duration from MediaPlayer from becoming the bar's maximum.
        seekBar.setMax(Math.max(duration, 0));
        seekBar.setProgress(position);
        currentTimeView.setText(formatTime(position));
        totalTimeView.setText(formatTime(duration));
        playButton.setText(isPlaying() ? "❚❚" : "▶");
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // ---------------------------------------------------------------- 设置

    /**
     * 只全屏播放：界面横屏，隐藏全屏切换按钮，返回键不由播放器处理。
     */
    public void setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
        // In this mode the button is hidden, and handleBackPressed and onConfigurationChanged
        // leave orientation and the window flags alone.
        fullScreenButton.setVisibility(fullScreenOnly ? GONE : VISIBLE);
        if (fullScreenOnly && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public void setShareOnClickListener(OnShareClickListener listener) {
        this.onShareClickListener = listener;
        shareButton.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setCourseListOnClickListener(View.OnClickListener listener) {
        courseListButton.setOnClickListener(listener);
        courseListButton.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnComplete(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    /**
     * @param scaleType "fitXY" 拉伸铺满播放器；其他值保持视频比例居中
     */
    public void setScaleType(String scaleType) {
        // Any other value, null included, keeps the aspect ratio through adjustTransform.
        this.fitXY = "fitXY".equals(scaleType);
        adjustTransform();
    }

    /**
     * 竖屏时播放器的宽高（像素）；不大于 0 的值保留当前设定（未设定过则用布局给出的尺寸）。横屏时播放器铺满屏幕。
     */
    public void setVideoSize(int width, int height) {
        // The width and height are checked apart, so setVideoSize(0, 600) changes only the height.
        if (width > 0) {
            this.portraitWidth = width;
        }
        if (height > 0) {
            this.portraitHeight = height;
        }
        if (!isLandscape()) {
            applyPortraitSize();
        }
    }

    private void applyPortraitSize() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        // The layout's own size is captured once and shared with onConfigurationChanged. This
        // keeps a later call from capturing the MATCH_PARENT values that landscape sets.
        if (layoutWidth == null) {
            layoutWidth = params.width;
            layoutHeight = params.height;
        }
        // With portraitWidth 0 and a layout width of MATCH_PARENT, the width goes back to
        // MATCH_PARENT.
        params.width = portraitWidth > 0 ? portraitWidth : layoutWidth;
        params.height = portraitHeight > 0 ? portraitHeight : layoutHeight;
        setLayoutParams(params);
    }

    /**
     * 显示控制层并开始刷新进度。
     */
    public void initPlayer() {
        seekBar.setProgress(0);
        showControls();
        handler.removeCallbacks(progressRunnable);
        // The earlier progress loop is removed before posting, so repeated calls never run two
        // loops.
        handler.post(progressRunnable);
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
        updateHdButton();
    }

    /**
     * 三种清晰度的地址，为空表示没有该清晰度。
     */
    public void setVideoPaths(String defaultPath, String highPath, String midPath) {
        this.defaultPath = defaultPath;
        this.highPath = highPath;
        this.midPath = midPath;
        updateHdButton();
    }

    public int getHdType() {
        return hdType;
    }

    public void setHdType(int hdType) {
        this.hdType = hdType;
        updateHdButton();
    }

    private String pathOf(int type) {
        switch (type) {
            case 2:
                return highPath;
            case 1:
                return midPath;
            default:
                return defaultPath;
        }
    }

    private void updateHdButton() {
        // The button is hidden for local files, and also when only the default address exists.
        boolean hasChoice = !isLocal && (!TextUtils.isEmpty(highPath) || !TextUtils.isEmpty(midPath));
        hdButton.setVisibility(hasChoice ? VISIBLE : GONE);
        // An hdType of 5 is shown with the label at index 2.
        hdButton.setText(HD_NAMES[Math.max(0, Math.min(hdType, 2))]);
    }

    private void switchToNextQuality() {
        // Tries the next two types in turn and skips empty addresses. For example, from hdType 0
        // with midPath empty and highPath set, step 1 finds type 1 empty and step 2 plays
        // highPath. If both are empty nothing happens, and because play sets playWhenReady, a
        // switch made while paused starts playback.
        for (int step = 1; step <= 2; step++) {
            int type = (hdType + step) % 3;
            String path = pathOf(type);
            if (!TextUtils.isEmpty(path)) {
                // The position is read before play, because openVideo releases the current player.
                int position = getCurrentPosition();
                setHdType(type);
                play(path, position);
                return;
            }
        }
    }

    public VideoPlayView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    // ---------------------------------------------------------------- 播放

    /**
     * 打开 url 并从 positionMs 开始播放。
     */
    public void play(String url, int positionMs) {
        currentUrl = url;
        pendingSeek = Math.max(positionMs, 0);
        playWhenReady = true;
        openVideo();
    }

    private void openVideo() {
        // Any earlier player is released first. An empty URL then leaves no player at all.
        releasePlayer();
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());
        player.setOnPreparedListener(mp -> onPrepared());
        player.setOnCompletionListener(mp -> onCompletion());
        player.setOnErrorListener((mp, what, extra) -> {
            preparing = false;
            prepared = false;
            loadingView.setVisibility(GONE);
            Toast.makeText(getContext(), "视频播放出错", Toast.LENGTH_SHORT).show();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                loadingView.setVisibility(VISIBLE);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                loadingView.setVisibility(GONE);
            }
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> adjustTransform());
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            // Local files and strings without a scheme use the path overload. Anything else is
            // parsed as a Uri and opened with the context.
            if (isLocal || !currentUrl.contains("://")) {
                player.setDataSource(currentUrl);
            } else {
                player.setDataSource(getContext(), Uri.parse(currentUrl));
            }
            preparing = true;
            loadingView.setVisibility(VISIBLE);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            // If opening fails, the player object stays in mediaPlayer unprepared, and the next
            // openVideo or release frees it.
            preparing = false;
            loadingView.setVisibility(GONE);
            Toast.makeText(getContext(), "视频地址无效", Toast.LENGTH_SHORT).show();
        }
    }

    private void onPrepared() {
        preparing = false;
        prepared = true;
        loadingView.setVisibility(GONE);
        // The seek is applied only inside the clip. For example, 90000 on a 60000 ms video is
        // dropped and playback starts at 0.
        if (pendingSeek > 0 && pendingSeek < mediaPlayer.getDuration()) {
            mediaPlayer.seekTo(pendingSeek);
        }
        pendingSeek = 0;
        adjustTransform();
        if (playWhenReady) {
            mediaPlayer.start();
            // The speed is set after start because applySpeed pauses again whenever the player was
            // not already playing.
            applySpeed();
        }
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    private void onCompletion() {
        playWhenReady = false;
        playButton.setText("▶");
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
    }

    private void applySpeed() {
        float speed = SPEEDS[speedIndex];
        speedButton.setText(speed + "X");
        // The label changes even when the speed cannot be applied. Speed needs API 23, so below
        // that it stays at normal, and otherwise the choice is applied at the next start or
        // prepare.
        if (mediaPlayer == null || !prepared || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        boolean wasPlaying = mediaPlayer.isPlaying();
        try {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            if (!wasPlaying) {
                // The player is paused again because setting a speed can start a paused player.
                mediaPlayer.pause();
            }
        } catch (IllegalStateException | IllegalArgumentException ignored) {
            // 该视频源不支持变速时保持原速
        }
    }

    /**
     * 当前倍速（1.0 为原速）。
     */
    public double getPlayBeishu() {
        return SPEEDS[speedIndex];
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        // With no prepared player the saved pendingSeek is reported instead. This is how stopPlay,
        // release and the quality switch keep their position.
        return pendingSeek;
    }

    public int getDuration() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void pausePlay() {
        playWhenReady = false;
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        playButton.setText("▶");
    }

    /**
     * 继续播放；播放器已停止或释放时按上次的地址和进度重新打开。
     */
    public void resumePlay() {
        playWhenReady = true;
        if (mediaPlayer != null && prepared) {
            // If the player is still preparing, only playWhenReady is set here, and onPrepared
            // starts playback.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                applySpeed();
            }
            playButton.setText("❚❚");
        } else if (!preparing && !TextUtils.isEmpty(currentUrl)) {
            openVideo();
        }
    }

    /**
     * 跳到 positionMs；autoPlay 为 true 时跳转后播放，否则保持当前的播放/暂停状态。
     */
    public void seekTo(int positionMs, boolean autoPlay) {
        if (mediaPlayer != null && prepared) {
            // The seek goes to the player directly. Without autoPlay, a paused player stays paused
            // at the new point.
            mediaPlayer.seekTo(positionMs);
            if (autoPlay && !mediaPlayer.isPlaying()) {
                resumePlay();
            }
        } else {
            // The seek is stored for onPrepared, and a negative value is stored as 0.
            pendingSeek = Math.max(positionMs, 0);
            if (autoPlay) {
                playWhenReady = true;
            }
        }
    }

    /**
     * 转入后台：画面随界面销毁，声音继续播放。
     */
    public void onEnterBackground() {
        if (mediaPlayer != null) {
            // Only the surface is detached; the player keeps playing, and
            // onSurfaceTextureAvailable attaches a new surface later.
            mediaPlayer.setSurface(null);
        }
    }

    /**
     * 停止播放，记下进度供 resumePlay 重新打开时使用。
     */
    public void stopPlay() {
        if (mediaPlayer != null && prepared) {
            // The player stays assigned but is marked unprepared, so resumePlay goes to openVideo,
            // which releases it and reopens at this position.
            pendingSeek = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
        }
        prepared = false;
        preparing = false;
        playWhenReady = false;
        playButton.setText("▶");
        loadingView.setVisibility(GONE);
    }

    /**
     * 释放 MediaPlayer。地址与进度保留，resumePlay 可重新打开。
     *
     * @param clearTargetState true 时同时取消“准备好后自动播放”
     */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null && prepared) {
            // The position is saved before the player is discarded. Without clearTargetState,
            // playWhenReady survives, so a later resumePlay or play starts at once when prepared.
            pendingSeek = mediaPlayer.getCurrentPosition();
        }
        releasePlayer();
        if (clearTargetState) {
            playWhenReady = false;
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // The listeners are cleared before reset so that no callback for the discarded player
            // reaches this view.
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        preparing = false;
    }

    public void stopProgressUpdate() {
        handler.removeCallbacks(progressRunnable);
    }

    public void cancelAnimation() {
        handler.removeCallbacks(hideRunnable);
        controlsLayer.animate().cancel();
    }

    /**
     * 界面销毁时调用：停止刷新、释放播放器。
     */
    public void destroy() {
        // Removes every message on this view's own handler, which covers both the progress loop
        // and the hide timer.
        handler.removeCallbacksAndMessages(null);
        controlsLayer.animate().cancel();
        releasePlayer();
        playWhenReady = false;
    }

    /**
     * @return true 表示返回键已由播放器处理（横屏时退回竖屏）
     */
    public boolean handleBackPressed() {
        // Portrait is requested only in landscape and when fullScreenOnly is off; otherwise the
        // caller handles back.
        if (!fullScreenOnly && isLandscape() && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    /**
     * 横屏时铺满屏幕并隐藏状态栏，竖屏时恢复 setVideoSize 给出的尺寸。
     */
    public void onConfigurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!fullScreenOnly && getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (landscape) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            fullScreenButton.setText(landscape ? "退出全屏" : "全屏");
        }
        if (params != null) {
            if (landscape) {
                // The layout size is captured before it is overwritten with MATCH_PARENT, so that
                // portrait can restore it.
                if (layoutWidth == null) {
                    layoutWidth = params.width;
                    layoutHeight = params.height;
                }
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(params);
            } else {
                applyPortraitSize();
            }
        }
        // The transform is deferred until after the new layout pass, once the TextureView has its
        // new size.
        post(this::adjustTransform);
    }

    // ---------------------------------------------------------------- 画面

    private void adjustTransform() {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        Matrix matrix = new Matrix();
        // TextureView stretches frames to fill the view, so the matrix shrinks one axis back to
        // the video's ratio. For example, a 1080x607 view with 640x480 video gives scale =
        // min(1.6875, 1.2646) = 1.2646, so sx = 0.749 and sy = 1.0, a picture about 809 px wide
        // centred. The identity matrix is used for fitXY or while either size is unknown.
        if (!fitXY && mediaPlayer != null && viewWidth > 0 && viewHeight > 0) {
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            if (videoWidth > 0 && videoHeight > 0) {
                float scale = Math.min((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
                float sx = videoWidth * scale / viewWidth;
                float sy = videoHeight * scale / viewHeight;
                matrix.setScale(sx, sy, viewWidth / 2f, viewHeight / 2f);
            }
        }
        textureView.setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The transform is deferred with post so it reads the TextureView's size after this layout
        // change.
        post(this::adjustTransform);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            // A player opened before the texture existed gets its surface here.
            mediaPlayer.setSurface(surface);
        }
        adjustTransform();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        adjustTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself, after this view has
        // released its own Surface wrapper.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the hide timer is removed here; the progress loop is ended by stopProgressUpdate or
        // destroy.
        handler.removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnShareClickListener {
        void onShareClick();
    }
}
