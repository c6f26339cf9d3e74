/*
 * Shows one exam class's lessons as a paged, pull-to-refresh list, lets the user start or pause
 * lesson video downloads, and opens a player for a tapped lesson. onCreate reads the exam and
 * class ids from the launch extras, binds the download service, wires the listeners, then asks the
 * presenter for page 1. The presenter answers through showCourseDetail, which replaces or appends
 * adapter rows and saves each lesson as a download record on a background task. currentPage and
 * totalPage are shared by the refresh, load-more and error callbacks. Download progress reaches
 * the list through a broadcast receiver and an EventBus event, and both redraw rows.
 */
package com.telnotec.androidapp.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.CourseDiffCallBack;
import com.telnotec.androidapp.adapter.CourseListAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.LRCourse;
import com.telnotec.androidapp.been.MyAgreementResult;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.VideoTypeDialog;
import com.telnotec.androidapp.event.DownloadProgressEvent;
import com.telnotec.androidapp.presenter.CoursePresenter;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.service.TGDownloadService;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.CollectionUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.List;

import contract.LRCourseContract;

import logger.AppLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

/**
 * 课程列表
 */

public class LRCourseListActivity extends BaseActivity implements LRCourseContract.View
{
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_course_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;

    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;

    @BindView(R.id.btn_default)
    Button btnDefault;

    @BindView(R.id.layout_default)
    View defaultView;//空视图

    /**
     * Set from the server's page count in showCourseDetail. It stays 0 until the first page
     * arrives, so load-more before then finishes with no more data.
     */
    private int totalPage = 0;//总页数
    /**
     * 1-based. Pull-to-refresh resets it to 1, load-more increments it, and showError steps it
     * back when a later page fails.
     */
    private int currentPage = 1;//当前页

    private int examId;
    private String examName;
    private int classType;
    private String classTypeName;

    /**
     * Null until onServiceConnected runs; startDownload skips the service calls while it is null.
     */
    private TGDownloadService.DownloadBinder downloadBinder;
    private DownloadStatusReceiver downloadReceiver;

    private LoadingDialog loadingDialog;
    private CoursePresenter coursePresenter;

    //课程列表
    private CourseListAdapter courseAdapter;

    //当前点击的条目位置
    private int selectedPosition = -1;

    /**
     * Holds only the most recent save task, and onDestroy cancels only that one.
     */
    private EnqueueDownloadTask enqueueTask;


    /**
     * Only stores the binder. On disconnection the field keeps the old binder.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (TGDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Message 0 redraws every row. The receiver posts it here so the redraw runs on the thread
     * whose looper this handler was created with.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                courseAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 加载用户协议
     */
    private void loadUserAgreement() {
        // The result goes to handleAgreementResult on the main thread, and any failure shows a
        // toast with the error message.
        RxHttp.get("api/XieYi")
                .setDomainToBaseUrlAPIIfAbsent()
                .add("userID", UserSettings.getUserTableId())
                .add("type", "0")
                .add("UserAuthKey", UserSettings.getAuthKey())
                .asClass(MyAgreementResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAgreementResult, LRCourseListActivity::showRequestError);
    }

