/*
 * Shows a paged list of replay lessons for one class, plays a lesson when its row is tapped, and
 * starts or pauses its download through a bound download service. Each page from the presenter
 * replaces or extends playList, the same list the adapter draws. Every lesson on the page is also
 * written to the download database on a single background thread. A row tap reads that record
 * back: a finished download whose file is still there plays locally, and anything else streams
 * from the server. The service binding and the status receiver are set up in onCreate and released
 * in onDestroy, and each status broadcast redraws the list.
 */
package com.telnotec.androidapp.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.MediaPlayerActivity;
import com.telnotec.androidapp.adapter.RecordRvDetailAdapter;
import com.telnotec.androidapp.application.TGApplication;
import com.telnotec.androidapp.base.BaseMyClassFragment;
import com.telnotec.androidapp.been.LiveClassDetailBean;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.presenter.LiveReplayPresenter;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.service.TGDownloadService;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import contract.LiveClassDetailContract;

/**
 * @Description: 我的课程——回放课列表
 */

public class MyClassPlayBackFragment extends BaseMyClassFragment implements LiveClassDetailContract.View {

    @BindView(R.id.live_recyclerview)
    XRecyclerView live_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    View layoutDefault;
    private String classId;
    private int page = 1;
    private RecordRvDetailAdapter detailAdapter;
    /**
     * This is the same list instance handed to the adapter, so it must be changed in place with
     * clear or addAll and then followed by notifyDataSetChanged; assigning a new list would leave
     * the adapter drawing the old one.
     */
    private ArrayList<LuBoAndHuiFangListBean.ClassList> playList;
    private LiveReplayPresenter presenter;
    /**
     * Null until onServiceConnected runs; handleDownloadClick ignores clicks while it is null.
     */
    private TGDownloadService.DownloadBinder downloadBinder;
    private ServiceConnection serviceConnection;
    //区分当前的点击位置
    private int clickedPosition;
    private DownloadStatusReceiver statusReceiver;
    private final String TAG = MyClassPlayBackFragment.class.getSimpleName();
    //页面的显示状态，-1显示数据，0无网络，1无课程
    private int defaultState = -1;

    public static MyClassPlayBackFragment newInstance() {
        return new MyClassPlayBackFragment();
    }

    //******************************************************Fragment生命周期函数



    @Override
    protected void initViews() {
        layoutDefault = rootView.findViewById(R.id.layout_default);
        // The caller must pass a "classID" string argument; it is sent with every list request and
        // parsed into record.classId in queueDownload.
        classId = getArguments().getString("classID");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        live_recyclerview.setLayoutManager(mLayoutManager);
        //设置刷新style箭头
        live_recyclerview.setRefreshProgressStyle(22);
        // 设置LoadingView动画风格--创建了一个风格,每一个风格都有相应的刷新的布局状态
        live_recyclerview.setLoadingMoreProgressStyle(22);
        //设置监听
        live_recyclerview.setLoadingListener(refreshListener);
        playList = new ArrayList<>();
        //创建
        detailAdapter = new RecordRvDetailAdapter(playList, context);
        live_recyclerview.setAdapter(detailAdapter);
        live_recyclerview.setVisibility(View.VISIBLE);
        detailAdapter.setOnItemClickListener(new RecordRvDetailAdapter.RecordDetailClickListener() {
            @Override
            public void onItemChildClick(View v, int position) {
                clickedPosition = position;
                LuBoAndHuiFangListBean.ClassList liveClass = playList.get(position);
                if (liveClass != null) {
                    // ClassId is parsed the same way queueDownload builds record.serverId, so this
                    // click finds the record written for this lesson.
                    handleDownloadClick(liveClass.BoFangUrl, Integer.parseInt(liveClass.ClassId));
                }
            }

            @Override
            public void onItemClick(View v, int position) {
                playLesson(position);
            }
        });
        //新建访问接口
        presenter = new LiveReplayPresenter(this);
    }


