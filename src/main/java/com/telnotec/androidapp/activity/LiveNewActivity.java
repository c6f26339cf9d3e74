/*
 * Runs the screen for watching a live class through the Player SDK. onCreate binds the views,
 * builds the player, reads the class details from the launching Intent and joins the room; the
 * Player then reports back through the OnPlayListener callbacks, and the ProbePresenter reports
 * through the MultipleContract.View methods. Most callbacks only post a message to the single
 * handler, so view changes run on the thread that created the activity; those message numbers
 * share one space with StatusCodes. Audio and video invitations flow from onInvite through
 * handleInvite into the invite and media dialogs, and audioOn and videoOn record what is live so
 * that rotation, phone calls and hang-ups can restore it or tear it down. Touch gestures change
 * volume and brightness, and a draggable small window can swap places with the main view.
 */
package com.telnotec.androidapp.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.pdu.AbsDoc;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.OnQaListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.BaseResult;
import com.telnotec.androidapp.been.BaseResultNew;
import com.telnotec.androidapp.been.LeyuProbeConfig;
import com.telnotec.androidapp.been.MultipleRequest;
import com.telnotec.androidapp.been.MultipleResult;
import com.telnotec.androidapp.been.gsbeen.QuestionItemBean;
import com.telnotec.androidapp.customView.EmotionKeyBoard.EmotionEditText;
import com.telnotec.androidapp.customView.EmotionKeyBoard.EmotionHelper;
import com.telnotec.androidapp.customView.FeedBackPopupWindow;
import com.telnotec.androidapp.customView.FeedBackResultPopupWindow;
import com.telnotec.androidapp.customView.InviteDialog;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.customView.OnlinePopupWindow;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.presenter.ProbePresenter;
import com.telnotec.androidapp.utils.CallStateMonitor;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.ShareHelper;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import contract.MultipleContract;

import logger.AppLogger;

import com.permissionx.guolindev.PermissionX;

import com.permissionx.guolindev.callback.RequestCallback;

import app.callback.EventListener;

/**
 * Serves two roles. It is the play listener handed to player.join in joinRoom, and it is the
 * presenter's view, which receives the probe config, the head-count multiplier and the feedback
 * submit result.
 */
public class LiveNewActivity extends BaseActivity implements OnPlayListener, MultipleContract.View {

    private static final String LOG_TAG = "MyClassLiveActivity";

