/*
 * Lists the live classes of one course and lets the user enter a live room or fetch its handout
 * PDF. initViews wires the XRecyclerView, adapter and presenter. loadData and the pull listeners
 * set page and pageSize and call requestList, and the presenter answers through
 * showLiveClassDetail or showMessage. Each class that arrives is also saved as a local download
 * record on a single worker thread. A bound TGPDFDownloadService starts handout downloads, and a
 * broadcast receiver registered in onCreate redraws the rows when download status changes.
 * defaultState records which empty-state panel is shown so the default button knows whether to
 * retry or close the screen.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.activity.HandoutCacheActivity;
import com.telnotec.androidapp.activity.LiveNewActivity;
import com.telnotec.androidapp.activity.NickNameSettingActivity;
import com.telnotec.androidapp.adapter.WaitLiveAdapter;
import com.telnotec.androidapp.base.BaseMyClassFragment;
import com.telnotec.androidapp.been.LiveClassDetailBean;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.presenter.LiveReplayPresenter;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.service.TGPDFDownloadService;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.UserSettings;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import contract.LiveClassDetailContract;

/**
 * @Description: 我的课程——直播课列表（MyClassLiveActivity 的“直播”页，与回放页 MyClassPlayBackFragment 并列）
 * <p>
 * 参数 "classID"（String）。列表来自 LiveReplayPresenter.requestLiveClassDetail（Type "2"，直播），
 * 分页规则同回放页：pageSize 2 为刷新（替换列表），1 为加载更多（追加）。
 * 点正在直播（Statue "1"）的课进入直播间，没有昵称时先去设置昵称；右侧按钮下载或查看讲义。
 */
public class MyClassLivingFragment extends BaseMyClassFragment implements LiveClassDetailContract.View {

    @BindView(R.id.live_recyclerview)
    XRecyclerView live_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    /**
     * Not filled by a binding annotation; initViews finds it by hand, so it is null until
     * initViews has run.
     */
    View layoutDefault;
    private String classId;
    /**
     * One-based page sent to the presenter. Refresh resets it to 1 and load more adds 1 before the
     * request is sent.
     */
    private int page = 1;
    private WaitLiveAdapter adapter;
    private ArrayList<LiveClassDetailBean.ClassList> liveList;
    private LiveReplayPresenter presenter;
    private TGPDFDownloadService.DownloadBinder downloadBinder;
    private ServiceConnection serviceConnection;
    private DownloadStatusReceiver statusReceiver;
    //页面的显示状态，-1显示数据，0无网络，1无课程
    private int defaultState = -1;
    /**
     * One thread, so the queueHandout jobs run off the main thread one after another in the order
     * the classes arrived.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * 调用方须在显示前 setArguments，带上 "classID"。
     */
    public static MyClassLivingFragment newInstance() {
        return new MyClassLivingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_tv;
    }

    @Override
    protected void initViews() {
        layoutDefault = rootView.findViewById(R.id.layout_default);
        // classID must be a numeric string, because queueHandout parses it with Integer.parseInt
        // for every record.
        classId = getArguments().getString("classID");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        live_recyclerview.setLayoutManager(layoutManager);
        live_recyclerview.setRefreshProgressStyle(22);
        live_recyclerview.setLoadingMoreProgressStyle(22);
        live_recyclerview.setLoadingListener(refreshListener);
        liveList = new ArrayList<>();
        adapter = new WaitLiveAdapter(context, liveList);
        adapter.setClickListener(new WaitLiveAdapter.OnClassClickListener() {
            @Override
            public void onLeftClick(View view, int position) {
                enterLive(liveList.get(position));
            }

            @Override
            public void onRightClick(View view, int position) {
                // The class id, parsed to an int, is the serverId key that queueHandout stored the
                // download record under.
                handleHandoutClick(Integer.parseInt(liveList.get(position).getClassId()));
            }

            @Override
            public void onItemClick(View view, int position) {
                enterLive(liveList.get(position));
            }
        });
        live_recyclerview.setAdapter(adapter);
        live_recyclerview.setVisibility(View.VISIBLE);
        // The presenter is created last, after the list and adapter exist, so the first reply
        // always has somewhere to go.
        presenter = new LiveReplayPresenter(this);
    }

