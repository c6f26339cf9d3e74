/*
 * Shows the paged list of lessons for one class, plays each lesson from a local file or a stream,
 * and toggles its download through a bound download service. onResume registers the broadcast
 * receiver and asks the presenter for page 1. The presenter answers through showLuBoHuiFang, which
 * replaces or appends rows depending on loadMode and writes a DownloadRecord for each lesson on a
 * background pool. A row tap reads that record to choose local or remote playback, and the
 * left-side tap pauses or restarts the download via downloadBinder. Download broadcasts only
 * redraw the list, and defaultState records which placeholder is showing so its button knows what
 * to do.
 */
package com.telnotec.androidapp.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.RecordClassListAdapter;
import com.telnotec.androidapp.application.TGApplication;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.presenter.ReplayPresenter;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.service.TGDownloadService;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.telnotec.androidapp.utils.startusBarUtils.StatusBarUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import contract.LuBoHuiFangContract;

public class RecordClassDetailActivity extends BaseActivity implements LuBoHuiFangContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    /**
     * Set by onResume and listListener before each request; showLuBoHuiFang reads it to decide
     * whether the returned page replaces classList (refresh) or is appended to it (load more).
     */
    protected static final int LOAD_MORE_MODE = 1;
    protected static final int REFRESH_MODE = 2;
    private LoadingDialog loadingDialog;
    private ReplayPresenter presenter;
    private String title, classId;
    private int loadMode;
    private View defaultLayout;
    /**
     * Page number sent to the presenter, starting at 1; it is reset to 1 on refresh and resume and
     * grows by one per load-more.
     */
    private int pageNumber = 1;
    /**
     * showContent sets -1, meaning the list is visible and the default button has nothing to do.
     */
    private int defaultState = -1;//可重新请求的状态：0位无网、1为无数据、2位需要重新登录标识

    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<LuBoAndHuiFangListBean.ClassList> classList;
    private RecordClassListAdapter adapter;
    /**
     * Runs saveLessonRecord for each received lesson off the main thread, up to five at once; shut
     * down in onDestroy.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);

    //download
    private Context context;
    private DownloadStatusReceiver downloadStatusReceiver;
    /**
     * Stays null until onServiceConnected runs, so download taps made before the binding completes
     * do nothing.
     */
    private TGDownloadService.DownloadBinder downloadBinder;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    /**
     * Starts the service and then binds it through the application context, so the service is not
     * tied to this screen's lifetime; onDestroy must unbind through that same application context.
     */
    private void bindDownloadService() {
        Intent downloadIntent = new Intent(context, TGDownloadService.class);
        context.startService(downloadIntent);
        getApplicationContext().bindService(downloadIntent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Acts only when a download path exists, the service is bound and a record exists for the
     * lesson; a record with neither a play URL nor data0 is ignored.
     */
    private void startDownload(String url, int classId) {
        if (CommonUtils.getDownloadPath(RecordClassDetailActivity.this) == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }

        DownloadRecord record = DownloadDao2.findByServerId(context, classId);
        if ((downloadBinder != null) && record != null) {
            if (CommonUtils.isStringEmpty(record.playUrl) && TextUtils.isEmpty(record.data0))
                return;
            int status = record.downloadStatus;
            // downloadStatus 1 or 3 pauses, 2 or 0 restarts with the given url, and any other
            // value leaves the download untouched.
            if (status != 1 && status != 3) {
                if (status == 2 || status == 0) {
                    //do restart
                    downloadBinder.startDownload(url, classId);
                }
            } else {
                //do pause
                downloadBinder.pauseDownload(classId);
            }
        }
    }

    private void initDatabase() {
        DownloadDao2.findFirstCompleted(TGApplication.appContext);
    }

    /**
     * Either action only triggers a full list redraw so the rows can re-read download state; the
     * size extra is only logged.
     */
    private class DownloadStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("com.telnotec.androidapp.service.downloadstatus".equals(intent.getAction())) {
                intent.getStringExtra("videoId");
                long downSize = intent.getLongExtra("downsize", -1);
                intent.getLongExtra("totalsize", -1);
                LogUtils.logWarn("下载状态监听", downSize + "");
                adapter.notifyDataSetChanged();
            }
            if ("com.telnotec.androidapp.service.pdfdownloadstatus".equals(intent.getAction()))
                adapter.notifyDataSetChanged();
        }
    }

    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (TGDownloadService.DownloadBinder) service;
            LogUtils.logWarn("service connected", name + "");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.logWarn("service disconnected", name + "");
        }
    };

    /**
     * Resets defaultState to -1, so a later tap on the default button does nothing until another
     * placeholder is shown.
     */
    private void showContent() {
        defaultState = -1;
        recyclerview.setVisibility(View.VISIBLE);
        defaultLayout.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        title = intent.getStringExtra("PARAS_TITLE");
        classId = intent.getStringExtra("PARAS_ClassId");
    }

    /**
     * Needs the ButterKnife binding, context and intent extras to be in place first: it uses the
     * bound views, builds the adapter and dialog with context and hands classId to the presenter.
     */
    private void initViews() {
        Log.e("aliCdn",TGApplication.baseUrl);
        defaultLayout = findViewById(R.id.layout_default);
        tvTitle.setText(title);
        tvTitle.setSelected(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);

        recyclerview.setLoadingListener(listListener);
        classList = new ArrayList<>();
        adapter = new RecordClassListAdapter(context, classList);
        adapter.setListener(new RecordClassListAdapter.RecordItemListener() {
            @Override
            public void onLeftClick(View view, int position) {
                LuBoAndHuiFangListBean.ClassList item = classList.get(position);
                // ClassId must be a numeric string, since Integer.parseInt throws otherwise.
                if (item != null)
                    startDownload(item.getBoFangUrl(), Integer.parseInt(item.ClassId));
            }

            @Override
            public void onItemClick(View view, int position) {
                playLesson(position);
            }
        });
        recyclerview.setAdapter(adapter);
        loadingDialog = new LoadingDialog(context);
        presenter = new ReplayPresenter(this, classId);
    }

    /**
     * Builds the player intent from the lesson's DownloadRecord and list item. A local file is
     * played only when the record's downloadStatus is 4 and the file exists; otherwise the stream
     * URLs are sent.
     */
    private void playLesson(final int position) {
        final DownloadRecord record = DownloadDao2.findByServerId(context, Integer.parseInt(classList.get(position).getClassId()));
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        // No record yet (its background save has not run): the lesson streams from the start.
        intent.putExtra("currPosition", record == null ? 0 : (int) record.playTime);
        intent.putExtra("paras_videotype", 2);

        String realPath = record == null ? null : record.localPath;//本地存储的文件路径
        // The rebuilt path depends on BoFangUrl: without it the path is dir/output.m3u8, with it
        // dir/<ClassId>.mp4, so ClassId "12" gives dir/12.mp4.
        if (record != null && realPath.equals("")) {//如果本地存储的路径为空，重新生成并保存路径
            File fileDir = CommonUtils.createVideoDir(context, record.localPath, String.valueOf(record.serverId));
            if (fileDir == null) {
                // No writable storage: the path stays empty and the lesson streams.
            } else if (TextUtils.isEmpty(classList.get(position).BoFangUrl)) {
                DownloadDao2.updateLocalPath(context, record.serverId, fileDir.getAbsolutePath() + "/output.m3u8");
                realPath = fileDir.getAbsolutePath() + "/output.m3u8";
            }else {
                DownloadDao2.updateLocalPath(context, record.serverId,  fileDir.getAbsolutePath()+"/"+classList.get(position).ClassId+".mp4");
                realPath = fileDir.getAbsolutePath()+"/"+classList.get(position).ClassId+".mp4";
            }
        }
        // Both checks are needed: a record with status 4 but no file on disk falls through to
        // streaming instead of handing the player a missing file.
        if (record != null && record.downloadStatus == 4 && CommonUtils.fileExists(realPath)) {
            intent.putExtra("isLive", false);
            intent.putExtra("strVideoPath", realPath);
            intent.putExtra("lessonName", record.name);
            intent.putExtra("lesson_id", record.serverId);
            intent.putExtra("isLocal", true);
        } else {
            String videoPath = "";
            String highPath = "";
            String midPath = "";
            // Without BoFangUrl the item's paths are prefixed with TGApplication.baseUrl, the
            // default stream being TSTopUrl plus /low.m3u8; with BoFangUrl all three URLs are used
            // exactly as received.
            if (TextUtils.isEmpty(classList.get(position).BoFangUrl)) {
                videoPath = TGApplication.baseUrl + classList.get(position).TSTopUrl + "/low.m3u8";
                highPath = TGApplication.baseUrl + classList.get(position).HighPath;
                midPath = TGApplication.baseUrl + classList.get(position).MidPath;
            } else {
                videoPath = classList.get(position).BoFangUrl;
                highPath = classList.get(position).HighPath;
                midPath = classList.get(position).MidPath;
            }
            intent.putExtra("lessonName", classList.get(position).ClassName);
            intent.putExtra("strVideoPath", videoPath);
            intent.putExtra("highPath", highPath);
            intent.putExtra("midPath", midPath);
            intent.putExtra("lesson_id", Integer.parseInt(classList.get(position).ClassId));
        }
        startActivity(intent);
    }

    /**
     * Creates a fresh receiver each time; onResume unregisters the previous one first, so the
     * screen never holds two registrations.
     */
    private void registerDownloadReceiver() {
        downloadStatusReceiver = new DownloadStatusReceiver();
        IntentFilter itf = new IntentFilter();
        itf.addAction("com.telnotec.androidapp.service.downloadstatus");
        itf.addAction("com.telnotec.androidapp.service.pdfdownloadstatus");
        context.registerReceiver(downloadStatusReceiver, itf);
    }

    private void showNoNetwork() {
        defaultState = 0;
        defaultLayout.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void showEmptyClasses() {
        defaultState = 1;
        defaultLayout.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class_detail_title);
        btnDefault.setText(R.string.default_null_btn);
    }

    private void showLoginRequired() {
        defaultState = 2;
        defaultLayout.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.to_login_cjs_mess);
        btnDefault.setText(R.string.default_exitlogin_btn);
    }


    /**
     * Records are saved asynchronously, so one may not exist yet when its row is shown and tapped.
     */
    @Override
    public void showLuBoHuiFang(LuBoAndHuiFangListBean luBoAndHuiFangListBean) {
        for (int i = 0; i < luBoAndHuiFangListBean.ClassList.size(); i++) {
            final int index = i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    saveLessonRecord(luBoAndHuiFangListBean.ClassList.get(index));
                }
            });
        }
        // Refresh drops the old rows before appending, while load-more keeps them; each branch
        // also ends the matching XRecyclerView spinner.
        if (loadMode == REFRESH_MODE) {
            classList.clear();
            recyclerview.refreshComplete();
        } else {
            recyclerview.loadMoreComplete();
        }
        classList.addAll(luBoAndHuiFangListBean.ClassList);
        // Load-more stays enabled while fewer rows than TotalCount are held. With TotalCount 35,
        // 20 rows after page 1 keep it on and 35 after page 2 turn it off. TotalCount must parse
        // as an integer.
        if (classList.size() >= Integer.parseInt(luBoAndHuiFangListBean.TotalCount)) {//全部加载完毕
            recyclerview.setLoadingMoreEnabled(false);
        } else {
            recyclerview.setLoadingMoreEnabled(true);
        }
        if (classList.size() == 0) {//空数据处理
            showEmptyClasses();
        } else {
            showContent();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on executor threads. It looks the lesson up by serverId, examId and classId, inserting
     * a new record when absent and calling updateBasicInfo on the existing one otherwise, so
     * repeat loads add no duplicates. All three ids must be numeric strings.
     */
    public void saveLessonRecord(LuBoAndHuiFangListBean.ClassList item) {
        DownloadRecord record = new DownloadRecord();
        record.serverId = Integer.parseInt(item.getClassId());
        record.examId = Integer.parseInt(UserSettings.getExamId());
        record.classId = Integer.parseInt(classId);
        record.name = item.getClassName();
        record.teacherName = item.getTeacherName();
        record.downloadUrl = "";
        record.playUrl = item.getTSTopUrl();
        record.remark = UserSettings.getUserTableId();
        record.downloadPdfUrl = item.getJiangYiUrl();
        LogUtils.logError("MMJ", "living pdf url is:" + item.getJiangYiUrl());
        record.data0 = item.getBoFangUrl();
        if (!DownloadDao2.existsByServerId(context, record.serverId, record.examId, record.classId)) {
            record.insert(context);
            LogUtils.logInfo("111", "serverId is :" + record.serverId + "Course not Exist");
        } else {
            record.updateBasicInfo(context);
            LogUtils.logInfo("111", "serverId is :" + record.serverId + "Course Exist do update");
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
    public void showError(String error) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * When logged in, shows a dialog whose cancel closes this screen and whose OK opens login;
     * otherwise switches to the login placeholder. logoutAndGoToLogin runs in both cases right
     * after, without waiting for the dialog's answer.
     */
    @Override
    public void showMessage(String msg) {
        if (UserSettings.isLogin()) {
            new MessageDialog.Builder(context, 2)
                    .setBody(msg)
                    .setCancelText("取消")
                    .setCancelListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setOkText("立即登录")
                    .setOkListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }
                    }).create().show();
        } else
            showLoginRequired();
        UserSettings.logoutAndGoToLogin(context, msg, 1);
    }

    @OnClick({R.id.btn_back, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                // State 0 retries the request and 2 opens login, while 1 and -1 do nothing.
                switch (defaultState) {
                    case 0:
                        reloadData();
                        break;
                    case 1://暂无空数据页面
                        break;
                    case 2:
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("goToPageType", 0);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_class_detail);
        ButterKnife.bind(this);
        context = this;
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        readIntentExtras();
        initViews();
        bindDownloadService();
    }

    @Override
    public void onDestroy() {
        // Uses the application context because the binding was made through it.
        context.getApplicationContext().unbindService(downloadConnection);
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering first stops a repeated resume from registering a second receiver; every
        // resume then reloads page 1 in refresh mode.
        unregisterDownloadReceiver();
        registerDownloadReceiver();
        pageNumber = 1;
        loadMode = REFRESH_MODE;
        reloadData();
    }

    @Override
    public void onStop() {
        // The receiver is dropped while the screen is not visible and re-created in onResume.
        unregisterDownloadReceiver();
        super.onStop();
    }

    private void unregisterDownloadReceiver() {
        if (downloadStatusReceiver != null) {
            context.unregisterReceiver(downloadStatusReceiver);
            downloadStatusReceiver = null;
        }
    }

    /**
     * onLoadMore moves to the next page and appends to the list, while onRefresh returns to page 1
     * and replaces it.
     */
    XRecyclerView.LoadingListener listListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onLoadMore() {
            loadMode = LOAD_MORE_MODE;
            pageNumber++;
            reloadData();
        }

        @Override
        public void onRefresh() {
            loadMode = REFRESH_MODE;
            pageNumber = 1;
            reloadData();
        }
    };

    /**
     * With no network, shows the retry placeholder and sends nothing. Otherwise it shows the list
     * and requests the current pageNumber, whose answer arrives through showLuBoHuiFang.
     */
    @Override
    protected void reloadData() {
        if (!CommonUtils.isNetworkConnected(this)) {
            showNoNetwork();
        } else {
            showContent();
            presenter.requestLuBoHuiFang(String.valueOf(pageNumber));
        }
    }
}
