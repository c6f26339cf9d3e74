/*
 * Shows one free course's lesson list and plays its videos, resuming the lesson and position saved
 * when the screen was last left. onCreate reads the class id and name from the intent and loads
 * the saved lesson id and position from the local "dianbo" table. It then builds the adapter and
 * player listeners and starts the presenter, whose callbacks fill the list, show an ad popup or
 * report errors. Every lesson switch goes through playLesson, which builds the stream URLs for one
 * list entry. Lesson switches, completion and onPause write progress to the "playtime" and
 * "dianbo" tables through one shared writable database, which onDestroy closes.
 */
package com.telnotec.androidapp.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.FreeClassAdapter2;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.Advertisement;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.FreeClassDetailBean;
import com.telnotec.androidapp.customView.ActivitiesPopupWindow;
import com.telnotec.androidapp.customView.FeedBackPopupWindow;
import com.telnotec.androidapp.customView.FeedBackResultPopupWindow;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.media.view.VideoPlayView;
import com.telnotec.androidapp.presenter.FreeClassDetailPresenter;
import com.telnotec.androidapp.service.PostPlayRecordService;
import com.telnotec.androidapp.utils.DensityUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.ShareHelper;
import com.telnotec.androidapp.utils.UserSettings;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import contract.FreeClassDetailContract;
import app.data.DatabaseHelper;

public class FreeClassDetailActivity extends BaseActivity implements FreeClassDetailContract.View {
    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;//视频播放容器
    @BindView(R.id.tv_name)
    TextView tvName;//课程名称
    @BindView(R.id.tv_teachers)
    TextView tvTeachers;//授课老师
    @BindView(R.id.list_view_vedio)
    ListView listViewVedio;//视频列表
    @BindView(R.id.iv_play)
    ImageView ivPlay;//视频未开始播放
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;//按钮布局

    private FreeClassDetailPresenter presenter;
    private FreeClassAdapter2 adapter;
    /**
     * Shared with the adapter, so showFreeClassDetail clears and refills this same list rather
     * than replacing it.
     */
    private ArrayList<FreeClassDetailBean.DataDTO> lessons;
    private Context context;
    private LoadingDialog loadingDialog;//加载进度条
    private ActivitiesPopupWindow activitiesPopup;//活动提示窗口
    private PopupWindow exitPopup;//退出按钮的提示窗口
    private String playUrl = "";//当前播放的url
    private String highUrl = "";//当前视频的高清url
    private String midUrl = "";//当前视频的中等清晰度url
    /**
     * Loaded from the "dianbo" record in loadClassInfo, then overwritten by each playLesson. It
     * keys the "playtime" rows and stays null when there is no record and nothing has played,
     * which makes onPause skip saving.
     */
    private String lessonId;//当前播放的课节ID
    /**
     * Stays -1 until a lesson is played; saveClassRecord stores it 1-based as play_position.
     */
    private int currentIndex = -1;//当前播放的视频list下标
    private int totalTime;//当前视频的总时长
    /**
     * Start position passed to play(). It is loaded from the saved record, refreshed in onPause
     * and reset to 0 before a lesson switch so the new lesson starts at its beginning.
     */
    private int playTime;
    private String classId;
    private String className;
    private String teachers;
    /**
     * Opened in loadClassInfo and shared by every read and write here until onDestroy closes it
     * and sets it to null.
     */
    private SQLiteDatabase database;
    private final String LOG_TAG = "FreeClassDetailActivity";

    @Override
    public void showFreeClassDetail(FreeClassDetailBean freeClassDetailBean) {
        tvName.setText(className);
        lessons.clear();
        lessons.addAll(freeClassDetailBean.getData());
        adapter.notifyDataSetChanged();

        // Resumes the lesson whose id matches the saved lessonId, at the saved playTime. A null
        // lessonId never matches, so nothing plays until the play image or a row is tapped.
        for (int i = 0; i < freeClassDetailBean.getData().size(); i++) {//根据dianbo表记录继续播放上次退出时的课节
            if (TextUtils.equals(String.valueOf(freeClassDetailBean.getData().get(i).getLessonId()), lessonId)) {
                playLesson(i);
                adapter.setSelectedPosition(i);
            }
        }
    }