    @Override
    protected void loadData() {
        page = 1;
        // pageSize 2 tells showLiveClassDetail that the coming reply replaces the list rather than
        // being appended to it.
        pageSize = 2;
        requestList();
    }

    private void requestList() {
        if (!CommonUtils.isNetworkConnected(context)) {
            // No request is sent here, so showMessage will not run either; showNoNetwork ends the
            // pull spinner itself.
            showNoNetwork();
        } else {
            hideDefaultView();
            // The page number goes out as a String, and "2" asks for live classes.
            presenter.requestLiveClassDetail(String.valueOf(page), classId, "2");
        }
    }

    private final XRecyclerView.LoadingListener refreshListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            pageSize = 2;
            page = 1;
            requestList();
        }

        @Override
        public void onLoadMore() {
            // page is raised before the request. Starting from page 1, the first load more asks
            // for page 2 and sets pageSize 1, so the reply is appended.
            pageSize = 1;
            page++;
            requestList();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are set up in onCreate, before any view exists. That is why the receiver and
        // onResume check adapter for null.
        bindDownloadService();
        registerDownloadReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 可能从讲义缓存页返回，刷新下载状态
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown refuses new jobs but lets the queued queueHandout jobs finish.
        executor.shutdown();
        if (serviceConnection != null) {
            // Unbinding goes through the application context because that is the context
            // bindService was called on.
            context.getApplicationContext().unbindService(serviceConnection);
            serviceConnection = null;
        }
        if (statusReceiver != null) {
            context.unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }
    }

    private void bindDownloadService() {
        Intent intent = new Intent(context, TGPDFDownloadService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // downloadBinder stays null until this callback arrives. handleHandoutClick
                // returns early while it is null, so a tap made before the service connects does
                // nothing.
                downloadBinder = (TGPDFDownloadService.DownloadBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                downloadBinder = null;
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running. The binding is tied to the
        // application context rather than to this fragment.
        context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void registerDownloadReceiver() {
        statusReceiver = new DownloadStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.telnotec.androidapp.service.downloadstatus");
        filter.addAction("com.telnotec.androidapp.service.pdfdownloadstatus");
        context.registerReceiver(statusReceiver, filter);
    }

    /**
     * 为讲义下载写入或更新本地记录（与回放页相同的记录表，按 ClassId 作 serverId）。
     */
    private void queueHandout(LiveClassDetailBean.ClassList liveClass) {
        // Runs on the executor thread. Only the handout URL and the descriptive fields come from
        // the list item; the two video URLs are written as empty strings.
        DownloadRecord record = new DownloadRecord();
        record.serverId = Integer.parseInt(liveClass.getClassId());
        record.examId = Integer.parseInt(UserSettings.getExamId());
        record.classId = Integer.parseInt(classId);
        record.name = liveClass.getClassName();
        record.teacherName = liveClass.getTeacherName();
        record.downloadUrl = "";
        record.playUrl = "";
        record.remark = UserSettings.getUserTableId();
        record.downloadPdfUrl = liveClass.getJiangYiUrl();
        // The existence check uses serverId, examId and classId together. The same class seen
        // again under the same exam and course updates its row instead of adding a second one.
        if (!DownloadDao2.existsByServerId(context, record.serverId, record.examId, record.classId)) {
            record.insert(context);
        } else {
            record.updateBasicInfo(context);
        }
    }

    /**
     * 讲义：未下载（0）时开始下载，已下载（4）时打开讲义缓存页，其他状态不处理。
     */
    private void handleHandoutClick(int serverId) {
        // A null download path means there is nowhere to save the PDF, so the user is told and
        // nothing else happens.
        if (CommonUtils.getDownloadPath(getActivity()) == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        // The lookup uses serverId alone. Because queueHandout runs in the background, a tap made
        // right after the list appears can find no record yet and return silently.
        DownloadRecord record = DownloadDao2.findByServerId(context, serverId);
        if (downloadBinder == null || record == null || CommonUtils.isStringEmpty(record.downloadPdfUrl)) {
            return;
        }
        switch (record.downloadPdf) {
            case 0:
                // Download progress is not polled here; the receiver redraws the rows when a
                // status broadcast arrives.
                downloadBinder.startDownload(serverId);
                break;
            case 4:
                startActivity(new Intent(context, HandoutCacheActivity.class));
                break;
        }
    }

    /**
     * 正在直播（Statue "1"）时进入直播间；没有昵称先去设置昵称。其他状态提示其状态文字。
     */
    private void enterLive(LiveClassDetailBean.ClassList liveClass) {
        // Any status other than "1" only shows a toast. An empty status text falls back to the
        // default not-started message.
        if (!"1".equals(liveClass.getStatue())) {
            String text = liveClass.getStatueText();
            Toast.makeText(context, TextUtils.isEmpty(text) ? "直播暂未开始" : text, Toast.LENGTH_SHORT).show();
            return;
        }
        String nickName = UserSettings.getNickName();
        Intent intent;
        if (TextUtils.isEmpty(nickName)) {
            // The nickname screen gets the same live-room extras as LiveNewActivity, only without
            // NickName.
            intent = new Intent(context, NickNameSettingActivity.class);
        } else {
            intent = new Intent(context, LiveNewActivity.class);
            intent.putExtra("NickName", nickName);
        }
        intent.putExtra("LiveName", liveClass.getClassName());
        intent.putExtra("Domain", liveClass.getDomain());
        intent.putExtra("Num", liveClass.getNum());
        intent.putExtra("Code", liveClass.getCode());
        intent.putExtra("ServiceType", liveClass.getServiceType());
        intent.putExtra("WebUrl", liveClass.getZhiBoUrl());
        intent.putExtra("isOpen", false);
        intent.putExtra("LiveTime", liveClass.getPlayTime());
        intent.putExtra("LiveId", liveClass.getClassId());
        intent.putExtra("TeacherName", liveClass.getTeacherName());
        intent.putExtra("EndTime", liveClass.getEndTime());
        startActivity(intent);
    }

    private void hideDefaultView() {
        // -1 makes the default button's switch in onClick match no case.
        defaultState = -1;
        layoutDefault.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    private void showNoNetwork() {
        defaultState = 0;
        // refreshComplete stops a pull-to-refresh spinner that would otherwise keep turning,
        // because no reply will come.
        live_recyclerview.refreshComplete();
        layoutDefault.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void showNullClass() {
        // Only the title is shown here. The message and the default button are hidden.
        defaultState = 1;
        layoutDefault.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    @Override
    public void showLiveClassDetail(LiveClassDetailBean bean) {
        if (bean.ClassList != null) {
            for (final LiveClassDetailBean.ClassList liveClass : bean.ClassList) {
                // Every class on every page is queued, whether it is a refresh or a load more, so
                // records exist before handout taps need them.
                executor.execute(() -> queueHandout(liveClass));
            }
        }
        if (pageSize == 2) {
            live_recyclerview.refreshComplete();
            // On a refresh the old rows are cleared only after the reply has arrived, so the list
            // is not empty while the request is in flight.
            liveList.clear();
        } else {
            live_recyclerview.loadMoreComplete();
        }
        if (bean.ClassList != null) {
            liveList.addAll(bean.ClassList);
        }
        // An empty TotalCount counts as 0 and turns load more off. For example, if TotalCount is
        // "25" and each page brings 10, load more stays on at 10 and 20 rows and goes off at 25.
        int total = TextUtils.isEmpty(bean.TotalCount) ? 0 : Integer.parseInt(bean.TotalCount);
        live_recyclerview.setLoadingMoreEnabled(liveList.size() < total);
        // The empty panel appears only when the whole list is empty. A load more that adds nothing
        // keeps the rows already shown.
        if (liveList.size() == 0) {
            showNullClass();
        } else {
            hideDefaultView();
            adapter.notifyDataSetChanged();
            live_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPlaybackList(LuBoAndHuiFangListBean bean) {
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
    public void showError(String error) {
    }

    @Override
    public void showMessage(String message) {
        // Both spinners are stopped because the message may answer either a refresh or a load
        // more.
        live_recyclerview.refreshComplete();
        live_recyclerview.loadMoreComplete();
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.btn_default})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_default) {
            switch (defaultState) {
                case 0: //无网络
                    // The retry reuses the current page and pageSize. After a failed load more,
                    // page has already been raised, so the retry asks for that same page.
                    requestList();
                    break;
                case 1: //无课程
                    // Finishing the host activity leaves the screen entirely.
                    getActivity().finish();
                    break;
            }
        }
    }

    private class DownloadStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Neither action nor extras are read. Any broadcast from the two registered actions
            // redraws every row.
            if (intent != null && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