    @Override
    protected void loadData() {
        // A first load is handled as a refresh: page 1 with pageSize 2, which showPlaybackList
        // reads as "clear the list before adding".
        page = 1;
        pageSize = 2;
        requestList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_tv;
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
    public void showError(String s) {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showLiveClassDetail(LiveClassDetailBean liveClassDetailBean) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are released in onDestroy.
        bindDownloadService();
        registerDownloadReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        //此时有可能从下载页返回，需要更新下载状态
        if (detailAdapter != null) {
            detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Nulling each field after release keeps a repeated onDestroy from unbinding or
        // unregistering twice, which Android rejects with IllegalArgumentException.
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        if (statusReceiver != null) {
            context.unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }
        // After shutdown, record writes already queued still run, but any later execute call is
        // rejected.
        executor.shutdown();
        super.onDestroy();
    }
//******************************************************functions

    /**
     * 绑定下载服务
     */
    private void bindDownloadService() {
        Intent intent = new Intent(context, TGDownloadService.class);
        // Starting the service as well as binding it keeps it running after this fragment unbinds
        // in onDestroy, so downloads are not tied to this page.
        context.startService(intent);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // From here on, row clicks can reach startDownload and pauseDownload.
                downloadBinder = (TGDownloadService.DownloadBinder) service;
                LogUtils.logWarn("service connected", name + "");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtils.logWarn("service disconnected", name + "");
            }
        };

        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 为下载视频创建数据库记录
     */
    public void queueDownload(LuBoAndHuiFangListBean.ClassList liveClass) {
        // Called on the executor thread once for each listed lesson. The lookup uses serverId,
        // examId and classId together: a lesson not seen before gets a new row, and one written on
        // an earlier load only has its basic info updated, so refreshing the list does not
        // duplicate rows.
        DownloadRecord record = new DownloadRecord();
        //上边的是必须存储的，其余的条件根据需要进行添加
        record.serverId = Integer.parseInt(liveClass.getClassId());
        record.examId = Integer.parseInt(UserSettings.getExamId());
        record.classId = Integer.parseInt(classId);
        record.name = liveClass.getClassName();
        record.teacherName = liveClass.getTeacherName();
        record.downloadUrl = "";
        // playUrl takes TSTopUrl and data0 takes BoFangUrl; handleDownloadClick treats a record
        // with both empty as having nothing to download.
        record.playUrl = liveClass.TSTopUrl;
        record.remark = UserSettings.getUserTableId();
        record.downloadPdfUrl = liveClass.getJiangYiUrl();
        LogUtils.logError("MMJ", "living pdf url is:" + liveClass.getJiangYiUrl());
        record.data0 = liveClass.getBoFangUrl();
        //数据库存储表的操作
        if (!DownloadDao2.existsByServerId(context, record.serverId, record.examId, record.classId)) {
            record.insert(context);
        } else {
            record.updateBasicInfo(context);
        }
    }

    private void registerDownloadReceiver() {
        statusReceiver = new DownloadStatusReceiver();
        // Video progress and handout status broadcasts go to one receiver, which redraws the list
        // for either.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.telnotec.androidapp.service.downloadstatus");
        intentFilter.addAction("com.telnotec.androidapp.service.pdfdownloadstatus");
        context.registerReceiver(statusReceiver, intentFilter);
    }

    /**
     * 根据服务端课程ID开始或暂停下载课程
     *
     * @param url      播放地址
     * @param serverId 服务端课程ID
     */
    private void handleDownloadClick(String url, int serverId) {
        // Without a download path, the click only shows a toast and touches neither the database
        // nor the service.
        if (CommonUtils.getDownloadPath(getActivity()) == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadRecord record = DownloadDao2.findByServerId(context, serverId);
        if (downloadBinder != null) {
            if (record == null || (CommonUtils.isStringEmpty(record.playUrl) && TextUtils.isEmpty(record.data0))) {
                //没有可下载的地址时，点击无动作
                return;
            }
            // Status 1 or 3 pauses, and 0 or 2 starts with the tapped lesson's BoFangUrl; any
            // other value, such as 4, which playLesson treats as finished, makes the click do
            // nothing.
            switch (record.downloadStatus) {
                case 1:
                case 3: //暂停下载
                    downloadBinder.pauseDownload(serverId);
                    break;
                case 2:
                case 0: //开始下载
                    downloadBinder.startDownload(url, serverId);
                    break;
            }
        }
    }

    private void playLesson(int position) {
        // The record is found by the lesson's ClassId and is null if the background write for this
        // lesson has not run yet.
        DownloadRecord record = DownloadDao2.findByServerId(context, Integer.parseInt(playList.get(position).getClassId()));
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        // No record yet (queueDownload has not written it): the lesson streams from the start.
        intent.putExtra("currPosition", record == null ? 0 : (int) record.playTime);
        intent.putExtra("paras_videotype", 1);
        String localPath = record == null ? null : record.localPath;
        // An empty localPath means no target file has been assigned yet, so one is chosen now and
        // saved to the record.
        if (record != null && localPath.equals("")) {
            File dir = CommonUtils.createVideoDir(context, record.localPath, String.valueOf(record.serverId));
            //如果是新的视频
            if (dir == null) {
                // No writable storage: the path stays empty and the lesson streams.
            } else if (TextUtils.isEmpty(playList.get(position).BoFangUrl)) {
                // An empty BoFangUrl marks an HLS lesson, which is stored as output.m3u8 in the
                // lesson's directory.
                DownloadDao2.updateLocalPath(context, record.serverId, dir.getAbsolutePath() + "/output.m3u8");
                localPath = dir.getAbsolutePath() + "/output.m3u8";
            } else {
                // A lesson with a BoFangUrl is stored as a file named after its id; for example,
                // ClassId "57" gives <dir>/57.mp4.
                DownloadDao2.updateLocalPath(context, record.serverId, dir.getAbsolutePath() + "/" + playList.get(position).ClassId + ".mp4");
                localPath = dir.getAbsolutePath() + "/" + playList.get(position).ClassId + ".mp4";
            }
        }
        //已下载完成该课程，且本地源文件未被删除
        if (record != null && record.downloadStatus == 4
                && CommonUtils.fileExists(localPath)) {
            // Local play needs status 4 and the file still on disk; if the file has been deleted,
            // the else branch streams the lesson instead.
            intent.putExtra("isLive", false);
            intent.putExtra("strVideoPath", localPath);
            intent.putExtra("lessonName", record.name);
            intent.putExtra("lesson_id", record.serverId);
            intent.putExtra("isLocal", true);
        } else {
            String strVideoPath;
            String highPath;
            String midPath;
            //需要区分m3u8和非m3u8
            if (TextUtils.isEmpty(playList.get(position).BoFangUrl)) {
                // HLS paths are relative, so each is prefixed with TGApplication.baseUrl; for
                // example, TSTopUrl "/v/12" streams from baseUrl + "/v/12/low.m3u8". Other lessons
                // use BoFangUrl, HighPath and MidPath as they are.
                strVideoPath = TGApplication.baseUrl + playList.get(position).TSTopUrl + "/low.m3u8";
                highPath = TGApplication.baseUrl + playList.get(position).HighPath;
                midPath = TGApplication.baseUrl + playList.get(position).MidPath;
            } else {
                strVideoPath = playList.get(position).BoFangUrl;
                highPath = playList.get(position).HighPath;
                midPath = playList.get(position).MidPath;
            }
            // These two paths get the baseUrl prefix for both kinds of lesson.
            String onePointHalfPath = TGApplication.baseUrl + playList.get(position).OnePointHalfPath;
            String twoPath = TGApplication.baseUrl + playList.get(position).TwoPath;

            intent.putExtra("lessonName", playList.get(position).ClassName);
            intent.putExtra("strVideoPath", strVideoPath);
            intent.putExtra("highPath", highPath);
            intent.putExtra("midPath", midPath);
            intent.putExtra("onePointHalfPath", onePointHalfPath);
            intent.putExtra("twoPath", twoPath);
            intent.putExtra("lesson_id", Integer.parseInt(playList.get(position).ClassId));
        }
        startActivity(intent);
    }

    private void requestList() {
        // When offline, the no-network view replaces the list and no request is sent; its button
        // later retries through this method.
        if (!CommonUtils.isNetworkConnected(context)) {
            showNoNetwork();
        } else {
            hideDefaultView();
            // The page number is sent as a string, and the result arrives in showPlaybackList.
            presenter.requestPlaybackList(String.valueOf(page), classId, "3");
        }
    }

    XRecyclerView.LoadingListener refreshListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onLoadMore() {
            // pageSize 1 tells showPlaybackList to append the next page rather than clear the
            // list.
            pageSize = 1;
            page++;
            requestList();
        }

        @Override
        public void onRefresh() {
            // pageSize 2 tells showPlaybackList to clear the list before adding page 1.
            pageSize = 2;
            page = 1;
            requestList();
        }
    };

    //隐藏默认页面
    private void hideDefaultView() {
        // State -1 makes the default button do nothing.
        defaultState = -1;
        layoutDefault.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    //显示无网络页面
    private void showNoNetwork() {
        // defaultState 0 makes the default button retry requestList.
        defaultState = 0;
        layoutDefault.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    //显示无课程页面
    private void showNullClass() {
        // State 1 makes the default button finish the hosting activity.
        defaultState = 1;
        layoutDefault.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }
    @Override
    public void showPlaybackList(LuBoAndHuiFangListBean liveReplays) {
        //在后台线程中为每个课程写入下载记录
        for (int i = 0; i < liveReplays.ClassList.size(); i++) {
            // index is an effectively final copy of i that the Runnable can capture.
            int index = i;
            // The single-thread executor writes the records one at a time in list order, off the
            // UI thread.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    queueDownload(liveReplays.ClassList.get(index));
                }
            });
        }
        // A refresh ends the pull animation and drops the old rows; a load-more ends the footer
        // animation and keeps them.
        if (pageSize == 2) {//刷新
            live_recyclerview.refreshComplete();
            playList.clear();
        } else {//加载更多
            live_recyclerview.loadMoreComplete();
        }
        playList.addAll(liveReplays.ClassList);
        // TotalCount is the server's total; for example, 20 rows held of "25" leaves load-more on,
        // and once 25 or more are held it is turned off.
        if (playList.size() >= Integer.parseInt(liveReplays.TotalCount)) {//数据全部加载完毕
            live_recyclerview.setLoadingMoreEnabled(false);
        } else {//还有数据
            live_recyclerview.setLoadingMoreEnabled(true);
        }
        // If the list is still empty after this page, the no-class view is shown instead of the
        // list.
        if (playList.size() == 0) {
            showNullClass();
        } else {
            hideDefaultView();
            detailAdapter.notifyDataSetChanged();
            live_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_default})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_default:
                // State -1 (list shown) matches no case, so the button does nothing.
                switch (defaultState) {
                    case 0: //无网络
                        requestList();
                        break;
                    case 1: //无课程
                        //finish对话框所在的页面
                        getActivity().finish();
                        break;
                }
                break;
        }
    }

    //******************************************************Classes
    private class DownloadStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if ("com.telnotec.androidapp.service.downloadstatus".equals(intent.getAction())) {//这里是课程信息的进度
                String videoId = intent.getStringExtra("videoId");
                long downsize = intent.getLongExtra("downsize", -1);
                long totalsize = intent.getLongExtra("totalsize", -1);
                LogUtils.logWarn("下载状态监听", "" + intent.getLongExtra("downsize", -1));
                // Each progress broadcast redraws the whole list rather than a single row.
                detailAdapter.notifyDataSetChanged();
            }
            if ("com.telnotec.androidapp.service.pdfdownloadstatus".equals(intent.getAction())) {//讲义下载状态
                detailAdapter.notifyDataSetChanged();
            }
        }
    }

    //新建的thread线程
    private ExecutorService executor = Executors.newFixedThreadPool(1);


}