    @BindView(R.id.gs_video_view)
    GSVideoView gsVideoView;
    @BindView(R.id.iv_default_back)
    ImageView ivDefaultBack;
    @BindView(R.id.rv_line)
    RecyclerView rvLine;
    @BindView(R.id.default_guigui)
    RelativeLayout defautlGuiGUi;
    @BindView(R.id.vedio_not_ready)
    View vedioNotReady;
    @BindView(R.id.iv_default_guigui)
    ImageView ivDefaultGuiGui;
    @BindView(R.id.tv_default_message)
    TextView tvDefaultMessage;
    @BindView(R.id.list_view_chat)
    ListView listViewChat;
    @BindView(R.id.emotion_edit_text)
    EmotionEditText emotionEditText;
    @BindView(R.id.ll_char)
    LinearLayout ll_char;
    @BindView(R.id.localvideoview)
    LocalTextureVideoView localVideoViewEx;
    @BindView(R.id.locVideoGroup)
    FrameLayout locVideoGroup;
    @BindView(R.id.btnCloseLocalVideo)
    ImageView btnCloseLocalVideo;
    @BindView(R.id.gs_doc_view)
    GSDocViewGx gsDocView;
    @BindView(R.id.app_video_center_box)
    FrameLayout appVideoCenterBox;
    @BindView(R.id.view_super_player_center)
    RelativeLayout viewSuperPlayerCenter;
    @BindView(R.id.btn_consult)
    ImageView btnConsult;
    @BindView(R.id.iv_guide_mask)
    ImageView iv_guide_mask;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.btn_full)
    ImageView btnFull;
    @BindView(R.id.btn_change)
    ImageView btnChange;
    @BindView(R.id.tv_lines)
    TextView tvLines;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.live_collect_data_rl)
    RelativeLayout liveCollectDataRl;
    @BindView(R.id.view_min)
    View viewMin;
    @BindView(R.id.layout_max)
    FrameLayout layoutMax;
    @BindView(R.id.layout_min)
    FrameLayout layoutMin;
    @BindView(R.id.tv_students)
    TextView tv_students;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;

    /**
     * Set to this in onCreate before any listener is built. Dialogs and listeners created later
     * read it, so it is still null while field initializers run.
     */
    private Context context;
    /**
     * Filled by readIntent. joinRoom reads domain, roomNum, serviceType, liveCode and nickName, so
     * readIntent must run before joinRoom. Any extra the Intent lacks stays null.
     */
    private String liveCode;
    private String domain;
    private String roomNum;
    private String serviceType;
    private String nickName;
    private String webUrl;

    private String liveName;
    /**
     * True while the video view sits in layoutMax and the document view in layoutMin.
     * swapVideoAndDoc moves the two views and then flips this flag.
     */
    private boolean videoOnMax = true;
    private int maxVolume;
    /**
     * -1 means no brightness drag is in progress. adjustBrightness captures the window value on
     * the first move, and onTouchUp resets it, so each drag works from the value it started at.
     */
    private float brightness = -1;
    /**
     * Same -1 sentinel for the music stream volume at the start of a drag. It is read once per
     * gesture, because the drag percent is measured from the down point and not from the last
     * step.
     */
    private int baseVolume = -1;
    private long seekStart = -1;

    /**
     * Set by enterLandscape and cleared by enterPortrait. While it is true, back, btn_back and
     * iv_default_back return to portrait instead of asking to leave.
     */
    private boolean fullScreen = false;
    private boolean controlsShown;


    //is chat forbidden by manager
    private boolean chatForbidden = false;
    /**
     * Set by the QA listener's onRoomMute. sendChat checks it before the personal ban.
     */
    private boolean allChatForbidden = false;

    private boolean liveOpen;
    private String liveTime;
    private String liveId;
    private String teacherName;
    /**
     * End of the class in epoch milliseconds, taken from the EndTime extra. It stays 0 when the
     * extra is missing or empty, and confirmExit treats 0 as "no end time".
     */
    private long endTime;
    /**
     * Default contact id for consult. showProbeConfig replaces it only with a non-empty value.
     */
    private String probeId = "PROBE_ID_PLACEHOLDER";

    private com.telnotec.androidapp.customView.LoadingDialog loadingDialog;

    private Player player;
    private AudioManager audioManager;
    private BaseQuickAdapter<PingEntity, BaseViewHolder> lineAdapter;
    private List<PingEntity> lineList;
    private com.telnotec.androidapp.adapter.gsadpter.QuestionAdapter chatAdapter;
    private List<QuestionItemBean> questions;
    /**
     * Loaded per liveId from UserSettings and set as soon as the feedback popup opens. This keeps
     * confirmExit and onLeave from opening the popup again for the same class, even in a later
     * launch.
     */
    private boolean feedbackShown = false;
    /**
     * toggleCollectPanel expands the stats panel when this is false and collapses it when it is
     * true. The click handlers force it to true to get a collapse.
     */
    private boolean collectExpanded = false;
    private CollectCountDownTimer collectTimer;
    /**
     * Mirror what startMedia turned on and hangUp turned off. enterLandscape, enterPortrait,
     * handleInvite, showMediaDialog and the phone-call monitor all decide from these two flags.
     */
    private boolean audioOn = false;
    private boolean videoOn = false;
    /**
     * inviteDialog serves audio-only invitations and can be minimized into popupWindow;
     * mediaDialog serves every other invitation. Each is created lazily and set back to null by
     * dismissPopups or dismissMediaDialog, so a later invite builds a fresh one.
     */
    private InviteDialog inviteDialog;
    private InviteDialog mediaDialog;
    private OnlinePopupWindow popupWindow;
    private ProbePresenter presenter;
    /**
     * Id of the selected line. The line adapter compares it with equals to highlight the matching
     * row. It is refreshed from player.getCurrentIdc each time the line list opens, and
     * overwritten when a row is tapped.
     */
    private String currentLine = "";
    /**
     * Only one roll-call countdown exists at a time. startCountDown and submitSignIn cancel any
     * earlier timer before going on.
     */
    private CountDownTimer signInTimer;
    /**
     * Multiplier for the displayed head count, set by showMultipleResult. Until that result
     * arrives it stays 0, so MSG_STUDENT_COUNT shows 0人 whatever total the player reports.
     */
    private int multiple;

    /**
     * Closes the audio invite dialog and its minimized popup and drops both references. Because of
     * that, enterPortrait no longer restores the popup (it needs a non-null inviteDialog), and the
     * next audio invite builds new ones.
     */
    private void dismissPopups() {
        if (inviteDialog != null) {
            inviteDialog.dismiss();
            inviteDialog = null;
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Closes the media dialog and drops the reference, so showMediaDialog creates a new one for
     * the next invitation.
     */
    private void dismissMediaDialog() {
        if (mediaDialog != null) {
            mediaDialog.dismiss();
            mediaDialog = null;
        }
    }

    /**
     * what selects the media: 1 is audio, 2 is video and 3 is both. Other values are only passed
     * to player.inviteAck. audioOn and videoOn mirror what has been enabled here.
     */
    private void startMedia(int what) {
        // The acceptance goes to the player for every value of what, before any local device is
        // opened. For 2 and 3 the local preview group is also made visible; audio alone leaves it
        // as it is.
        player.inviteAck(what, true, null);
        if (what == 1) {
            setAudioEnabled(true);
            audioOn = true;
        } else if (what == 2) {
            locVideoGroup.setVisibility(View.VISIBLE);
            setVideoEnabled(true);
            videoOn = true;
        } else if (what == 3) {
            locVideoGroup.setVisibility(View.VISIBLE);
            setAudioEnabled(true);
            setVideoEnabled(true);
            audioOn = true;
            videoOn = true;
        }
    }


    /**
     * 手指结束滑动
     */
    private void onTouchUp() {
        // Clearing both sentinels makes the next drag read the current volume and brightness
        // again, instead of continuing from the last gesture's starting point.
        baseVolume = -1;
        brightness = -1;
        if (seekStart >= 0) {
            handler.removeMessages(MSG_SEEK);
            handler.sendEmptyMessage(MSG_SEEK);
        }
        // The volume or brightness box stays up for 500 ms after the finger lifts. Any pending
        // hide is removed first, so every lift restarts that delay.
        handler.removeMessages(MSG_HIDE_VOLUME_BOX);
        handler.sendEmptyMessageDelayed(MSG_HIDE_VOLUME_BOX, 500);
    }


    /**
     * Receives the gestures on viewSuperPlayerCenter through the GestureDetector built in
     * onCreate. A vertical drag on the right half of the screen changes the volume, one on the
     * left half changes the brightness, and a single tap toggles the player controls.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private boolean firstScroll;
        private boolean horizontal;
        private boolean rightSide;

        @Override
        public boolean onDown(MotionEvent event) {
            // Reset on every down, so the drag direction and the screen side are chosen once per
            // gesture.
            firstScroll = true;
            return super.onDown(event);
        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX,
                                float distanceY) {
            float fromX = event1.getX();
            float fromY = event1.getY();
            float toY = event2.getY();
            float toX = event2.getX();

            if (firstScroll) {
                // Fixed at the first scroll step. A drag that starts vertical keeps adjusting even
                // if it drifts sideways, and a drag that starts horizontal changes nothing here.
                horizontal = Math.abs(distanceX) >= Math.abs(distanceY);
                rightSide = fromX > context.getResources().getDisplayMetrics().widthPixels * 0.5f;
                firstScroll = false;
            }

            if (!horizontal) {
                // event1 is the down event, so percent is the whole drag since touch-down, not the
                // last step; upward drags are positive. Example: moving up 101 px over a 202 px
                // tall layoutMax gives 0.5, and moving down the same distance gives -0.5.
                float percent = (fromY - toY) / layoutMax.getHeight();
                if (rightSide) {
                    adjustVolume(percent);
                } else {
                    adjustBrightness(percent);
                }
            }
            return super.onScroll(event1, event2, distanceX, distanceY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double taps are consumed and do nothing.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {// 单击显示/关闭ControlBar
            if (controlsShown) {
                setControlsHidden(true);
            } else {
                setControlsHidden(false);
                //发送msg
                handler.removeMessages(MSG_HIDE_CONTROLS);
                // The pending hide was removed first, so repeated taps restart the 3 s auto-hide
                // instead of leaving an older, earlier hide in the queue.
                handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_CONTROLS), 3000);
            }
            return true;
        }
    }

    /**
     * Payload per message: MSG_STUDENT_COUNT and MSG_ROLL_CALL carry a number in arg1, MSG_INVITE
     * carries the invite type in arg1 and a Boolean in obj, and the two question messages carry a
     * QuestionItemBean in obj.
     */
    private static final int MSG_RESERVED_9 = 9;
    private static final int MSG_HIDE_CONTROLS = 10;
    private static final int MSG_SEEK = 11;
    private static final int MSG_HIDE_VOLUME_BOX = 12;
    private static final int MSG_RESERVED_13 = 13;
    private static final int MSG_SEND_QUESTION = 14;
    private static final int MSG_RECEIVE_QUESTION = 15;
    private static final int MSG_STUDENT_COUNT = 16;
    private static final int MSG_ROLL_CALL = 17;
    private static final int MSG_INVITE = 18;

    /**
     * Created with the looper of the thread that constructs the activity, which is the main
     * thread. Player and presenter callbacks post here so their view changes run on it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Where default sits among the cases does not change matching in Java; it runs only
            // when no case label matches.
            switch (msg.what) {
                case MSG_HIDE_CONTROLS:
                    setControlsHidden(true);
                    break;

                default:
                    break;
                case MSG_HIDE_VOLUME_BOX:
                    videoVolumeBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    break;

                case MSG_SEND_QUESTION:
                    // Sent and received questions both append to the list behind chatAdapter, and
                    // notifyDataSetChanged redraws the whole list.
                    questions.add((QuestionItemBean) msg.obj);
                    chatAdapter.notifyDataSetChanged();
                    break;

                case MSG_RECEIVE_QUESTION:
                    questions.add((QuestionItemBean) msg.obj);
                    chatAdapter.notifyDataSetChanged();
                    break;
                case MSG_STUDENT_COUNT:
                    // Example: a roster total of 30 with multiple 3 shows "90人".
                    tv_students.setText(msg.arg1 * multiple + "人");
                    break;

                case MSG_ROLL_CALL:
                    // arg1 is the roll-call duration in seconds from onRollcall.
                    startCountDown(msg.arg1);
                    break;

                case MSG_INVITE:
                    // obj was autoboxed in onInvite, and this cast unboxes it again.
                    handleInvite(msg.arg1, (boolean) msg.obj);
                    break;

                // Reached when onJoin reports 6. It hides the placeholder, shows the guide mask
                // only on the first live visit, then asks for the head-count multiplier using the
                // stored phone and this user's room id. liveId must be a decimal integer, or
                // Integer.parseInt throws NumberFormatException.
                case StatusCodes.CODE_4:// joined successfully

                    defautlGuiGUi.setVisibility(View.GONE);
                    if (UserSettings.isFirstToLive()) {
                        iv_guide_mask.setVisibility(View.VISIBLE);
                        UserSettings.setFirstToLive(false);
                    }
                    String phone = UserSettings.getUserPhone();
                    long pos = player.getSelfInfo().getId();

                    if (!TextUtils.isEmpty(phone)) {
                        presenter.requestMultiple(new MultipleRequest(phone, "" + pos, Integer.parseInt(liveId)));
                    }
                    showLoading(false, "");
                    break;

                // Posted by onLeave for leave code 2, alongside that method's own error dialog.
                case StatusCodes.CODE_5:// kicked out
                    showKickedDialog();
                    break;

                case StatusCodes.CODE_7:
                    showLoading(false, "");
                    break;

                // Posted by onReconnecting. The loading dialog stays until CODE_4, CODE_7 or onErr
                // hides it.
                case StatusCodes.CODE_8:// reconnecting
                    showLoading(true, "正在重连...");
                    break;

            }
            super.handleMessage(msg);
        }

    };
    /**
     * Both OK and a first back press (repeat count 0) finish the activity. The work is wrapped in
     * runOnUiThread because onJoin, onLeave and onErr call this from player callbacks. onKey
     * returns false, so the dialog's own back handling still runs.
     */
    private void showErrorDialog(final String string) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                new MessageDialog.Builder(context, 1)
                        .setBody(string).setOkText("确定")
                        .setOkListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                dialogInterface.dismiss();
                                LiveNewActivity.this.finish();

                            }
                        })
                        .setKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode,
                                                 KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK
                                        && event.getRepeatCount() == 0) {
                                    dialog.dismiss();
                                    LiveNewActivity.this.finish();
                                }
                                return false;
                            }
                        })
                        .create().show();
            }
        });

    }

    /**
     * Closing the result popup always closes the activity, so submitting feedback ends the class
     * screen.
     */
    private void showFeedbackResult() {
        FeedBackResultPopupWindow popupWindow = new FeedBackResultPopupWindow(context);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                LiveNewActivity.this.finish();
            }
        });
        popupWindow.show();

    }

    /**
     * 调整手机音量
     */
    private void adjustVolume(float percent) {
        // baseVolume is read once per drag, negative readings are raised to 0, and each later move
        // adds percent of maxVolume to that base.
        if (baseVolume == -1) {
            baseVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (baseVolume < 0) {
                baseVolume = 0;
            }
        }

        // Example: maxVolume 15, baseVolume 5 and percent 0.2 give (int)3.0 + 5 = 8. Percent -0.5
        // gives (int)-7.5 = -7, plus 5 is -2, which is clamped to 0. The cast truncates toward
        // zero.
        int index = (int) (percent * maxVolume) + baseVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // change the media voice
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        // setStreamVolume above passes flags 0, so no system volume panel appears and this box is
        // the only feedback. Example: index 8 of 15 gives (int)53.3 = 53, shown as "53%"; 0 shows
        // "off" with the muted icon.
        int i = (int) (index * 1.0 / maxVolume * 100);
        String s = i + "%";
        if (i == 0) {
            s = "off";
        }
        videoVolumeIcon.setImageResource(i == 0 ? R.drawable.ic_volume_off_white_36dp
                : R.drawable.ic_volume_up_white_36dp);
        // show
        videoBrightnessBox.setVisibility(View.GONE);
        videoVolumeBox.setVisibility(View.VISIBLE);
        videoVolume.setVisibility(View.VISIBLE);
        videoVolume.setText(s);
    }

    /**
     * 调节屏幕亮度
     */
    private void adjustBrightness(float percent) {
        // A window brightness of 0 or below, including the -1 that means "no override", starts the
        // drag from 0.5. A tiny positive value is raised to 0.01.
        if (brightness < 0) {
            brightness = getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f) {
                brightness = 0.50f;
            } else if (brightness < 0.01f) {
                brightness = 0.01f;
            }
        }
        LogUtils.logInfo(this.getClass().getSimpleName(), "brightness:" + brightness + ",percent:" + percent);
        videoBrightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // Example: a start of 0.5 plus percent 0.3 gives 0.8, shown as "80%". The result is held
        // between 0.01 and 1.0, and the new value applies only to this window.
        lpa.screenBrightness = brightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }

        videoBrightness.setText((int) (lpa.screenBrightness * 100) + "%");
        getWindow().setAttributes(lpa);
    }

    /**
     * Returns true only when view is a FrameLayout and the touch falls outside its window
     * rectangle. A point exactly on an edge counts as outside, and any other view type, or null,
     * gives false. ev coordinates are window-relative because the touch comes from
     * dispatchTouchEvent.
     */
    private boolean isTouchOutside(View view, MotionEvent ev) {
        if (view != null && view instanceof FrameLayout) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击位置为输入框的区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void setVideoEnabled(boolean enable) {
        // Opens or closes the local camera, which the player draws into the localVideoViewEx
        // registered in initPlayer.
        player.openCamera(this, enable, null);
    }

    private void confirmExit() {
        // Once a known end time has passed and this class has had no feedback yet, leaving opens
        // the feedback form instead of the confirm dialog.
        if (endTime != 0 && System.currentTimeMillis() > endTime && !feedbackShown) {
            showFeedback();
        }else {
            new MessageDialog.Builder(this, 2)
                    .setBody("您真的要离开吗？")
                    .setCancelText("取消")
                    .setOkText("离开")
                    .setOkListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LiveNewActivity.this.finish();
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    private void setAudioEnabled(boolean enable) {
        player.openMic(this, enable, null);
    }

    /**
     * Same what codes as startMedia. Any other value is passed to player.inviteAck and then only logged.
     * The flags are cleared so orientation changes stop restoring the popup or local video.
     */
    private void hangUp(int what) {
        player.inviteAck(what, false, null);

        // Audio hang-up also drops the invite dialog and its popup. Video hang-up drops the media
        // dialog and hides the local preview. Type 3 does both.
        if (what == 1) {
            setAudioEnabled(false);
            dismissPopups();
            audioOn = false;
        } else if (what == 2) {
            setVideoEnabled(false);
            locVideoGroup.setVisibility(View.GONE);
            dismissMediaDialog();
            videoOn = false;
        } else if (what == 3) {
            setAudioEnabled(false);
            setVideoEnabled(false);
            locVideoGroup.setVisibility(View.GONE);
            dismissPopups();
            dismissMediaDialog();
            audioOn = false;
            videoOn = false;
        } else {
            GenseeLog.d("hangup invalid type = " + what);
        }
    }

    /**
     * Opened by btnCloseLocalVideo. Confirming always hangs up with 3, closing audio and video
     * together whatever is live.
     */
    private void confirmHangUp() {
        new MessageDialog.Builder(this, 2)
                .setBody("是否要挂断视频通话")
                .setOkText("是")
                .setCancelText("否")
                .setOkListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        hangUp(3);
                    }
                })
                .create()
                .show();
    }

    /**
     * Called from onCreate after initPlayer and before joinRoom. Missing extras leave the string
     * fields null, liveOpen false and endTime 0. When EndTime is present it must be a decimal
     * number, or Long.valueOf throws.
     */
    private void readIntent() {
        Intent intent = getIntent();

        liveCode = intent.getStringExtra("Code");
        domain = intent.getStringExtra("Domain");
        AppLogger.info("MyClassLiveActivity 接收到的域名=" + domain);
        roomNum = intent.getStringExtra("Num");
        serviceType = intent.getStringExtra("ServiceType");
        nickName = intent.getStringExtra("NickName");
        webUrl = intent.getStringExtra("WebUrl");
        liveName = intent.getStringExtra("LiveName");
        liveOpen = intent.getBooleanExtra("isOpen", false);
        liveTime = intent.getStringExtra("LiveTime");
        liveId = intent.getStringExtra("LiveId");
        teacherName = intent.getStringExtra("TeacherName");
        String endTimeString = intent.getStringExtra("EndTime");

        if (!TextUtils.isEmpty(endTimeString)) {
            endTime = Long.valueOf(endTimeString);
        }

        // Read from UserSettings for this liveId, so a feedback form already shown in an earlier
        // launch is not offered again.
        feedbackShown = UserSettings.isFeedBackShown(liveId);

        // For open classes the stats panel is expanded through toggleCollectPanel (collectExpanded
        // is still false here) and the head count is shown. Otherwise both are hidden.
        if (liveOpen) {
            toggleCollectPanel();
            liveCollectDataRl.setVisibility(View.VISIBLE);
            tv_students.setVisibility(View.VISIBLE);
        } else {
            liveCollectDataRl.setVisibility(View.GONE);
            tv_students.setVisibility(View.GONE);
        }

    }

    /**
     * Must run before readIntent, joinRoom and every other method that touches player. The video,
     * document and local preview views are attached before join, and the QA and chat listeners are
     * installed to feed the chat list and the mute flags.
     */
    private void initPlayer() {

        player = new Player();
        player.setGSVideoView(gsVideoView);
        player.setGSDocViewGx(gsDocView);

        player.setLocalVideoView(localVideoViewEx);
        player.setOnQaListener(new OnQaListener() {
            @Override
            public void onQa(String chatId, String senderId, String senderName, String receiverId, String receiverName, String msg, int isPublic, int question, long time, boolean quiz) {
                // Empty questions are dropped before anything is added to the list.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }

                QuestionItemBean chatItem = new QuestionItemBean(chatId, senderId, senderName, receiverId, receiverName, msg, isPublic, question, time, quiz);
                LogUtils.logInfo(LOG_TAG, chatItem.toString());

                // Posted instead of added here, so the list and its adapter change only on the
                // handler's thread.
                Message message = new Message();
                message.obj = chatItem;
                message.what = MSG_RECEIVE_QUESTION;
                handler.sendMessage(message);
            }

            @Override
            public void onRoomMute(boolean forbidAll) {
                // Whole-room ban. The personal ban is written both by onQaMute and by the chat
                // listener's onMute, so whichever call came last decides chatForbidden.
                allChatForbidden = forbidAll;
            }

            @Override
            public void onQaMute(boolean forbid) {
                chatForbidden = forbid;
            }

        });
        player.setOnChatListener(new OnChatListener() {
            @Override
            public void onRoomMute(boolean enabled) {

            }

            @Override
            public void onReconnection() {

            }

            @Override
            public void onChatcensor(String title, String msg) {

            }

            @Override
            public void onChatEnable(boolean enabled) {

            }

            @Override
            public void onMute(boolean forbidden) {
                chatForbidden = forbidden;
            }

            @Override
            public void onPrivateChatEnable(boolean enabled) {

            }

            @Override
            public void onChatWithPerson(ChatMsg privateMessage) {
                privateMessage.getSenderId();
                privateMessage.getContent();
                privateMessage.getChatId();
                privateMessage.getReceiverId();
                String senderName = privateMessage.getSender();
                privateMessage.getTime();
                privateMessage.getRichText();

                // Private messages go into the same question list, built with the argument layout
                // the local echo in sendChat uses: a label first, then the content and the
                // sender's name.
                Message message = new Message();
                QuestionItemBean chatItem = new QuestionItemBean(
                        "私聊", privateMessage.getContent(), senderName, null, null, null, 0, 0, 0L, false);
                message.obj = chatItem;
                message.what = MSG_RECEIVE_QUESTION;
                handler.sendMessage(message);
            }

            @Override
            public void onChatWithPublic(ChatMsg groupMessage) {

            }
        });
    }

    /**
     * Switches to full screen. It hides the keyboard, the chat bar and the small window, and
     * stretches layoutMax to the full display size read at this moment.
     */
    private void enterLandscape() {
        fullScreen = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        emotionEditText.hideKeyboard();
        ll_char.setVisibility(View.GONE);
        setMinVisibility(View.GONE);
        btnFull.setImageResource(R.drawable.half_screen);
        // The invite dialog and popup are only dismissed; their references are kept, so
        // enterPortrait can bring the popup back later.
        if (audioOn) {
            if (inviteDialog != null) {
                inviteDialog.dismiss();
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
        if (videoOn) {
            locVideoGroup.setVisibility(View.GONE);
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int h = displayMetrics.heightPixels;
        int w = displayMetrics.widthPixels;
        ViewGroup.LayoutParams params = layoutMax.getLayoutParams();
        params.height = h;
        params.width = w;
        layoutMax.setLayoutParams(params);
        layoutMax.requestLayout();
    }

    private void enterPortrait() {
        fullScreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ll_char.setVisibility(View.VISIBLE);
        setMinVisibility(View.VISIBLE);
        btnFull.setImageResource(R.drawable.full_screen);
        // The minimized popup returns only for an audio-only call whose invite dialog still
        // exists. A live video call shows the local preview instead.
        if (audioOn && !videoOn && inviteDialog != null) {
            showPopupWindow();
        }
        if (videoOn) {
            locVideoGroup.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams params = layoutMax.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Portrait height is a fixed 202 dp converted to pixels, with full width.
        params.height = com.telnotec.androidapp.utils.DensityUtils.dp2px(this, 202.0F);
        layoutMax.setLayoutParams(params);
        layoutMax.requestLayout();
    }

    /**
     * On an invitation (value true), an audio invite while audio is off opens the audio invite
     * dialog; every other case opens the media dialog. On a withdrawal, the matching dialog is
     * closed and the type is hung up.
     */
    private void handleInvite(int what, boolean value) {
        LogUtils.logWarn(LOG_TAG, "邀请类型 = " + what + "邀请方式 = " + value);
        if (value) {
            if (what == 1 && !audioOn) {
                showInviteDialog(what);
            } else if (what == 2 && !videoOn) {
                showMediaDialog(what);
            } else {
                showMediaDialog(what);
            }
        } else {
            if (what == 1) {
                dismissPopups();
            } else if (what == 2) {
                dismissMediaDialog();
            }
            hangUp(what);

        }
    }

    private CallStateMonitor phoneStateMonitor;

    /**
     * Started by checkPermissions only when READ_PHONE_STATE is available. stopListening in
     * onDestroy ends it.
     */
    private void initPhoneStateMonitor() {
        phoneStateMonitor = new CallStateMonitor( context);
        phoneStateMonitor.setCallback(new CallStateMonitor.CallStateCallback() {
            @Override
            public void onCallState(int state, String phoneNumber) {
                LogUtils.logWarn(LOG_TAG, "状态值：" + state + "，手机号：" + phoneNumber);

                // State 1 ends any live audio or video with type 3 and shows a toast; other states
                // are only logged.
                if (state == 1) {
                    if (audioOn || videoOn) {
                        Toast.makeText(LiveNewActivity.this.context, "星火课堂音、视频通话已中断", Toast.LENGTH_SHORT).show();
                        hangUp(3);
                    }
                }
            }
        });
        phoneStateMonitor.startListening();
    }



    private void sendChat(String emotionImgHtml, String content) {
        // Both the all-chat ban and the personal ban block sending. The personal flag is set by
        // both onQaMute and onMute.
        if (allChatForbidden) {
            Toast.makeText(this, "管理员已经开启禁言", Toast.LENGTH_SHORT).show();
            emotionEditText.hideKeyboard();
        } else if (chatForbidden) {
            Toast.makeText(this, "管理员已经开启禁言", Toast.LENGTH_SHORT).show();
            emotionEditText.hideKeyboard();
        } else if (TextUtils.isEmpty(content)){
            Toast.makeText(this, "聊天内容不能为空", Toast.LENGTH_SHORT).show();
        }
        else {
            // The same random id goes to player.question and to the local echo. The echo is added at
            // once, without waiting for the server.
            String id = UUID.randomUUID().toString();
            player.question(id, content);
            Message message = new Message();
            QuestionItemBean questionItem = new QuestionItemBean(id, content, UserSettings.getNickName(), null, null, null, 0, 0, 0L, false);
            message.obj = questionItem;
            message.what = MSG_SEND_QUESTION;
            handler.sendMessage(message);
        }
    }

    /**
     * Cancels the roll-call timer first, so a manual sign-in is not followed by the timer's
     * automatic false answer. which is true when the user tapped sign-in.
     */
    private void submitSignIn(final boolean which) {
        if (signInTimer != null) {
            signInTimer.cancel();
            signInTimer = null;
        }

        player.rollCallAck(which, new EventListener() {

            @Override
            public void onEvent(boolean succ, int arg0, String msg) {
                LogUtils.logWarn(LOG_TAG, msg + succ + which);

                if (which) {
                    // 签到成功提示框，2秒后关闭
                    handler.post(new Runnable() {
                        // Fields of the runnable keep the dialog between its two runs. The first
                        // run shows it and reposts itself for 2000 ms later; the second run
                        // dismisses it.
                        Dialog dialog;
                        boolean shown = false;

                        @Override
                        public void run() {
                            if (!shown) {
                                dialog = new Dialog(context, R.style.Dialog);
                                dialog.setContentView(R.layout.dialog_sign_in_succeed);
                                dialog.show();
                                handler.postDelayed(this, 2000);
                                shown = true;
                            } else {
                                dialog.dismiss();
                                handler.removeCallbacks(this);
                                shown = false;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Also sets the first child, which is the document or video view that swapVideoAndDoc placed
     * at index 0.
     */
    private void setMinVisibility(int visibility) {
        layoutMin.setVisibility(visibility);
        layoutMin.getChildAt(0).setVisibility(visibility);
    }



    /**
     * controlsShown records the result, so the video, document and gesture-area tap handlers can
     * toggle.
     */
    private void setControlsHidden(boolean hidden) {

        if (hidden) {
            btnBack.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
            btnFull.setVisibility(View.GONE);
            btnChange.setVisibility(View.GONE);
            tvLines.setVisibility(View.GONE);
            viewSuperPlayerCenter.setVisibility(View.GONE);

        } else {
            btnBack.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
            btnFull.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.VISIBLE);
            tvLines.setVisibility(View.VISIBLE);
            viewSuperPlayerCenter.setVisibility(View.VISIBLE);
        }
        controlsShown = !hidden;
    }

    /**
     * 显示课程反馈
     */
    private void showFeedback() {
        // Runs on the UI thread because onLeave calls it from a player callback. The flag is set
        // and saved for liveId as soon as the popup shows, whether the user submits or closes.
        // Submit sends both scores and the text, then opens the result popup; close finishes the
        // activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FeedBackPopupWindow popupWindow = new FeedBackPopupWindow(context, FeedBackPopupWindow.ClassType.LiveClass);
                popupWindow.setListener(new FeedBackPopupWindow.FeedbackCallback() {
                    @Override
                    public void onSubmit(int score1, int score2, String content) {
                        presenter.requestSubmit(liveId, score1, score2, content);
                        showFeedbackResult();
                    }

                    @Override
                    public void onClose() {
                        finish();
                    }
                });
                popupWindow.show();
                feedbackShown = true;
                UserSettings.setFeedBack(liveId, true);
            }
        });

    }

    /**
     * 展开和收起数据面板
     */
    private void toggleCollectPanel() {
        // Expanding animates the panel width over 500 ms from its current width to the width of
        // liveCollectData. Collapsing animates it to 0 and restarts a 120 s CollectCountDownTimer,
        // whose finish expands the panel again.
        if (!collectExpanded) {
            collectExpanded = true;
            ValueAnimator collectPanelShow = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, (liveCollectData.getLayoutParams().width));
            collectPanelShow.setDuration(500);
            collectPanelShow.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = value;
                    liveCollectDataRl.requestLayout();
                }
            });
            collectPanelShow.start();
        } else {
            if (collectExpanded) {
                collectExpanded = false;
                ValueAnimator collectPanelHide = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, 0);
                collectPanelHide.setDuration(500);
                collectPanelHide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        liveCollectDataRl.getLayoutParams().width = value;
                        liveCollectDataRl.requestLayout();
                    }
                });
                collectPanelHide.start();
            }

            if (collectTimer != null) {
                collectTimer.cancel();
                collectTimer = null;
            }

            // Replaces any running timer, so only the latest collapse starts the 120 s delay
            // before the panel reopens.
            collectTimer = new CollectCountDownTimer(1000 * 120, 1000);
            collectTimer.start();
        }
    }

    /**
     * Posted to the UI thread because the reconnect and error callbacks may call it from
     * elsewhere. The single loadingDialog built in onCreate is reused.
     */
    private void showLoading(final boolean value, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (value) {
                    loadingDialog.showWithMessage(context, message, true, null);
                } else {
                    loadingDialog.hide();
                }
            }
        });

    }

    /**
     * A null message is ignored. The application context is used so the toast does not depend on
     * this activity's window.
     */
    private void showToast(final String msg) {
        if (msg == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * itime is the roll-call length in seconds. Tapping sign-in answers true; if the timer runs
     * out first, the dialog closes and the answer is false.
     */
    private void startCountDown(int itime) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null);
        final TextView time = view.findViewById(R.id.tv_time_out);
        TextView button = view.findViewById(R.id.btn_sign_in);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                submitSignIn(true);
            }
        });
        dialog.setContentView(view);
        dialog.show();

        if (signInTimer != null) {
            signInTimer.cancel();
            signInTimer = null;
        }

        signInTimer = new CountDownTimer(itime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining milliseconds as minutes and seconds. Example: 65000 ms
                // left shows "01:05".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                time.setText(simpleDateFormat.format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                submitSignIn(false);
            }
        }.start();
    }

    /**
     * The dialog is reused if it already exists, but its callback is replaced so it refers to this
     * invite's what. Accepting starts that media and also audio if it is not on yet; rejecting
     * hangs up that type and audio. Any audio invite dialog or popup is closed first.
     */
    private void showMediaDialog(final int what) {
        if (mediaDialog == null) {
            mediaDialog = new InviteDialog(context, what);
        }
        mediaDialog.setCallback(new InviteDialog.Callback() {
            @Override
            public void onReject() {
                hangUp(what);
                hangUp(1);
            }

            @Override
            public void onAccept() {
                startMedia(what);
                if (!audioOn) {
                    startMedia(1);
                }
                dismissMediaDialog();
            }

            @Override
            public void onMinimize() {
            }
        });
        dismissPopups();
        mediaDialog.show();
    }

    /**
     * 将邀请对话框收起为悬浮窗
     */
    private void showPopupWindow() {
        // inviteDialog must be non-null here: it is dismissed at the end and re-shown when the
        // popup is tapped.
        if (popupWindow == null) {
            popupWindow = new OnlinePopupWindow(context);
        }
        popupWindow.setListener(new OnlinePopupWindow.Listener() {
            @Override
            public void onPopupClick() {
                popupWindow.dismiss();
                inviteDialog.show();
            }
        });
        popupWindow.show();
        inviteDialog.dismiss();
    }

    /**
     * Accepting starts the media. If video is then on, the audio dialog and popup are closed;
     * otherwise the dialog switches to its in-call view. Minimizing turns it into popupWindow.
     */
    private void showInviteDialog(final int what) {
        if (inviteDialog == null) {
            inviteDialog = new InviteDialog(context, what);
        }
        inviteDialog.setCallback(new InviteDialog.Callback() {
            @Override
            public void onReject() {
                hangUp(what);
            }

            @Override
            public void onMinimize() {
                showPopupWindow();
            }

            @Override
            public void onAccept() {
                startMedia(what);
                if (videoOn) {
                    dismissPopups();
                } else {
                    inviteDialog.showInCall();
                }
            }
        });
        inviteDialog.show();
    }

    /**
     * Sent text is encoded by EmotionHelper, and sendChat sends that encoded content. The emotion
     * panel hides the stats panel while it is open, and focus changes are reported to the player.
     */
    public void initEmotionInput() {
        emotionEditText.bindList(listViewChat);
        emotionEditText.setEmotionEditTextListerner(new EmotionEditText.EmotionEditTextListener() {
            @Override
            public void onSend(String content) {
                content = EmotionHelper.encode(content);
                String imgSrc = UserSettings.getImgUrl();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("#start").append(imgSrc).append("#end").append(content);
                sendChat(stringBuilder.toString(), content);
            }

            @Override
            public void onInputFocusChanged(boolean hasFocus) {
                player.setChatInputFocus(hasFocus, null);
            }

            @Override
            public void onEmotionToggled(boolean status) {
                if (status) {
                    liveCollectDataRl.setVisibility(View.GONE);
                } else {
                    liveCollectDataRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * serviceType must be non-null, or equals throws. "webcast" selects WEBCAST and any other
     * value TRAINING. The result arrives later through onJoin or onErr.
     */
    public void joinRoom() {
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        // 房间编号
        initParam.setNumber(roomNum);
        if (serviceType.equals("webcast")) {
            initParam.setServiceType(ServiceType.WEBCAST);
        } else {
            initParam.setServiceType(ServiceType.TRAINING);
        }
        initParam.setJoinPwd(liveCode);
        initParam.setNickName(nickName);

        player.join(getApplicationContext(), initParam, this);
    }

    @Override
    public void onUserLeave(UserInfo rosterEntry) {
        handler.sendMessage(handler.obtainMessage(StatusCodes.CODE_2, rosterEntry));
    }

    @Override
    public void onUserJoin(UserInfo rosterEntry) {
        handler.sendMessage(handler.obtainMessage(StatusCodes.CODE_3, rosterEntry));
    }

    @Override
    public void onGetUserInfo(UserInfo[] rosterEntries) {

    }

    @Override
    public void onRosterTotal(int i) {
        GenseeLog.e(LOG_TAG, "onRosterTotal total = " + i);
        //live中使用multiple*对人数进行增加；
        Message message = new Message();
        message.what = MSG_STUDENT_COUNT;
        message.arg1 = i;
        handler.sendMessage(message);
    }

    @Override
    public void onUserUpdate(UserInfo rosterEntry) {
        handler.sendMessage(handler.obtainMessage(StatusCodes.CODE_1, rosterEntry));
    }

    @Override
    public void onSubject(String subject) {
        GenseeLog.e(LOG_TAG, "onSubject subject = " + subject);
    }

    @Override
    public void onAudioLevel(int i) {
    }

    @Override
    public void onPageSize(int i, int i1, int i2) {

    }

    @Override
    public void onVideoSize(int width, int height, boolean isFullScreen) {
        GenseeLog.e(LOG_TAG, "onVideoSize");
    }

    /**
     * Shows a toast when the remote video stops; the view itself is left to the player.
     */
    @Override
    public void onVideoEnd() {
        GenseeLog.e(LOG_TAG, "onVideoEnd");
        showToast("视频已停止");
    }

    @Override
    public void onReconnecting() {
        // Routed through the handler as CODE_8, which shows the reconnecting loading dialog.
        handler.sendEmptyMessage(StatusCodes.CODE_8);
    }

    @Override
    public void onJoin(int i) {

        // Only 6 means success, and it continues on the handler as CODE_4. Every other value opens
        // an error dialog that finishes the activity.
        switch (i) {
            case 6:
                handler.sendEmptyMessage(StatusCodes.CODE_4);
                break;
            case 7:
            case 8:
                showErrorDialog("连接失败");
                break;
            case 10:
                showErrorDialog("连接服务器失败");
                break;
            case 11:
                showErrorDialog("直播还未开始");
                break;
            case 12:
                showErrorDialog("人数已满");
                break;
            default:
                showErrorDialog("加入返回错误" + i);
                break;
        }
    }

    @Override
    public void onLeave(int code) {

        // Leave codes are compared with the StatusCodes values. Code 2 both queues the kicked
        // dialog through the handler and opens an error dialog. Code 4 opens the feedback form if
        // this class has not had one. Codes outside 1 to 5 other than 14 are ignored.
        switch (code) {

            case StatusCodes.CODE_1:
                showErrorDialog("您已经退出直播间");
                break;

            case StatusCodes.CODE_2:
                handler.sendEmptyMessage(StatusCodes.CODE_5);
                showErrorDialog("您已被踢出直播间");
                break;
            case StatusCodes.CODE_3:

                showErrorDialog("连接超时，您已经退出直播间");

                break;

            case StatusCodes.CODE_4:

                if (feedbackShown) {
                    showErrorDialog("直播已经停止");
                } else {
                    showFeedback();
                }
                break;

            case StatusCodes.CODE_5:
                showErrorDialog("您已退出直播间，请检查网络、直播间等状态");
                break;

            default:
                if (code == 14) {
                    showErrorDialog("被踢出直播间（相同用户在其他设备上加入）");
                }
                break;
        }

    }

    @Override
    public void onModuleFocus(int i) {
    }

    @Override
    public void onDocReady() {

    }

    @Override
    public void onCameraNotify(int i) {

    }

    @Override
    public void onCaching(boolean b) {

    }

    @Override
    public void onPublish(boolean b) {

    }

    @Override
    public void onGotoPay(PayInfo entity) {

    }

    @Override
    public void onLiveInfo(LiveInfo entity) {

    }

    @Override
    public void onFileShare(int code, String title, String msg) {

    }

    @Override
    public void onScreenStatus(boolean b) {

    }

    @Override
    public void onRewordEnable(boolean audio, boolean video) {

    }

    @Override
    public void onRedBagTip(RewardResult entity) {

    }

    @Override
    public void onLottery(final int num, final String desc) {
        // Only num 2 shows a dialog, naming desc; other values do nothing.
        if (num == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MessageDialog.Builder(LiveNewActivity.this.context, 1)
                            .setBody("恭喜\"" + desc + "\"中奖\n如有疑问请联系班主任或者客服电话:400-000-0000（9:00-18:00）")
                            .setOkText("知道了")
                            .setOkListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface,
                                                    int i) {
                                    dialogInterface.dismiss();

                                }
                            })
                            .create().show();
                }
            });
        }
    }

    @Override
    public void onRoomLock(boolean b) {
    }

    @Override
    public void onFileShareDl(int i, String s, String s1) {

    }

    @Override
    public void onDocSwitch(int i, String s) {

    }

    @Override
    public void onNetworkReport(int i) {

    }

    @Override
    public void onThirdVote(String s) {

    }

    @Override
    public void onVideoBegin() {

    }

    @Override
    public void onIdcList(List<PingEntity> list) {
        // Replaces the line list, then builds a new adapter from inside rvLine.post. The tv_lines
        // click opens the list only once both lineList and lineAdapter are set.
        lineList = list;
        rvLine.post(new Runnable() {
            private void onLineClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen line's id is stored so convert() highlights it in blue, and it
                // is passed to player.setIdcId.
                currentLine = lineList.get(position).getId();
                player.setIdcId(lineList.get(position).getId(), null);
                lineAdapter.notifyDataSetChanged();
                rvLine.setVisibility(View.GONE);
            }

            @Override
            public void run() {
                lineAdapter = new BaseQuickAdapter<PingEntity, BaseViewHolder>(R.layout.item_speed, lineList) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, PingEntity line) {
                        holder.setText(R.id.tv_line, line.getName());
                        // 当前线路高亮
                        holder.setTextColor(R.id.tv_line, line.getId().equals(currentLine) ? Color.BLUE : Color.WHITE);
                    }
                };
                lineAdapter.setOnItemClickListener((adapter, view, position) -> onLineClick(adapter, view, position));
                rvLine.setAdapter(lineAdapter);
            }
        });
    }

    @Override
    public void onRollcall(int time) {
        // Passes the roll-call duration in arg1 to the handler, which opens the countdown dialog.
        LogUtils.logWarn(LOG_TAG, "点名了" + time);
        Message message = new Message();
        message.what = MSG_ROLL_CALL;
        message.arg1 = time;
        handler.sendMessage(message);
    }

    /**
     * Maps sensor degrees to four screen orientations, requesting each and applying the matching
     * layout. The exact values 45, 135, 225 and 315, and the -1 reported when the angle is
     * unknown, match no branch and change nothing.
     */
    class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        public OrientationListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            LogUtils.logInfo(LOG_TAG, "orention" + orientation);

            int currentOrientation = getResources().getConfiguration().orientation;
            // Example: 30 or 340 degrees both fall in the upright range and request portrait.
            if (orientation >= 0 && orientation < 45 || orientation > 315) {
                if (currentOrientation != Configuration.ORIENTATION_PORTRAIT
                        && orientation != 9) {
                    LogUtils.logInfo(LOG_TAG, "设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    enterPortrait();
                }

            } else if (orientation > 225 && orientation < 315) {
                LogUtils.logInfo(LOG_TAG, "设置横屏");
                if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    enterLandscape();
                }

            } else if (orientation > 45 && orientation < 135) {
                LogUtils.logInfo(LOG_TAG, "反向横屏");
                if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    enterLandscape();
                }
            } else if (orientation > 135 && orientation < 225) {
                LogUtils.logInfo(LOG_TAG, "反向竖屏");
                if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    enterPortrait();
                }
            }
        }
    }

    /**
     * 广播
     */
    @Override
    public void onPublicMsg(BroadCastMsg paramBroadcast) {// 广播回调

        String content = paramBroadcast.getContent();// 广播内容
        long senderId = paramBroadcast.getSenderId();// 广播来源id
        long time = paramBroadcast.getTime();// 广播时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // getTime is treated as seconds and multiplied by 1000 for Date. The formatter uses the
        // device's default time zone.
        String date = simpleDateFormat.format(new Date(time * 1000L));
        GenseeLog.e(LOG_TAG, "广播消息：" + date + " " + paramBroadcast);
        showToast("广播消息：" + date + " senderId = " + senderId + " 内容 = "
                + content);
    }


    @OnClick({R.id.iv_default_back, R.id.btn_consult, R.id.btnCloseLocalVideo, R.id.btn_back, R.id.btn_share,
            R.id.btn_change, R.id.btn_full, R.id.live_collect_data, R.id.live_collect_close, R.id.tv_lines
    })
    public void onClick(View v) {
        // Both back buttons leave full screen first and ask to exit only in portrait. Consult
        // dials the probe id, and the stats button also collapses the panel. tv_lines opens the
        // line list only after onIdcList has run.
        switch (v.getId()) {
            default:
                break;

            case R.id.btn_consult:
                consult();
                break;

            case R.id.btnCloseLocalVideo:
                confirmHangUp();
                break;

            case R.id.iv_default_back:
                if (fullScreen) {
                    toggleOrientation();
                    return;
                } else {
                    confirmExit();
                }
                break;

            case R.id.btn_back:
                if (fullScreen) {
                    toggleOrientation();
                } else {
                    confirmExit();
                }
                break;

            case R.id.btn_share:
                // Open classes share a link carrying liveid; other classes share a fixed page.
                // Both use the class time and name as the text.
                if (liveOpen) {
                    String url= AppConfig.LIVE_URL + "?liveid=" + liveId;
                    ShareHelper shareHelper = new ShareHelper(this);
                    shareHelper.share(url,liveName, liveTime + "  " + liveName + "开始啦！");
                } else {
                    ShareHelper shareHelper = new ShareHelper(this);
                    shareHelper.share("https://www.school.example/app/", liveName,  liveTime + "  " + liveName + "开始啦！");
                }

                break;

            case R.id.btn_change:
                swapVideoAndDoc();
                break;

            case R.id.btn_full:
                toggleOrientation();
                break;

            case R.id.live_collect_data:
                consult();
                // Forced to true, so toggleCollectPanel always collapses the panel here and starts
                // the 120 s timer that reopens it.
                collectExpanded = true;
                toggleCollectPanel();
                break;

            case R.id.live_collect_close:
                collectExpanded = true;
                toggleCollectPanel();
                break;

            case R.id.tv_lines:
                if (lineList == null || lineAdapter == null) {
                    break;
                }
                // Refreshed from the player each time the list opens, so the highlight follows the
                // line actually in use.
                currentLine = player.getCurrentIdc();
                AppLogger.info("curIdc:"+currentLine);
                AppLogger.info("idcsize:"+lineList.toString());
                rvLine.setVisibility(View.VISIBLE);
                lineAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * New views are added at index 0, so any later children of the two containers stay drawn on
     * top. The two views always trade places, and videoOnMax records which one is large.
     */
    private void swapVideoAndDoc() {
        if (videoOnMax) {
            layoutMax.removeView(gsDocView);
            layoutMin.removeView(gsVideoView);
            layoutMax.addView(gsVideoView, 0);
            layoutMin.addView(gsDocView, 0);
        } else {
            layoutMax.removeView(gsVideoView);
            layoutMin.removeView(gsDocView);
            layoutMax.addView(gsDocView, 0);
            layoutMin.addView(gsVideoView, 0);
        }
        videoOnMax = !videoOnMax;

        // In full screen the small window's new first child would keep its old visibility, so it
        // is hidden again and the new main view is shown.
        if (fullScreen) {
            layoutMax.getChildAt(0).setVisibility(View.VISIBLE);
            layoutMin.getChildAt(0).setVisibility(View.GONE);
        }
    }

    /**
     * Opened from the handler for CODE_5. OK finishes the activity.
     */
    protected void showKickedDialog() {
        new MessageDialog.Builder(this, 1)
                .setBody("你已经被踢出")
                .setOkText("确认")
                .setOkListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LiveNewActivity.this.finish();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Only onFinish acts. After the full period it marks the panel collapsed and calls
     * toggleCollectPanel, which therefore expands it again.
     */
    class CollectCountDownTimer extends CountDownTimer {

        public CollectCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            collectExpanded = false;
            toggleCollectPanel();
        }
    }


    /**
     * These values are used both as handler message numbers and as the codes compared in onLeave(). Any
     * new MSG_ constant must stay outside 1 to 8.
     */
    interface StatusCodes {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
    }
    /**
     * 横竖屏点击处理事件
     */
    public void toggleOrientation() {

        // Only requests the other orientation and shows or hides the stats panel. The layout work
        // happens in enterLandscape or enterPortrait once onConfigurationChanged reports the new
        // orientation.
        if (fullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            liveCollectDataRl.setVisibility(View.VISIBLE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            liveCollectDataRl.setVisibility(View.GONE);
        }

    }



    @Override
    public void onLiveText(final String lang, final String msg) {
        showToast("文字直播\n语言：" + lang + "\n内容：" + msg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch-down in the window, before any child sees it, hides the keyboard when it
        // lands outside emotionEditText. The event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(emotionEditText, ev))
                emotionEditText.hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void consult() {
        // Passes the current probeId, which is the default until showProbeConfig replaces it.
        callPhone(probeId);
    }

    @Override
    public void onBackPressed() {
        // Full screen returns to portrait first. Otherwise the emotion input may consume back, for
        // example to close its own panel, and only then does the exit prompt appear.
        if (fullScreen) {
            toggleOrientation();
        } else if (!emotionEditText.consumeBackPress()) {
            confirmExit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the portrait or landscape layout for every configuration change, including those
        // that toggleOrientation and the orientation listener request.
        int orientation = newConfig.orientation;
        Configuration configuration = getResources().getConfiguration();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.logInfo(LOG_TAG, "系统监听 -- 竖屏");
            enterPortrait();
        } else {
            LogUtils.logInfo(LOG_TAG, "系统监听 -- 横屏");
            enterLandscape();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before anything below reads them, including the handler cases and
        // initPlayer.
        setContentView(R.layout.activity_live_new);
        ButterKnife.bind(this);
        context = this;

        defautlGuiGUi.setVisibility(View.VISIBLE);
        // The placeholder animation runs until CODE_4 hides its container after a successful join.
        AnimationDrawable drawable = (AnimationDrawable) ivDefaultGuiGui.getDrawable();
        drawable.start();
        vedioNotReady.setVisibility(View.GONE);
        loadingDialog = new com.telnotec.androidapp.customView.LoadingDialog(this);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureListener());

        viewSuperPlayerCenter.setClickable(true);
        viewSuperPlayerCenter.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Events the detector consumes stop here. An ACTION_UP it does not consume, such
                // as the end of a drag, reaches onTouchUp to reset the sentinels and hide the box.
                if (gestureDetector.onTouchEvent(event))
                    return true;
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        onTouchUp();
                        break;
                }
                return false;
            }
        });
        //设置幕布参数
        gsDocView.setBackgroundColor(Color.parseColor("#32405c"));
        gsDocView.showFillView();
        gsDocView.setZoomEnable(false);
        gsDocView.setOnDocViewClickedListener(new GSDocViewGx.OnDocViewEventListener() {
            @Override
            public boolean onSingleClicked(AbsDoc arg0) {
                if (controlsShown) {
                    setControlsHidden(true);
                } else {
                    setControlsHidden(false);
                    handler.removeMessages(MSG_HIDE_CONTROLS);
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_CONTROLS), 3000);
                }
                return true;
            }

            @Override
            public boolean onEndHDirection(AbsDoc arg0, int arg1, int arg2) {
                return false;
            }

            @Override
            public boolean onDoubleClicked(AbsDoc arg0) {
                return false;
            }
        });
        gsVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsShown) {
                    setControlsHidden(true);
                } else {
                    setControlsHidden(false);
                    handler.removeMessages(MSG_HIDE_CONTROLS);
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_CONTROLS), 3000);
                }
            }
        });
        //设置播放画面参数
        gsVideoView.setBackgroundColor(Color.parseColor("#32405c"));
        gsVideoView.setRenderMode(GSVideoView.RenderMode.RM_ADPT_XY);
        gsVideoView.renderDefault();

        questions = new ArrayList<>();
        chatAdapter = new com.telnotec.androidapp.adapter.gsadpter.QuestionAdapter(questions, this);
        listViewChat.setAdapter(chatAdapter);

        // Dragging viewMin moves the small window through dragListener.
        viewMin.setOnTouchListener(dragListener);

        presenter = new ProbePresenter(this);
        // Both answers come back through showProbeConfig and showMultipleResult. The multiplier is
        // requested again in the CODE_4 case once the room id is known.
        presenter.requestProbeConfig();
        presenter.requestMultipleResult();
        iv_guide_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                iv_guide_mask.setVisibility(View.GONE);
                return true;
            }
        });
        // Order matters: the player must exist before readIntent and joinRoom, and joinRoom needs
        // the fields readIntent fills.
        initPlayer();
        readIntent();
        joinRoom();
        // Controls start visible, and the first auto-hide is queued for 3 s later.
        controlsShown = true;
        handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_CONTROLS), 3000);
        initEmotionInput();
        checkPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Leaves the room first, then releases the player with the same application context used
        // to join.
        player.leave();
        // Called after player.leave, on the application context passed at join time.
        player.release(getApplicationContext());

        UMShareAPI.get(this).release();

        // Cancelling the timers stops their callbacks from touching views or the player after
        // destruction.
        if (collectTimer != null) {
            collectTimer.cancel();
        }

        if (signInTimer != null) {
            signInTimer.cancel();
        }

        if (phoneStateMonitor != null) {
            phoneStateMonitor.stopListening();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The values set on pause are reversed in onResume, so these player settings follow
        // whether the activity is in the foreground.
        player.audioSet(true);
        player.videoSet(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.audioSet(false);
        player.videoSet(false);

    }

    private void checkPermissions() {
        // From Android 6.0 onward READ_PHONE_STATE is asked for at runtime, and the call monitor
        // starts only if it is granted. Earlier versions start the monitor directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionX.init(this).permissions(Manifest.permission.READ_PHONE_STATE).request(new RequestCallback() {
                @Override
                public void onResult(boolean allow, List<String> grant, List<String> denied) {
                    if (allow) {
                        initPhoneStateMonitor();
                    }

                }
            });
        }else {
            initPhoneStateMonitor();
        }
    }

    @Override
    public void showMultipleResult(MultipleResult result) {
        // Sets the factor MSG_STUDENT_COUNT multiplies the roster total by. Later totals use it;
        // the count on screen changes at the next roster report.
        multiple = result.getInfo().getMultiple();

    }

    @Override
    public void showSubmitResult(BaseResult result) {

    }

    @Override
    public void showMultipleResultNew(BaseResultNew result) {

    }

    @Override
    public void onErr(int codeNum) {

        String errorMsg = null;
        // Maps the player's error code to a message, falling back to the raw code. The loading
        // dialog is hidden first, and the message dialog then finishes the activity when closed.
        switch (codeNum) {
            default:
                errorMsg = "错误：errCode = " + codeNum;
                break;

            case 5:
                errorMsg = "站点登录帐号或登录密码错误";
                break;

            case 4:
                errorMsg = "口令错误";
                break;

            case 8:
                errorMsg = "直播还未开始";
                break;

            case 0:
                errorMsg = "编号不存在";
                break;

            case -100:
                errorMsg = "域名domain不正确";
                break;

            case -101:
                errorMsg = "请求超时，稍后重试";
                break;

            case -104:
                errorMsg = "网络不可用，请检查网络连接正常后再试";
                break;

            case -103:
                errorMsg = "站点不可用，请联系客服或相关人员";
                break;

            case -106:
                errorMsg = "service  错误，请确认是webcast还是training";
                break;

            case -107:
                errorMsg = "initparam参数不全";
                break;

            case -108:
                errorMsg = "第三方认证失败";
                break;
        }

        showLoading(false, "");
        if (errorMsg != null) {
            showErrorDialog(errorMsg);
        }
    }

    @Override
    public void showProbeConfig(LeyuProbeConfig result) {
        // The result must hold at least one container, or get(0) throws. Only the first entry's
        // probe id is used, and an empty id keeps the current value.
        List<LeyuProbeConfig.ListContainerBean> container = result.getListContainer();
        LeyuProbeConfig.ListContainerBean containerBean = container.get(0);
        String probeID = containerBean.getProbeID();
        if (!TextUtils.isEmpty(probeID)) {
            probeId = probeID;
        }
        LogUtils.logError(LOG_TAG, "***" + probeId);

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * Drags the small window inside the visible display frame, keeping its top at or below
     * layoutMax's height. Sizes are read again on every event, so a rotation mid-drag uses the new
     * frame.
     */
    private View.OnTouchListener dragListener = new View.OnTouchListener() {

        int screenWidth;// 屏幕宽度
        int screenHeight;// 屏幕高度
        int boxHeight;// box头部高度
        int downX;// 手指按下x坐标
        int downY;// 手指按下y坐标

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int action = event.getAction();

            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            screenWidth = frame.width();
            screenHeight = frame.height();

            boxHeight = layoutMax.getHeight();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    // 按下时也按当前位置校正一次
                case MotionEvent.ACTION_MOVE:
                    // downX and downY are reset after each layout, so dx and dy are the move since
                    // the previous event. On a down they are 0, and the box is only clamped where
                    // it is.
                    int dx = (int) event.getRawX() - downX;
                    int dy = (int) event.getRawY() - downY;
                    int l = layoutMin.getLeft() + dx;
                    int b = layoutMin.getBottom() + dy;
                    int r = layoutMin.getRight() + dx;
                    int t = layoutMin.getTop() + dy;

                    // Each overflow keeps the width or height and shifts the opposite edge.
                    // Example: width 300 with l 900 on a 1080 px frame gives r 1200, so r becomes
                    // 1080 and l 780.
                    if (l < 0) {
                        l = 0;
                        r = l + layoutMin.getWidth();
                    }

                    if (t < boxHeight) {
                        t = boxHeight;
                        b = t + layoutMin.getHeight();
                    }

                    if (r > screenWidth) {
                        r = screenWidth;
                        l = r - layoutMin.getWidth();
                    }

                    if (b > screenHeight) {
                        b = screenHeight;
                        t = b - layoutMin.getHeight();
                    }
                    // layout() places the view for this pass only; its LayoutParams stay
                    // unchanged.
                    layoutMin.layout(l, t, r, b);
                    LogUtils.logError(LOG_TAG, "onTouch: " + l + "==" + t + "==" + r + "==" + b);

                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();

                    layoutMin.postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return true;
        }
    };

    @Override
    public void onMicNotify(int i) {
        LogUtils.logWarn(LOG_TAG, "mic状态" + i);

    }

    @Override
    public void onInvite(int i, boolean b) {
        // Forwarded to the handler so the dialogs open on the UI thread. arg1 is the invite type
        // and obj the invite-or-withdraw flag.
        Message msg = new Message();
        msg.what = MSG_INVITE;
        msg.arg1 = i;
        msg.obj=b;
        handler.sendMessage(msg);
    }
}