    /**
     * 下载任务
     * @param url
     * @param lessonId
     * @param position
     */
    private void startDownload(String url, int lessonId, int position) {
        // Without a download path nothing is recorded or queued.
        if (CommonUtils.getDownloadPath(this) == null) {
            Toast.makeText(this, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        ToastUtils2.showToast(this, "开始下载");

        // The record must already exist with a play URL. The save task writes the record, and the
        // download dialog's updatePlayUrl writes the URL.
        DownloadRecord record = DownloadDao2.findByServerId(this, lessonId);
        if (downloadBinder != null) {
            // Returning here also skips the row update below, so the row keeps its old status.
            if (record == null || CommonUtils.isStringEmpty(record.playUrl)) {
                return;
            } else {
                // Status 1 or 3 pauses the lesson and 0 or 2 starts it; any other value makes no
                // service call.
                switch (record.downloadStatus) {
                    case 1:
                    case 3:
                        //已经在下载队列中
                        downloadBinder.pauseDownload(lessonId);

                        break;

                    case 2:
                    case 0:
                        //未在下载队列中
                        downloadBinder.startDownload(url, lessonId);
                        break;

                    default:
                        break;
                }
            }
        }

        // Runs whether or not the binder is connected yet; it marks the row with status 1 and
        // redraws only that row.
        courseAdapter.getData().get(position).setDownLoadStatus(1);
        courseAdapter.notifyItemChanged(position);
    }


    /**
     * These extras keys must match the ones onCreate reads; if a key is missing there, its id
     * falls back to 0.
     */
    public static void launch(Context context, int examID, String examName, int classType, String classTypeName) {
        Intent intent = new Intent(context, LRCourseListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("examID", examID);
        bundle.putString("examName", examName);
        bundle.putInt("classType", classType);
        bundle.putString("classTypeName", classTypeName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    private void showCourseList() {
        defaultView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化 课程列表 和 服务
     */
    private void initCourseList() {
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        // Created before setListeners attaches click listeners to it and before any page request.
        courseAdapter = new CourseListAdapter();
        mRecyclerView.setAdapter(courseAdapter);

        //开启并绑定下载服务
        Intent intent = new Intent(this, TGDownloadService.class);
        // Starting the service as well as binding it keeps the service running after onDestroy
        // unbinds.
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * @param result 结果
     */
    private void handleAgreementResult(MyAgreementResult result) throws Throwable {
        if (result != null) {
            String msgCode = result.getMsgCode();
            // The agreement screen opens only for the message code "001" with a non-empty info
            // list; any other answer does nothing.
            if ((msgCode != null) && (msgCode.equals("001"))) {
                List<MyAgreementResult.InfoBean> info = result.getInfo();
                if ((info != null) && (info.size() > 0)) {
                    MyAgreementActivity.startWithBackOption(this,false);
                }
            }
        }
    }


    /**
     * Static so it can serve as the error consumer by method reference; it touches no activity
     * state.
     */
    private static void showRequestError(Throwable e) throws Throwable {
        ToastUtils.show("请求发生错误："+e.getMessage());
    }

    /**
     * 注册下载的广播接收器
     */
    private void registerDownloadReceiver() {
        // Registered in onCreate and unregistered in onDestroy, where the field is nulled so a
        // second unregister cannot happen.
        downloadReceiver = new DownloadStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.telnotec.androidapp.service.downloadstatus");
        // Only this action leads to a redraw; the status action is received but ignored.
        filter.addAction("com.telnotec.androidapp.service.downloading");
        registerReceiver(downloadReceiver, filter);
    }


    /**
     * Requests page currentPage through requestCourseDetail, whose answer arrives in
     * showCourseDetail. Refresh and load-more set currentPage before calling this.
     */
    private void loadCourseList() {
        coursePresenter.requestCourseDetail(examId, classType, currentPage);
    }

    /**
     * Asks the presenter's requestCourseList for the same exam, class and page.
     */
    private void reloadCourseList(){
        coursePresenter.requestCourseList(examId, classType, currentPage);
    }

    private void setListeners() {
        //课程列表条目点击事件
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored so the adapter can mark the tapped lesson.
                selectedPosition = position;

                Intent intent = new Intent(LRCourseListActivity.this, MediaListPlayerActivity.class);
                // The whole current list goes along with the index, so the player receives every
                // loaded lesson. The cast requires the adapter's list to be serializable.
                intent.putExtra("cursor_list", (Serializable) courseAdapter.getData());
                intent.putExtra("position", position);
                startActivity(intent);
                //更新数据
                courseAdapter.setSelectedPosition(position);
            }
        });
        //课程列表条目子控件点击事件
        courseAdapter.setItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LRCourse.LessonListBean lesson = courseAdapter.getItem(position);
                // A record with any status other than 0 counts as already downloading. The dialog
                // opens only when there is no record or its status is 0.
                DownloadRecord record = DownloadDao2.findByServerId(view.getContext(), lesson.getLessonId());
                if (record != null && record.downloadStatus != 0) {
                    Toast.makeText(LRCourseListActivity.this, "视频已在下载中，请到缓存管理中查看进度", Toast.LENGTH_SHORT).show();
                } else {
                    showDownloadDialog(lesson, position);
                }
            }
        });

        //下拉刷新事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes showCourseDetail replace the list instead of
                // appending to it.
                currentPage = 1;
                loadCourseList();
            }
        });

        //上拉加载事件
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pages 2 and 3 are requested in turn. At currentPage 3
                // the layout reports no more data.
                if (currentPage < totalPage) {
                    currentPage++;
                    loadCourseList();
                } else {//没有更多数据
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @OnClick(R.id.btn_back)
    void onBack() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        registerDownloadReceiver();
        coursePresenter = new CoursePresenter(this);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Without extras the ids stay 0 and the title keeps its layout text.
            examId = bundle.getInt("examID", 0);
            examName = bundle.getString("examName");
            classType = bundle.getInt("classType", 0);
            classTypeName = bundle.getString("classTypeName");
            tvTitle.setText(examName + " " + classTypeName);
        }

        // Order matters: the adapter must exist before setListeners uses it and before
        // loadCourseList's answer fills it.
        initCourseList();
        setListeners();
        loadCourseList();
        loadUserAgreement();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != serviceConnection) {
            unbindService(serviceConnection);
        }
        // Cancels only the latest save task; cancel(true) interrupts its thread, and records it
        // has already written stay.
        if (null != enqueueTask && !enqueueTask.isCancelled()) {
            enqueueTask.cancel(true);
        }
        if (null != loadingDialog) {
            // Nulled after hiding so showLoading and hideLoading skip it from here on.
            loadingDialog.hide();
            loadingDialog = null;
        }
        unregisterDownloadReceiver();
    }

    /**
     * Runs on the main thread. It receives events because isEventBusEnabled returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadProgressEvent event) {
        if (event.shouldRefresh()) {
            //更新信息
            List<LRCourse.LessonListBean> list = courseAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                final LRCourse.LessonListBean item = list.get(i);
                DownloadRecord record = DownloadDao2.findByServerId(this, item.getLessonId());

                // Records store play time in milliseconds and the list stores seconds. A playTime
                // of 65500 gives 65, so a row already holding 65 is left alone; any other value is
                // replaced and the row redrawn.
                if (record != null && item.getPlayPosition() != record.playTime / 1000) {
                    item.setPlayPosition((int) record.playTime / 1000);
                    courseAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void showCourse(LRCourse course) {
        // A null or empty lesson list leaves the current rows untouched; otherwise the adapter
        // diffs against the new lessons.
        if (null != course) {
            List<LRCourse.LessonListBean> lessonList = course.getLessonList();
            if (null != lessonList && lessonList.size() > 0) {
                courseAdapter.setNewDiffData(new CourseDiffCallBack(lessonList));
            }
        }
    }

    /**
     * 所有的数据都保存起来：保存到数据库
     *
     * @param lesson
     */
    public void enqueueLessonDownload(LRCourse.LessonListBean lesson) {
        // Called on the save task's background thread, once for each lesson of a loaded page.
        DownloadRecord record = new DownloadRecord();
        record.serverId = lesson.getLessonId();
        record.examId = lesson.getEExamId();
        record.classId = lesson.getClassId();
        record.name = lesson.getLessonName();
        // The download URL starts empty. The download dialog sets the play URL later through
        // updatePlayUrl.
        record.downloadUrl = "";
        record.remark = UserSettings.getUserTableId();
        // Converts seconds to milliseconds, matching the division in onEvent: 65 becomes 65000.
        record.playTime = lesson.getPlayPosition() * 1000;

        // Existence is checked by lesson, exam and class ids together. An existing row is updated
        // through updateBasicInfo instead of being inserted again.
        if (!DownloadDao2.existsByServerId(this, record.serverId, record.examId, record.classId)) {
            //插入一条记录
            record.insert(this);
        } else {
            record.updateBasicInfo(this);
        }
    }

    @Override
    public void showLoading() {
        if (null != loadingDialog) {
            loadingDialog.showWithMessage(this, "加载中...", true, null);
        }
    }

    @Override
    public void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // An error on page 1 ends the refresh animation; an error on a later page ends load-more.
        if (currentPage == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // Undoes the load-more increment so the next load-more asks for the failed page again:
        // failing on page 3 leaves currentPage at 2.
        if (currentPage > 1) {
            currentPage--;
        }
        ToastUtils2.showToast(this, msg);
    }

    @Override
    public void showMessage(String msg) {
        // Any message from the presenter logs the user out and goes to login, showing the text.
        UserSettings.logoutAndGoToLogin(this, msg, 1);
    }

    @Override
    public void showCourseDetail(LRCourse course) {
        if (null != course) {
            // Load-more is switched on once at least one page exists; this method never switches
            // it off.
            totalPage = course.getTotalPage();
            if (totalPage > 0) {
                mRefreshLayout.setEnableLoadMore(true);//打开加载更多
            }

            // Page 1 replaces the rows and chooses between the empty view and the list. Later
            // pages are appended without an empty check.
            if (currentPage == 1) { //刚进入界面
                courseAdapter.setNewData(course.getLessonList());
                if (CollectionUtils.isEmpty(course.getLessonList())) { //没有数据
                    showEmptyView();
                } else {
                    showCourseList();
                }

            } else {
                courseAdapter.addData(course.getLessonList());
            }
            //缓存下载的任务加入到下载列表，显示在缓存管理界面
            enqueueTask = new EnqueueDownloadTask();
            enqueueTask.execute(course.getLessonList());
        }
        // Runs for a null course as well, so the refresh or load-more indicator always stops.
        if (currentPage == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    private void showEmptyView() {
        defaultView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    private void showDownloadDialog(final LRCourse.LessonListBean lesson, int position) {
        VideoTypeDialog dialog = new VideoTypeDialog.Builder(this)
                .setConfirmText("下载")
                .setCancelText("取消")
                .setConfirmListener(new VideoTypeDialog.OnVideoTypeConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int viewId, int videoType) {
                        dialog.dismiss();
                        String path = "";
                        //mp4视频缺少中高清地址时使用原地址
                        if (lesson.getTsTopUrl().endsWith(".mp4")) {
                            switch (videoType) {
                                case VideoTypeDialog.TYPE_LOW:
                                    path = lesson.getTsTopUrl();
                                    break;
                                case VideoTypeDialog.TYPE_MID:
                                    path = lesson.getMidPath();
                                    if (TextUtils.isEmpty(path)) {
                                        path = lesson.getTsTopUrl();
                                    }
                                    break;
                                case VideoTypeDialog.TYPE_HIGH:
                                    path = lesson.getHighPath();
                                    if (TextUtils.isEmpty(path)) {
                                        path = lesson.getTsTopUrl();
                                    }
                                    break;
                            }
                        } else {
                            switch (videoType) {
                                case VideoTypeDialog.TYPE_LOW:
                                    path = lesson.getTsTopUrl();
                                    break;
                                case VideoTypeDialog.TYPE_MID:
                                    path = lesson.getMidPath();
                                    break;
                                case VideoTypeDialog.TYPE_HIGH:
                                    path = lesson.getHighPath();
                                    break;
                            }
                        }
                        AppLogger.info("即将要下载的路径==" + path);
                        // The chosen path is stored as the record's play URL before startDownload
                        // runs, because startDownload stops on a record without one.
                        DownloadDao2.updatePlayUrl(LRCourseListActivity.this, lesson.getLessonId(), path);

                        UserSettings.setBoFangUrl(lesson.getBoFangUrl());//把基本路径缓存
                        // The service receives getBoFangUrl's URL, not the chosen path; the path
                        // reaches it only through the record.
                        startDownload(lesson.getBoFangUrl(), lesson.getLessonId(), position);
                    }
                }).create();
        dialog.show();
    }

    private void playLesson(LRCourse.LessonListBean lesson) {
        if (lesson == null) {
            return;
        }

        if (TextUtils.isEmpty(lesson.getTsTopUrl())) {
            ToastUtils2.showToast(this, "暂无课件!");
            return;
        }
        final Intent intent = new Intent(this, MediaPlayerActivity.class);
        String videoUrl = "";
        DownloadRecord record = DownloadDao2.findByServerId(this, lesson.getLessonId());
        // The local file plays only when the record has a path, the file exists and the status is
        // 4. Otherwise a stream URL is built from the lesson.
        if (record == null
                || TextUtils.isEmpty(record.localPath)
                || !CommonUtils.fileExists(record.localPath)
                || 4 != record.downloadStatus) {

            final String basePath = lesson.getBoFangUrl();
            final String topPlayUrl = lesson.getTsTopUrl();

            if (topPlayUrl.endsWith(".mp4")) { //mp4文件
                // Drops one leading slash before joining: for "/b.mp4" the base URL is followed by
                // "b.mp4".
                if (topPlayUrl.startsWith("/")) {
                    videoUrl = basePath + topPlayUrl.substring(1, topPlayUrl.length());
                } else {
                    videoUrl = basePath + topPlayUrl;
                }
            } else {
                // low.m3u8（m3u8常用于视频，歌曲文件等目录）
                videoUrl = basePath + topPlayUrl + "/low.m3u8"; //低分辨率的视频
            }

            if (!TextUtils.isEmpty(lesson.getHighPath())) {//高分辨率视频地址
                // Mid and high paths are passed only when they are set, each prefixed with the
                // same base URL.
                intent.putExtra("highPath", (basePath + lesson.getHighPath()));
            }

            if (!TextUtils.isEmpty(lesson.getMidPath())) {//中分辨率视频地址
                intent.putExtra("midPath", (basePath + lesson.getMidPath()));
            }
        } else { //如果本地有下载好的视频
            videoUrl = record.localPath;
            intent.putExtra("isLocal", true);
        }

        intent.putExtra("strVideoPath", videoUrl); //媒体路径
        intent.putExtra("lessonName", lesson.getLessonName());
        intent.putExtra("currPosition", lesson.getPlayPosition());
        intent.putExtra("lesson_id", lesson.getLessonId());
        intent.putExtra("paras_videotype", 1);
        startActivity(intent);
    }

    private void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }


    /**
     * 下载状态接收器
     * - 用来告知更新下载状态
     */
    private class DownloadStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the downloading action leads to a redraw, which is posted through the handler.
            if (intent == null) {
                return;
            }
            if ("com.telnotec.androidapp.service.downloading".equals(intent.getAction())) {
                messageHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Writes download records off the main thread, passing each lesson to enqueueLessonDownload in
     * list order.
     */
    private class EnqueueDownloadTask extends AsyncTask<List<LRCourse.LessonListBean>, Integer, String> {

        @Override
        protected String doInBackground(List<LRCourse.LessonListBean>... lists) {
            // Only the first list given to execute is used, and an empty list writes nothing.
            if (!CollectionUtils.isEmpty(lists[0])) {
                for (LRCourse.LessonListBean lesson : lists[0]) {
                    enqueueLessonDownload(lesson);
                }
            }
            return null;
        }
    }
}
