/*
 * Lists the user's cached course videos from the download database and lets them play, pause,
 * resume or delete downloads. The list comes from a cursor of active downloads held by
 * ClassCacheAdapter. Download commands go to TGDownloadService through a binder obtained in
 * onCreate; the binder stays null until the connection arrives, so each command checks it first.
 * Broadcasts from the service are passed through a main-thread Handler to refresh the storage
 * line. Playing a finished video while online first asks the LearnRecordPresenter whether the
 * course has expired, and the answer comes back through showLearnRecord. A static listener field
 * lets network changes resume a queued download.
 */
package com.telnotec.androidapp.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.ClassCacheAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.LearnRecordSigle;
import com.telnotec.androidapp.presenter.LearnRecordPresenter;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.receiver.NetBroadcastReceiver;
import com.telnotec.androidapp.service.TGDownloadService;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.NetworkUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.FileUtils2;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import contract.LearnRecordContract;

public class ClassCacheActivity extends BaseActivity implements LearnRecordContract.View, NetBroadcastReceiver.NetworkChangeListener {
    private static final String TAG = "ClassCacheActivity调试网络";
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_compile)
    TextView btnCompile;
    @BindView(R.id.tv_storage_space_size)
    TextView tvStorageSpaceSize;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.item_clear)
    LinearLayout itemClear;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.layout_storage)
    LinearLayout layoutStorage;

    /**
     * STATE_CODE_1 marks the empty view; showListView resets state to -1.
     */
    public static final int STATE_CODE_1 = 1; //无数据
    public static final int STATE_CODE_2 = 2;
    public static final int STATE_CODE_3 = 3;
    public static final int STATE_CODE_4 = 4;

    private int state = -1;

    private Context context;
    private DownloadStatusReceiver receiver;
    private ClassCacheAdapter adapter;
    private LearnRecordPresenter presenter;
    private boolean editMode = false;
    /**
     * Static, so it outlives any one instance; onCreate points it at the newest activity and
     * onDestroy clears it only if it still points at that instance.
     */
    public static NetBroadcastReceiver.NetworkChangeListener networkListener;

    View layoutDefault;

    /**
     * Null until onServiceConnected runs, so every call through it checks for null first.
     */
    private TGDownloadService.DownloadBinder downloadBinder;
    private ServiceConnection serviceConnection;
    // 服务连接
    private void bindDownloadService() {
        Intent downloadIntent = new Intent(context, TGDownloadService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder service) {
                downloadBinder = (TGDownloadService.DownloadBinder) service;
                LogUtils.logWarn(TAG, componentName + "");
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                LogUtils.logWarn(TAG, componentName + "");
            }
        };
        context.startService(downloadIntent);
        context.getApplicationContext().bindService(downloadIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_cache);
        ButterKnife.bind(this);
        context=this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        // Set before initViews and binding, so a network change that arrives early still reaches
        // this instance.
        ClassCacheActivity.networkListener = this;
        initViews();
        bindDownloadService();
    }

    @Override
    protected void onDestroy() {
        if (ClassCacheActivity.networkListener == this) {
            ClassCacheActivity.networkListener = null;
        }
        // Uses the same application context and connection object that bindDownloadService bound
        // with.
        context.getApplicationContext().unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Unregistering first keeps a second receiver from stacking up when onResume runs without
        // a matching onStop.
        unregisterDownloadReceiver();
        registerDownloadReceiver();
        super.onResume();
    }

    @Override
    protected void onStop() {
        unregisterDownloadReceiver();
        super.onStop();
    }

    @OnClick({R.id.btn_back, R.id.btn_compile, R.id.tv_all, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_compile:
                toggleEditMode();
                break;
            case R.id.tv_all:
                // The label always shows the action the next tap will take, so it flips along with
                // the selection.
                if (adapter.isAllSelected()) {
                    tvAll.setText("全选");
                    adapter.selectAll(false);
                } else {
                    tvAll.setText("取消全选");
                    adapter.selectAll(true);
                }
                break;
            case R.id.tv_clear:
                deleteSelected();
                break;
        }
    }
    /**
     * Does nothing when the selection is empty. Otherwise it deletes each selected record, leaves
     * edit mode, reloads the cursor, switches between the list and empty view, and recomputes the
     * storage line.
     */
    public void deleteSelected() {
        ArrayList<Integer> selectedIds = adapter.getSelectedIds();
        if (selectedIds != null && selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                DownloadRecord record = DownloadDao2.findByServerId(context, selectedIds.get(i));
                // Status 4 records skip the cancel call. Every other record is cancelled in the
                // service, once it is connected, before its files are deleted and its row is reset.
                if (record.downloadStatus!=4 && downloadBinder != null) {
                    downloadBinder.cancelDownload(record.serverId);
                }
                // Runs for every selected record, whether or not the service was asked to cancel
                // it.
                deleteRecord(record);
            }
            // Called after the deletions, so it always leaves edit mode here and clears the
            // selection mode in the adapter.
            toggleEditMode();
            Cursor cursor = DownloadDao2.queryActiveDownloads(context);
            // changeCursor swaps in the fresh query so deleted rows drop out of the list.
            adapter.changeCursor(cursor);
            if (cursor == null || cursor.getCount() == 0) {
                showEmptyView();
            } else {
                showListView();
            }
            tvStorageSpaceSize.setText(getStorageText());
        }
    }
    /**
     * Restores every control that showEmptyView hides.
     */
    private void showListView() {
        state = -1;
        layoutDefault.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
        layoutStorage.setVisibility(View.VISIBLE);
        btnCompile.setVisibility(View.VISIBLE);
    }
    /**
     * Flips edit mode. Entering shows the clear bar and relabels the button "取消". Leaving hides
     * the bar and resets both labels. The adapter is told the new mode after the flag flips.
     */
    private void toggleEditMode() {
        if (!editMode) {
            itemClear.setVisibility(View.VISIBLE);
            btnCompile.setText("取消");
        } else {
            itemClear.setVisibility(View.GONE);
            tvAll.setText("全选");
            btnCompile.setText("编辑");
        }
        editMode = !editMode;
        adapter.setSelectionMode(editMode);
    }
    /**
     * For an HLS download (path ending .m3u8) it deletes the playlist's whole parent directory.
     * Any other path deletes just that file. An empty path deletes nothing, but the database row
     * is still reset.
     */
    private void deleteRecord(DownloadRecord record) {
        if (record.localPath.length() > 0) {
            if (record.localPath.endsWith(".m3u8")) {
                File parentfile = new File(record.localPath).getParentFile();
                FileUtils2.deleteFile(parentfile);
            } else {
                FileUtils2.deleteFile(new File(record.localPath));
            }
        }
        DownloadDao2.resetVideoDownload(context, record.serverId, record.localPath);
    }
    private void initViews() {
        layoutDefault = findViewById(R.id.layout_default);

        tvTitle.setText("课程缓存");

        // The cursor may be null or empty. The adapter is still built with it, so later
        // changeCursor calls have an adapter to update.
        Cursor cursor = DownloadDao2.queryActiveDownloads(context);
        if (cursor == null || cursor.getCount() == 0) {
            showEmptyView();
        } else {
            showListView();
        }
        tvStorageSpaceSize.setText(getStorageText());
        adapter = new ClassCacheAdapter(this, cursor);

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap only toggles selection. Outside edit mode, status 4 plays the
                // cached file and any other status starts or pauses the download.
                if (editMode) {
                    adapter.toggleSelection(position);
                    if (adapter.isAllSelected()) {
                        tvAll.setText("取消全选");
                    } else {
                        tvAll.setText("全选");
                    }
                } else {
                    DownloadRecord record = (DownloadRecord) adapter.getItem(position);
                    if (record.downloadStatus == 4) {
                        playCachedVideo(record);
                    } else {
                        toggleDownload(UserSettings.getBoFangUrl(),record);
                    }
                }
            }
        });
        presenter = new LearnRecordPresenter(this);
    }
    /**
     * Returns without doing anything when the record is null or has neither data0 nor playUrl.
     */
    private void playCachedVideo(DownloadRecord record) {
        if (record == null) {
            return;
        }
        String data0 = record.data0;
        String playUrl = record.playUrl;


        if (TextUtils.isEmpty(data0)&&TextUtils.isEmpty(playUrl)) {
            return;
        }
        String localPath = record.localPath;
        // An empty localPath means no path was stored yet. One is built inside the video directory
        // and saved to the database: for serverId 42 with a .mp4 playUrl the path is <dir>/42.mp4,
        // and for any other URL it is <dir>/output.m3u8.
        if(localPath.equals("")){
            File videodir = CommonUtils.createVideoDir(context, record.localPath, String.valueOf(record.serverId));
            if (videodir == null) {
                return;
            }
            if(record.playUrl.endsWith(".mp4")){
                DownloadDao2.updateLocalPath(context, record.serverId, videodir.getAbsolutePath()+"/"+record.serverId+".mp4");
                localPath = videodir.getAbsolutePath()+"/"+record.serverId+".mp4";

            }else {
                DownloadDao2.updateLocalPath(context, record.serverId, videodir.getAbsolutePath()+"/"+"output.m3u8");
                localPath = videodir.getAbsolutePath()+"/"+"output.m3u8";
            }
        }
        // Shows a "缓存不存在" toast and stops when the file is not on disk. A path ending in neither
        // .m3u8 nor .mp4 passes this check but is not played.
        if (!CommonUtils.fileExists(localPath)) {
            Toast.makeText(context,"缓存不存在",Toast.LENGTH_SHORT).show();
            return;
        }
        if (localPath.endsWith(".m3u8")||localPath.endsWith(".mp4")) {
            record.localPath = localPath;
            // Stored in a field because, when online, playback continues later in showLearnRecord,
            // which reads this record.
            currentRecord = record;
            if (CommonUtils.isNetworkConnected(this)) {   // 有网络
                // 是否已到期
                int userTableId = UserSettings.getUserTableIdAsInt();
                // Returns at once. The presenter's reply through showLearnRecord either plays the
                // video or reports that the course has expired.
                presenter.onRecordSelected(userTableId, record.serverId, record.classId);
                return;
            } else {    // 没有网络，播放本地视频
                playLocalVideo();
            }
        }
    }

    /**
     * Set by playCachedVideo and read by playLocalVideo and showLearnRecord. Both need it to be
     * non-null, so playCachedVideo must run first.
     */
    private DownloadRecord currentRecord;

    private void playLocalVideo() {
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        intent.putExtra("isLive", false); // 不是直播
        intent.putExtra("strVideoPath", currentRecord.localPath);
        intent.putExtra("currPosition", currentRecord.playTime);
        intent.putExtra("lessonName", currentRecord.name);
        // Uses the same key as the earlier put, so it replaces it and the player receives whole
        // seconds. For example, playTime 95500 gives 95.
        intent.putExtra("currPosition", (int) currentRecord.playTime / 1000);
        intent.putExtra("lesson_id", currentRecord.serverId);
        intent.putExtra("isLocal", true); // 是本地视频
        startActivity(intent);
    }

    /**
     * Listens for three actions: the data-change string resource plus the service's "downloading"
     * and "downloadstatus" broadcasts.
     */
    private void registerDownloadReceiver() {
        receiver = new DownloadStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(context.getResources().getString(R.string.DataChangeBroadCastReceiver));
        filter.addAction("com.telnotec.androidapp.service.downloading");
        filter.addAction("com.telnotec.androidapp.service.downloadstatus");
        context.registerReceiver(receiver, filter);
    }

    private class DownloadStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            // The data-change action is matched and ignored. Progress broadcasts become message 2,
            // carrying videoId, downsize and totalsize (each size defaults to -1 when missing).
            // Status broadcasts become an empty message 3.
            if (context.getResources().getString(R.string.DataChangeBroadCastReceiver).equals(intent.getAction())) {
                // 数据变化广播不做处理
            } else if ("com.telnotec.androidapp.service.downloading".equals(intent.getAction())) {
            Message msg=new Message();
            msg.what=2;
            Bundle data=new Bundle();
            data.putString("videoId",intent.getStringExtra("videoId"));
            data.putLong("downsize",intent.getLongExtra("downsize",-1));
            data.putLong("totalsize",intent.getLongExtra("totalsize",-1));
            msg.setData(data);
            handler.sendMessage(msg);
        } else if ("com.telnotec.androidapp.service.downloadstatus".equals(intent.getAction())) {
                handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Created on the main thread as a field initializer, so messages are handled on the UI thread.
     * Only message 3 changes the screen, by recomputing the storage text.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle=msg.getData();
            if(msg.what==3) {
                tvStorageSpaceSize.setText(getStorageText());
            }
            }

    };
    /**
     * Hides the list, the storage bar and the edit button, and shows only the default layer's
     * title.
     */
    private void showEmptyView() {
        state = STATE_CODE_1;//无数据

        layoutDefault.setVisibility(View.VISIBLE);

        listview.setVisibility(View.GONE);
        layoutStorage.setVisibility(View.GONE);
        btnCompile.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);

        tvDefaultTitle.setText(R.string.default_null_cache_title);
    }
    private void unregisterDownloadReceiver() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }
    @Override
    public void showRecordEmpty() {

    }
    @Override
    public void showLearnRecord(LearnRecordSigle bean) {
        // Only msgCode "001" counts as a valid answer. Anything else, or a null bean, goes to
        // showRecordEmpty.
        if (bean == null || !(bean.getMsgCode().equals("001"))) {
            showRecordEmpty();
            return;
        }
        // Stores the expiry flag in the download row (1 expired, 0 valid) and then refreshes the
        // list. Playback only happens when the course is still valid.
        if (bean.getInfo().isExpire()) {
            DownloadDao2.updateExpire(context, currentRecord.serverId, 1);
            ToastUtils2.showCenterToast(context, "购买课程已过期，无法观看");
        } else {
            DownloadDao2.updateExpire(context, currentRecord.serverId, 0);
            playLocalVideo();
        }
        adapter.notifyDataSetChanged();
        LogUtils.logWarn(TAG, "notifyDataChange---showLearnRecord");
    }
    /**
     * Status 1 or 3 pauses the download. Any other status asks the service to start it with
     * downloadUrl. Does nothing while the service is not yet connected.
     */
    private void toggleDownload(String downloadUrl, DownloadRecord info) {
        if (downloadBinder != null) {
            int status = info.downloadStatus;
            if (status == 1 || status == 3) { // 暂停下载
                downloadBinder.pauseDownload(info.serverId);
                LogUtils.logWarn(TAG, "Activity暂停serverId = " + info.serverId);
            } else {    // 开始下载
                downloadBinder.startDownload(downloadUrl, info.serverId);
                LogUtils.logWarn(TAG, "Activity开始download（）方法serverId = " + info.serverId);
            }
        }
    }


    /**
     * Reports storage for the medium chosen in UserSettings.
     */
    private String getStorageText() {
        if (UserSettings.isExternalStorage()) {
            return getSdcardStorageText();
        } else {
            return getInternalStorageText();
        }
    }

    /**
     * Shows used space in gigabytes once it reaches 1024 MB: 1536 MB becomes "1.5G" and 512 MB
     * becomes "512.0M". Available space uses integer division of whole MB, so 2048 gives "2.0G"
     * but 1023 gives "1023.0M".
     */
    private String getInternalStorageText() {
        long availaBlock = CommonUtils.getExternalAvailableMb();
        float usedMb = CommonUtils.getAppDownloadSize(this);
        float usedGb =usedMb/1024;
        String usedString=usedGb>=1f?String.format("%.1fG", usedGb):String.format("%.1fM", usedMb);
        String availableString=availaBlock/1024>0?String.format("%.1fG", (float)availaBlock/1024):String.format("%.1fM", (float)availaBlock);
        return String.format("已使用%s，可用空间%s", usedString, availableString);
    }

    private String getSdcardStorageText() {
        long availaBlock = CommonUtils.getSdCardAvailableMb();
        float usedMb = CommonUtils.getSdCardDownloadSize();
        float usedGb=usedMb/1024;
        String usedString=usedGb>=1f?String.format("%.1fG", usedGb):String.format("%.1fM", usedMb);
        String availableString=availaBlock/1024>0?String.format("%.1fG", (float)availaBlock/1024):String.format("%.1fM", (float)availaBlock);
        return String.format("已使用%s，可用空间%s", usedString, availableString);
    }

    @Override
    public void onNetworkChanged(int netWorkState) {
        // Wi-Fi always goes ahead. Mobile goes ahead only when isFourGDownload is set. The
        // first downloading row is taken; if there is none, the first row from queryCompleted is
        // used.
        if(netWorkState == NetworkUtils.NETWORK_WIFI || (netWorkState == NetworkUtils.NETWORK_MOBILE && UserSettings.isFourGDownload())) {
            // If nothing is downloading, the first cursor is closed before it is replaced, so only
            // one cursor is open at a time.
            Cursor cursor=DownloadDao2.queryDownloading(context);
            if(!cursor.moveToFirst()) {
                cursor.close();
                cursor=DownloadDao2.queryCompleted(context);
            }
            if(cursor!=null&&cursor.moveToFirst()){
                int serverId=cursor.getInt(cursor.getColumnIndex("server_id"));
                DownloadRecord info=DownloadDao2.findByServerId(context, serverId);
                // toggleDownload pauses or starts the download depending on the row's current
                // status.
                toggleDownload(UserSettings.getBoFangUrl(),info);
            }
            if(cursor!=null)
                cursor.close();
        }
        // Runs on every network change, including ones that started no download, so the list
        // reflects any status the service has changed.
        refreshList();
        // Only logs each record the service holds in its static map; nothing here changes that
        // map.
        Set<Map.Entry<String, DownloadRecord>> infoEntries = TGDownloadService.downloadInfoMap.entrySet();
        for (Map.Entry<String, DownloadRecord> infoEntry : infoEntries) {
            String serverId = infoEntry.getKey();
            DownloadRecord downloadRecord = infoEntry.getValue();
            LogUtils.logWarn(TAG, "视频serverId = "  + downloadRecord.serverId + " ; "
                    + "视频状态 = " + downloadRecord.downloadStatus + "");
        }
    }
    /**
     * Swaps in a fresh cursor of active downloads and redraws the list.
     */
    private void refreshList() {
        Cursor cursor=DownloadDao2.queryActiveDownloads(context);
        LogUtils.logWarn(TAG, "notifyDataChange---");
        adapter.changeCursor(cursor);
        adapter.notifyDataSetChanged();
    }
}