    @Override
    public void showSubmitResult(BaseResult result) {
        // do nothing
    }

    @Override
    public void showAdvertisement(Advertisement advertisement) {
        // The ad popup opens only when msgCode is "001", info is non-null and its switch is 1; it
        // is anchored to the player view.
        if (TextUtils.equals(advertisement.getMsgCode(), "001")) {
            if (advertisement.getInfo() != null) {
                if (advertisement.getInfo().getSwitch() == 1) {
                    activitiesPopup = new ActivitiesPopupWindow(context, advertisement);
                    activitiesPopup.showAtCorner(videoItemView);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showMessage(String message) {
        // Logs the user out and opens the login page with the given message.
        UserSettings.logoutAndGoToLogin(context, message, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is inflated into a full-screen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_free_class_detail);
        ButterKnife.bind(this);
        context = this;
        // loadClassInfo must run before initViews, because the presenter created there needs
        // classId and the player callbacks need the open database.
        loadClassInfo();
        initViews();
        setupVideoView();
    }

    private void loadClassInfo() {
        // A missing extra yields id 0, so classId becomes "0".
        classId = String.valueOf(getIntent().getIntExtra("PARAS_ClassId", 0));
        className = getIntent().getStringExtra("PARAS_ClassName");
        Cursor dbD;
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        database = databaseHelper.getWritableDatabase();
        dbD = database.query("dianbo", null, "class_id=?", new String[]{classId}, null, null, null);
        // A saved lesson is restored only when exactly one row matches. With zero or several rows,
        // lessonId stays null and playTime stays 0.
        if (dbD.getCount() == 1) {
            dbD.moveToFirst();
            lessonId = dbD.getString(dbD.getColumnIndex("lesson_id"));
            playTime = dbD.getInt(dbD.getColumnIndex("play_time"));
        }
        dbD.close();
    }

    private void setupVideoView() {
        videoItemView.setVideoSize(0, DensityUtils.dp2px(context, 202));//设置播放器高度
        videoItemView.setScaleType("fitXY");//视频铺满播放器
        videoItemView.setVideoSize(0, videoItemView.getMeasuredHeight());//设置播放器宽高
    }

    private void initViews() {
        lessons = new ArrayList<>();
        adapter = new FreeClassAdapter2(lessons, context);
        listViewVedio.setAdapter(adapter);
        listViewVedio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping the row that is already playing does nothing. Otherwise the old lesson's
                // position is saved under the old lessonId before playLesson replaces it.
                if (currentIndex != i) {
                    playTime = videoItemView.getCurrentPosition();
                    savePlayTime(lessonId, playTime, videoItemView.getDuration());
                    playTime = 0;
                    videoItemView.pausePlay();
                    playLesson(i);//点击item播放视频
                }
            }
        });
        videoItemView.setOnComplete(new VideoPlayView.OnCompleteListener() {
            @Override
            public void onComplete() {
                // The full duration is stored as the play time, so the finished lesson counts as
                // watched. Playback then wraps from the last lesson to the first: with 5 lessons,
                // index 4 goes to 0.
                savePlayTime(lessonId, videoItemView.getDuration(), videoItemView.getDuration());
                playTime = 0;
                if (currentIndex == lessons.size() - 1) {
                    playLesson(0);
                } else {
                    playLesson(currentIndex + 1);
                }
            }
        });
        videoItemView.setShareOnClickListener(new VideoPlayView.OnShareClickListener() {
            @Override
            public void onShareClick() {
                // -1 shares the course without switching video after the share succeeds.
                shareLesson(-1);
            }
        });
        loadingDialog = new LoadingDialog(context);
        // The presenter receives the class id plus the user id and auth key from UserSettings; its
        // results come back through the View callbacks above.
        presenter = new FreeClassDetailPresenter(this, classId, UserSettings.getUserTableId(), UserSettings.getAuthKey());
        presenter.start();
        presenter.release();
    }

    /**
     * 播放视频
     *
     * @param position 视频下标
     */
    private void playLesson(int position) {
        // Stops the current stream before new paths are set.
        videoItemView.stopPlay();
        if (ivPlay.getVisibility() == View.VISIBLE) {
            ivPlay.setVisibility(View.GONE);
        }
        adapter.setSelectedPosition(position);
        currentIndex = position;
        // The id is taken from the list entry, so later saves go under this lesson.
        lessonId = String.valueOf(lessons.get(position).getLessonId());
        String baseAddress = lessons.get(position).getBoFangUrl();
        String tsTopUrl = lessons.get(position).getTsTopUrl();
        // For base "B/" and an mp4 path "/v/1.mp4", the leading slash is dropped, giving
        // "B/v/1.mp4". A non-mp4 path "v/1" is treated as an HLS folder, giving "B/v/1/low.m3u8".
        if (tsTopUrl.endsWith(".mp4")) {
            if (tsTopUrl.startsWith("/")) {
                playUrl = baseAddress + tsTopUrl.substring(1, tsTopUrl.length());
            } else {
                playUrl = baseAddress + tsTopUrl;
            }
        } else {//m3u8格式
            playUrl = baseAddress + tsTopUrl + "/low.m3u8";
        }
        // The high and mid URLs are cleared, then set only when the lesson has a non-empty path.
        highUrl = "";
        midUrl = "";
        if (!TextUtils.isEmpty(lessons.get(position).getHighPath())) {
            highUrl = baseAddress + lessons.get(position).getHighPath();
        }
        if (!TextUtils.isEmpty(lessons.get(position).getMidPath())) {
            midUrl = baseAddress + lessons.get(position).getMidPath();
        }
        videoItemView.setIsLocal(false);
        videoItemView.setVideoPaths(playUrl, highUrl, midUrl);
        // Starts at playTime. This is the saved position when resuming, or 0 after a switch.
        videoItemView.setTitle(lessons.get(position).getLessonName()).play(playUrl, playTime);
    }

    /**
     * 保存播放时间
     *
     * @param vedioId   视频id
     * @param playTime  播放时长
     * @param totalTime 总时长
     */
    private void savePlayTime(String vedioId, int playTime, int totalTime) {
        // A null or empty id skips the write entirely, so nothing is recorded before a lesson is
        // known.
        if (TextUtils.isEmpty(vedioId)) {
            return;
        }
        long recordTime = System.currentTimeMillis();

        // Upsert keyed by video_id: both branches write the same values, with video_type 2. The
        // log shows the number of updated rows, or the new row id (-1 on insert failure).
        Cursor dbS = database.query("playtime", null, "video_id=?", new String[]{vedioId}, null, null, null);
        if (dbS != null && dbS.getCount() != 0) {
            ContentValues values = new ContentValues();
            values.put("video_id", vedioId);
            values.put("play_time", playTime);
            values.put("total_time", totalTime);
            values.put("record_time", recordTime);
            values.put("video_type", 2);
            LogUtils.logWarn(LOG_TAG, "更新结果" +
                    database.update("playtime", values, "video_id = ?",
                            new String[]{vedioId}));
        } else {
            ContentValues values = new ContentValues();
            values.put("video_id", vedioId);
            values.put("play_time", playTime);
            values.put("total_time", totalTime);
            values.put("record_time", recordTime);
            values.put("video_type", 2);
            LogUtils.logWarn(LOG_TAG, "插入播放时长结果" +
                    database.insert("playtime", null, values));
        }
        dbS.close();
    }

    @OnClick({R.id.btn_refer, R.id.btn_feedback, R.id.iv_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refer://咨询客服
                callService();
                break;
            case R.id.btn_feedback://反馈
                showFeedBack();
                break;
            case R.id.iv_play:
                // An empty list shows a dialog whose OK button closes this screen; otherwise the
                // first lesson starts.
                if (lessons == null || lessons.size() == 0) {
                    new MessageDialog.Builder(context, 1)
                            .setBody("暂无相关课程")
                            .setOkListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).create().show();
                } else {
                    playLesson(0);
                }
                break;
        }
    }

