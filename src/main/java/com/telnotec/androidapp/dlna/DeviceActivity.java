/*
 * Lets the user cast a media item, passed in by intent extras, to a DLNA renderer found on the
 * network, and then drive playback on it. onCreate reads the extras and starts the DLNAManager;
 * once its service connects, initDlnaController builds the player and registers a listener that
 * refills the device list. Tapping a device connects to it, onConnect calls castMedia, and a
 * successful start seeks to the start position, reads the volume and polls the position every
 * second. The button handlers share volume and currentPosition with those callbacks, and onDestroy
 * tears down the player, the polling and the manager.
 */
package com.telnotec.androidapp.dlna;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.event.PlayEvent;
import com.telnotec.androidapp.utils.EventBusHelper;
import com.ykbjson.lib.screening.DLNAManager;
import com.ykbjson.lib.screening.DLNAPlayer;
import com.ykbjson.lib.screening.bean.DeviceInfo;
import com.ykbjson.lib.screening.bean.MediaInfo;
import com.ykbjson.lib.screening.listener.DLNAControlCallback;
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener;
import com.ykbjson.lib.screening.listener.DLNARegistryListener;
import com.ykbjson.lib.screening.listener.DLNAStateCallback;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.support.model.PositionInfo;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;

public class DeviceActivity extends AppCompatActivity implements DLNADeviceConnectListener,
        View.OnClickListener {

    private static final String TAG = DeviceActivity.class.getSimpleName();

    private static final int REQUEST_CODE_FIRST = 1010;
    /**
     * Request code for the image, video and audio pickers; onActivityResult acts only on this
     * code.
     */
    private static final int REQUEST_CODE_PICK = 1011;

    private String mediaUrl;//播放资源路径
    /**
     * Codes are 1 image, 2 video, 3 audio and 4 mirror, as getMediaTypeName names them; 0, the
     * default, makes device taps do nothing.
     */
    private int mediaType = 0;//播放资源类型
    private boolean localMedia = true;
    /**
     * Starts at 20 and is replaced by the device's reported level in queryVolume; the volume
     * buttons step from it by 5.
     */
    private int volume = 20;//当前音量
    /**
     * Held in seconds, as formatTime reads it. It is set from the currentTime extra, then by
     * successful seeks and by position polling, and is posted in a PlayEvent on stop.
     */
    private int currentPosition;//当前进度
    private DLNARegistryListener dlnaListener;
    private DLNAPlayer dlnaController;//dlna控制器
    /**
     * At most one polling subscription lives here; startPositionPolling cancels the old one and
     * onDestroy cancels the last.
     */
    private Subscription positionSubscription;
    private ListView deviceListView;
    private DeviceListAdapter deviceAdapter;
    private View controlLayout;
    /**
     * Set only when onConnect reports success; the picker and sample paths reconnect to it to cast
     * new media.
     */
    private DeviceInfo selectedDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DLNAManager.setIsDebugMode(false);
        setContentView(R.layout.activity_dlna_device);
        findViewById(R.id.btn_volume_up).setOnClickListener(this);
        findViewById(R.id.btn_volume_down).setOnClickListener(this);
        findViewById(R.id.btn_seek_back).setOnClickListener(this);
        findViewById(R.id.btn_seek_front).setOnClickListener(this);
        findViewById(R.id.btn_pause).setOnClickListener(this);
        findViewById(R.id.btn_play).setOnClickListener(this);
        findViewById(R.id.btn_stop).setOnClickListener(this);
        controlLayout = findViewById(R.id.rl_control);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reads the url, type, local and currentTime extras, keeping the field defaults for any
        // that are missing.
        Intent intent = getIntent();
        if (intent != null) {
            mediaUrl = intent.getStringExtra("url");
            mediaType = intent.getIntExtra("type", 0);
            localMedia = intent.getBooleanExtra("local", true);
            currentPosition = intent.getIntExtra("currentTime", 0);
        }

        // Without a url the method stops here, so neither the device list nor the DLNA manager is
        // ever set up.
        if (null == mediaUrl) {
            return;
        }
         ((TextView) findViewById(R.id.text)).setText("path : " + mediaUrl);
         ((TextView) findViewById(R.id.text_type)).setText("type : " + getMediaTypeName());
        Log.d(TAG, "onCreate : " + mediaUrl);

        deviceListView = findViewById(R.id.deviceListView);

        View emptyView = findViewById(R.id.layoutDeviceEmpty);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No connection is made while the type is still 0, the value used when the intent
                // gave none.
                if (mediaType == 0) {
                    return;
                }

                DeviceInfo device = deviceAdapter.getItem(position);
                if (device == null) {
                    return;
                }
                // The outcome arrives later through onConnect or onDisconnect, which this activity
                // implements.
                dlnaController.connect(device);
            }
        });
        deviceAdapter = new DeviceListAdapter(this);
        deviceListView.setEmptyView(emptyView);
        deviceListView.setAdapter(deviceAdapter);

        // init reports back through the callback, and dlnaController stays null until onConnected
        // runs; there the controller and registry listener are set up before browsing starts.
        DLNAManager.getInstance().init(this, new DLNAStateCallback() {
            @Override
            public void onDisconnected() {
                Log.d(TAG, "DLNAManager ,onDisconnected");
            }

            @Override
            public void onConnected() {
                Log.d(TAG, "DLNAManager ,onConnected");
                initDlnaController();
                DLNAManager.getInstance().startBrowser(30);
            }
        });

        // Restarts discovery with the no-argument overload; the list fills through the listener
        // registered in initDlnaController.
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            DLNAManager.getInstance().startBrowser();
        });
    }

    /**
     * Builds the player with this activity as its connect listener and registers a registry
     * listener, so the adapter mirrors each device list the manager reports.
     */
    private void initDlnaController() {
        dlnaController = new DLNAPlayer(this);
        dlnaController.setConnectListener(this);
        dlnaListener = new DLNARegistryListener() {
            @Override
            public void onDeviceChanged(List<DeviceInfo> deviceList) {
                // Clearing before addAll replaces the whole list with the latest snapshot, so
                // devices that have left drop out.
                deviceAdapter.clear();
                deviceAdapter.addAll(deviceList);
                deviceAdapter.notifyDataSetChanged();
            }
        };
        DLNAManager.getInstance().registerListener(dlnaListener);
    }


    @Override
    public void onConnect(DeviceInfo device, int code) {
        // Only code 100000 counts as connected; for any other code nothing is stored and nothing
        // is cast.
        if (code == 100000) {
            selectedDevice = device;
            Toast.makeText(this, "连接设备成功", Toast.LENGTH_SHORT).show();
            castMedia();
        }
    }

    @Override
    public void onDisconnect(DeviceInfo device, int code, int reason) {
        // Every disconnect callback shows the same failure toast, whatever the code and reason.
        Toast.makeText(this, "连接设备失败", Toast.LENGTH_SHORT).show();
    }

    //投屏
    private void castMedia() {
        // Builds the media description from mediaUrl and mediaType, hands it to the player and
        // starts playback; the start callback decides what follows.
        String path = mediaUrl;
        MediaInfo mediaInfo = new MediaInfo();
        if (!TextUtils.isEmpty(path)) {
            // The media id is the Base64 of the path bytes on one line (NO_WRAP); for a path "a"
            // it is "YQ==". An empty or null path leaves id and uri unset, yet the type is still
            // set and start is still called.
            String id = Base64.encodeToString(path.getBytes(), Base64.NO_WRAP);
            mediaInfo.setMediaId(id);
            mediaInfo.setUri(path);
        }
        mediaInfo.setMediaType(mediaType);

        dlnaController.setDataSource(mediaInfo);
        dlnaController.start(new DLNAControlCallback() {
            @Override
            public void onReceived(@Nullable ActionInvocation actionInvocation, Object... objects) {

            }

            @Override
            public void onFailure(ActionInvocation invocation, int code, String msg) {
                Toast.makeText(DeviceActivity.this, "投屏失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ActionInvocation actionInvocation) {
                // post queues the visibility change and the toast on the UI thread.
                controlLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        controlLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(DeviceActivity.this, "投屏成功", Toast.LENGTH_SHORT).show();
                    }
                });
                // Once playback starts, this seeks to the start position, reads the device volume,
                // then polls the position every second.
                seekTo(currentPosition);
                queryVolume();
                startPositionPolling();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK) {
            // A cancelled pick or a result without data changes nothing.
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            Uri uri = data.getData();
            String mediaUrl;
            // From KitKat on, MediaPathResolver turns document and content URIs into a file path;
            // earlier releases take the URI's own path.
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                mediaUrl = MediaPathResolver.getPathFromUri(this, uri);
            } else {
                mediaUrl = uri.getPath();
            }

            // The new path, which is null when it cannot be resolved, replaces the field;
            // reconnecting to the chosen device makes onConnect cast it.
            this.mediaUrl = mediaUrl;
            Log.d(TAG, mediaUrl);
            if (dlnaController != null && selectedDevice != null)
                dlnaController.connect(selectedDevice);

        }
    }


    @Override
    protected void onDestroy() {
        // Stops the controller and the polling before unregistering the listener and destroying the manager.
        if (dlnaController != null)
            dlnaController.disconnect();
        if (positionSubscription != null) {
            positionSubscription.unsubscribe();
        }
        DLNAManager.getInstance().unregisterListener(dlnaListener);
        DLNAManager.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * 播放视频
     */
    private void playSampleVideo() {
        // Switches to video with a fixed sample address and reconnects so onConnect casts it;
        // without a connected device only the fields change.
        this.mediaType = 2;
        this.mediaUrl = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";

        if (dlnaController != null && selectedDevice != null)
            dlnaController.connect(selectedDevice);
    }

    /**
     * 播放镜像
     */
    private void playMirror() {
        // Sets the mirror type and reconnects, keeping the current url.
        this.mediaType = 4;
        if (dlnaController != null && selectedDevice != null)
            dlnaController.connect(selectedDevice);
    }

    /**
     * 从本地选择文件
     */
    private void pickImage() {
        // Each picker sets the type first, since onActivityResult keeps the type and only swaps
        // the url.
        mediaType = 1;
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_PICK);
    }

    private void pickVideo() {
        mediaType = 2;
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_PICK);
    }

    private void pickAudio() {
        mediaType = 3;
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_PICK);
    }

    @Override
    public void onClick(View v) {
        // Volume moves in steps of 5 and seeks in steps of 10 seconds. The back seek is floored at
        // 0, so from 7 seconds it goes to 0, while the forward seek has no upper bound.
        switch (v.getId()) {
            case R.id.btn_volume_up:
                setVolume(volume + 5);
                break;
            case R.id.btn_volume_down:
                setVolume(volume - 5);
                break;
            case R.id.btn_seek_front:
                seekTo(currentPosition + 10);
                break;
            case R.id.btn_seek_back:
                seekTo(Math.max(0, currentPosition - 10));
                break;
            case R.id.btn_play:
                resumePlayback();
                break;
            case R.id.btn_pause:
                pausePlayback();
                break;
            case R.id.btn_stop:
                // Stop is sent without waiting for its result; the PlayEvent carries the last
                // known position, and the activity then finishes.
                stopPlayback();
                EventBusHelper.post(new PlayEvent(currentPosition));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // Sends stop to the device; all three callbacks are empty, so neither success nor failure
        // is reported.
        dlnaController.stop(new DLNAControlCallback() {
            @Override
            public void onReceived(@Nullable ActionInvocation actionInvocation, Object... objects) {

            }

            @Override
            public void onFailure(@Nullable ActionInvocation actionInvocation, int i, String s) {

            }

            @Override
            public void onSuccess(@Nullable ActionInvocation actionInvocation) {

            }
        });
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        // As in stopPlayback, the pause result is not acted on.
        dlnaController.pause(new DLNAControlCallback() {
            @Override
            public void onReceived(@Nullable ActionInvocation actionInvocation, Object... objects) {

            }

            @Override
            public void onFailure(@Nullable ActionInvocation actionInvocation, int i, String s) {

            }

            @Override
            public void onSuccess(@Nullable ActionInvocation actionInvocation) {

            }
        });
    }

    /**
     * 继续播放
     */
    private void resumePlayback() {
        // Resumes playback on the device; the result is not acted on, as in stop and pause.
        dlnaController.play(new DLNAControlCallback() {
            @Override
            public void onReceived(@Nullable ActionInvocation actionInvocation, Object... objects) {

            }

            @Override
            public void onFailure(@Nullable ActionInvocation actionInvocation, int i, String s) {

            }

            @Override
            public void onSuccess(@Nullable ActionInvocation actionInvocation) {

            }
        });
    }

    /**
     * 轮询;注意及时取消轮询，否则容易出现资源无法释放的问题
     */
    private void startPositionPolling() {
        // Cancelling the old subscription keeps a single poller even when start succeeds more than
        // once.
        if (positionSubscription != null) {
            positionSubscription.unsubscribe();
        }
        // interval first fires after one second and then each second; observeOn delivers each tick
        // on the main thread, where queryPositionInfo sends the request.
        positionSubscription = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        queryPositionInfo();
                    }
                });
    }

    /**
     * 设置音量
     */
    private void setVolume(final int newVolume) {
        // The value goes to the device as given; from the start value 20, one up step sends 25.
        dlnaController.setVolume(newVolume, new DLNAControlCallback() {
            @Override
            public void onReceived(@Nullable ActionInvocation actionInvocation, Object... objects) {

            }

            @Override
            public void onFailure(@Nullable ActionInvocation actionInvocation, int i, String s) {

            }

            @Override
            public void onSuccess(@Nullable ActionInvocation actionInvocation) {
                // volume changes only after the device reports success in onSuccess(), so a failed change
                // leaves the old value for the next step.
                volume = newVolume;
            }
        });
    }

    /**
     * 快进/进退
     */
    private void seekTo(final int position) {
        // The player takes the target as HH:MM:SS text, so the seconds go through formatTime
        // first.
        dlnaController.seekTo(formatTime(position), new DLNAControlCallback() {
            @Override
            public void onReceived(@Nullable ActionInvocation actionInvocation, Object... objects) {

            }

            @Override
            public void onFailure(@Nullable ActionInvocation actionInvocation, int i, String s) {

            }

            @Override
            public void onSuccess(@Nullable ActionInvocation actionInvocation) {
                // Only a confirmed seek moves currentPosition, so a failed seek keeps the old base
                // for the next step.
                currentPosition = position;
            }
        });
    }

    /**
     * Splits seconds into hours, minutes and seconds, two digits each, with Locale.US keeping the
     * digits ASCII; 3725 gives 01:02:05. Hours do not wrap, so 90000 gives 25:00:00.
     */
    private String formatTime(int time) {
        Formatter mFormatter = new Formatter(new StringBuffer(), Locale.US);
        int seconds = time % 60;
        int minutes = (time / 60) % 60;
        int hours = time / 3600;
        return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    /**
     * 查询音量
     */
    private void queryVolume() {
        dlnaController.getVolume(new DLNAControlCallback() {
            @Override
            public void onReceived(@Nullable ActionInvocation invocation, Object... objects) {
                // The first reply value is the device volume; storing it makes the next step start
                // from the device's level rather than from 20.
                volume = (int) objects[0];

            }

            @Override
            public void onFailure(@Nullable ActionInvocation actionInvocation, int i, String s) {

            }

            @Override
            public void onSuccess(@Nullable ActionInvocation actionInvocation) {

            }
        });
    }


    /**
     * 查询播放信息
     */
    private void queryPositionInfo() {
        // Called each second by the poller; only onReceived acts, and a failure leaves
        // currentPosition as it was.
        dlnaController.getPositionInfo(new DLNAControlCallback() {
            @Override
            public void onReceived(@Nullable ActionInvocation invocation, Object... objects) {
                // The elapsed seconds are cast to int and replace currentPosition, which the seek
                // buttons and the stop event then use.
                currentPosition = (int) ((PositionInfo) objects[0]).getTrackElapsedSeconds();
            }

            @Override
            public void onFailure(@Nullable ActionInvocation actionInvocation, int i, String s) {

            }


            @Override
            public void onSuccess(@Nullable ActionInvocation actionInvocation) {

            }
        });
    }

    /**
     * Maps the type code to the label shown in onCreate; any code outside 1 to 4 gives unknown.
     */
    private String getMediaTypeName() {
        String name = "unknown";
        switch (mediaType) {
            case 3:
                name = "audio";
                break;
            case 1:
                name = "image";
                break;
            case 4:
                name = "mirror";
                break;
            case 2:
                name = "video";
                break;
            default:
                break;
        }
        return name;
    }

}