    private void showExitBar() {
        // A logged-out user is sent to the login page with goToPageType 0, and no popup is shown.
        if (!UserSettings.isLogin()) {//未登录，跳到登录页
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("goToPageType", 0);
            startActivity(intent);
            return;
        }
        exitPopup = new PopupWindow();
        exitPopup.setAnimationStyle(R.style.anim_bottom_popup_window);
        exitPopup.setHeight(DensityUtils.dp2px(context, 49));
        exitPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        exitPopup.setBackgroundDrawable(new ColorDrawable());
        TextView textView = new TextView(context);
        textView.setText("退出");
        textView.setTextSize(15);
        textView.setTextColor(getResources().getColor(R.color.color_white));
        textView.setGravity(Gravity.CENTER);
        textView.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        textView.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        textView.setBackgroundColor(0xFF323232);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit item hides the popup and the adapter's selection marks together,
                // matching the show below.
                exitPopup.dismiss();
                adapter.setSelectionVisible(false);
            }
        });
        exitPopup.setContentView(textView);
        exitPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        adapter.setSelectionVisible(true);
    }

    /**
     * 显示反馈结果
     */
    private void showFeedBackResult() {
        FeedBackResultPopupWindow feedBackResultPopupWindow = new FeedBackResultPopupWindow(context);
        feedBackResultPopupWindow.show();
    }

    /**
     * 拨打客服电话
     */
    private void callService() {

        callPhone("12345678");
    }

    /**
     * 显示反馈弹窗
     */

    private void showFeedBack() {
        FeedBackPopupWindow feedBackPopupWindow = new FeedBackPopupWindow(context, FeedBackPopupWindow.ClassType.FreeClass);
        feedBackPopupWindow.setListener(new FeedBackPopupWindow.FeedbackCallback() {
            @Override
            public void onClose() {

            }

            @Override
            public void onSubmit(int evaluate, int state, String advice) {
                // Sends the rating and advice; state is not sent. The result popup opens at once,
                // since showSubmitResult ignores the server reply.
                presenter.requestFreeClass(classId, evaluate, advice);
                showFeedBackResult();
            }
        });
        feedBackPopupWindow.show();
    }

    /**
     * 分享课程
     *
     * @param position 分享成功后要播放的视频下标，-1表示不切换视频
     */
    private void shareLesson(final int position) {
        ShareHelper shareHelper = new ShareHelper(this);
        // The share link carries classId as its id query parameter.
        String url = "http://m.freeclass.example/pages/freeplaying.html?id=" + classId;
        String title = "全套精品课程免费学";
        String description = "我正在示例学堂免费学习，快来和我一起上岸吧！";
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.logWarn(LOG_TAG, "share onStart" + share_media);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.logWarn(LOG_TAG, "onResult" + share_media);
                Toast.makeText(context, "分享成功了", Toast.LENGTH_SHORT).show();
                // Marks the class as shared in "dianbo" with a query-then-update-or-insert. An
                // inserted row holds only class_id and is_share until saveClassRecord updates it.
                if (!TextUtils.isEmpty(classId)) {
                    Cursor dbS = database.query("dianbo", null, "class_id=?", new String[]{classId}, null, null, null);
                    if (dbS != null && dbS.getCount() != 0) {
                        ContentValues values = new ContentValues();
                        values.put("class_id", classId);
                        values.put("is_share", 1);
                        LogUtils.logWarn(LOG_TAG, "更新是否分享过结果 是"
                                + database.update("dianbo", values, "class_id = ?", new String[]{classId}));
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("class_id", classId);
                        values.put("is_share", 1);
                        LogUtils.logWarn(LOG_TAG, "插入是否分享过结果 是"
                                + database.insert("dianbo", null, values));
                    }
                    dbS.close();
                }
                // A real position switches to that lesson from its beginning.
                if (position != -1) {
                    playTime = 0;
                    playLesson(position);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtils.logWarn(LOG_TAG, "share onError" + share_media + throwable.toString());
                // The "not installed" toast appears only when the chosen share target app is
                // missing.
                if (!UMShareAPI.get(context).isInstall((Activity) context, share_media)) {
                    Toast.makeText(context, "您还没有安装此应用", Toast.LENGTH_SHORT).show();
                }
                if (position != -1) {
                    // When a switch was requested, selection and currentIndex fall back to the
                    // first row.
                    currentIndex = 0;
                    adapter.setSelectedPosition(0);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
                if (position != -1) {
                    currentIndex = 0;
                    adapter.setSelectedPosition(0);
                }
            }
        };
        shareHelper.showShareBoard(url, title, description, shareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so the share callbacks above get called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (videoItemView == null) {
            super.onBackPressed();
            return;
        }
        // The player handles back first; only when handleBackPressed returns false does the screen
        // close.
        if (!videoItemView.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != videoItemView) {
            videoItemView.onConfigurationChanged(newConfig);
        }
        if (activitiesPopup != null) {
            activitiesPopup.adjustPosition(newConfig);
        }

        // A visible exit popup is closed on rotation, and the list selection marks are hidden with
        // it.
        if (exitPopup != null && exitPopup.isShowing()) {
            adapter.setSelectionVisible(false);
            exitPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released before the database closes; the null assignment lets
        // later checks see it is gone.
        videoItemView.stopPlay();
        videoItemView.release(true);
        if (null != database) {
            database.close();
            database = null;
        }
        if (activitiesPopup != null && activitiesPopup.isShowing()) {
            activitiesPopup.dismiss();
            activitiesPopup = null;
        }
        super.onDestroy();
        // Frees the share SDK's references to this screen after teardown.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing order matters: playback stops first, so the position and duration read next are
        // final.
        if (videoItemView == null) return;
        videoItemView.pausePlay();
        //保存播放时间
        playTime = videoItemView.getCurrentPosition();
        totalTime = videoItemView.getDuration();
        LogUtils.logWarn(LOG_TAG, "当前直播时间2 : " + playTime + "总时长" + totalTime);
        // Saving needs a known lesson. Both tables are written, then PostPlayRecordService is
        // started to upload the records.
        if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(lessonId)) {
            saveClassRecord();//保存课程播放记录
            savePlayTime(lessonId, playTime, totalTime);//保存视频播放时间
            startService(new Intent(this, PostPlayRecordService.class));//开启上传播放记录的服务
        }
    }

    /**
     * 保存录播状态
     */
    private void saveClassRecord() {
        // Same upsert pattern as savePlayTime, but keyed by class_id in "dianbo".
        Cursor dbS = database.query("dianbo", null, "class_id=?", new String[]{classId}, null, null, null);
        if (dbS != null && dbS.getCount() != 0) {
            ContentValues values = new ContentValues();
            values.put("class_id", classId);
            values.put("lesson_id", lessonId);
            values.put("total_time", totalTime);
            values.put("play_time", playTime);
            // currentIndex 2 is stored as 3. If the lesson id came only from the saved record and
            // nothing has played, -1 is stored as 0.
            values.put("play_position", currentIndex + 1);
            LogUtils.logWarn(LOG_TAG, "更新结果" +
                    database.update("dianbo", values, "class_id = ?", new String[]{classId}) +
                    "class_id = " + classId + ",lesson_id = " + lessonId + ",play_time = " + playTime);
        } else {
            ContentValues values = new ContentValues();
            values.put("class_id", classId);
            values.put("lesson_id", lessonId);
            values.put("total_time", totalTime);
            values.put("play_time", playTime);
            values.put("play_position", currentIndex + 1);
            LogUtils.logWarn(LOG_TAG, "插入结果"
                    + database.insert("dianbo", null, values) +
                    "class_id = " + classId + ",lesson_id = " + lessonId + ",play_time = " + playTime);
        }
        dbS.close();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (videoItemView != null) {
            // Seeks to the position captured in onPause, or to the value loaded from the saved
            // record on first start.
            videoItemView.seekTo(playTime, true);//跳转到上次播放位置
        }
        videoItemView.resumePlay();//恢复播放
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
