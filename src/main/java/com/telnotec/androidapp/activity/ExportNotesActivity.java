/*
 * Shows a list of lecture-note PDFs for one exam and class type, fetched through NotesPresenter,
 * and lets the user download or open each one. onCreate binds the views, builds the list and state
 * page in initViews, then calls reloadData, which asks the presenter for notes; the presenter
 * answers through showLoading, hideLoading and showNotes. A download click builds a DownloadTask
 * whose id is the note URL and hands it to the shared PdfDownloadManager. downloadListener then
 * stores a URL-to-file-path entry in UserSettings, which is the same key onExportClick reads to
 * open the saved file, and toggles ll_progress while the download runs.
 */
package com.telnotec.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.adapter.NotesAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.NotesBean;
import com.telnotec.androidapp.customView.ColorDividerItemDecoration;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.http.PdfDownload.DownloadCallback;
import com.telnotec.androidapp.http.PdfDownload.DownloadTask;
import com.telnotec.androidapp.http.PdfDownload.PdfDownloadManager;
import com.telnotec.androidapp.presenter.NotesPresenter;
import com.telnotec.androidapp.service.DownloadRecordUploader;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import contract.NotesContract;

public class ExportNotesActivity extends BaseActivity implements NotesContract.View {

    private static final String TAG = ExportNotesActivity.class.getSimpleName();
    private Context context;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.x_recyclerview_notes)
    RecyclerView rlv;
    /**
     * Backing list shared with the adapter by reference; showNotes clears and refills it in place,
     * so the adapter sees the new items after notifyDataSetChanged.
     */
    private List<NotesBean.InfoBean> notes;
    @BindView(R.id.fl_content)
    FrameLayout fl_content; //主要内容布局，用于展示若成成功或失败的状态
    private LoadingStatePage loadingStatePage; //加载页面状态
    private LoadingDialog loadingDialog;
    private NotesPresenter notesPresenter;
    private NotesAdapter adapter;
    /**
     * Read from the launching intent in initViews; it is 0 when the extra is missing, and the same
     * holds for classTypeId.
     */
    private int examId;
    private int classTypeId;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    /**
     * 启动本Activity的方法
     *
     * @param context
     */
    public static void start(Context context,int examId,int class_typeId,String className) {
        // A null context starts nothing; the extra keys written below are the ones initViews reads
        // back.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ExportNotesActivity.class);
        intent.putExtra("examId",examId);
        intent.putExtra("classTypeId",class_typeId);
        intent.putExtra("classname",className);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_list);
        context = this;
        //注册黄油刀ButterKnife，进行控件的绑定
        ButterKnife.bind(this);
        // initViews must run after binding because it writes to tv_title, fl_content and rlv, and
        // before reloadData, which needs the loadingStatePage it creates.
        initViews();
        loadingDialog = new LoadingDialog(context);
        // The dialog and presenter exist before reloadData, so the first request can call
        // showLoading and deliver its result back to this view.
        notesPresenter = new NotesPresenter(this);
        reloadData();
    }

    private void initViews() {

        final Intent intent = getIntent();
        examId = intent.getIntExtra("examId",0);
        classTypeId = intent.getIntExtra("classTypeId",0);
        String className = intent.getStringExtra("classname");
        tv_title.setText(className);
        // The state page is laid over the content frame, and its retry button repeats the same
        // request through reloadData.
        loadingStatePage = new LoadingStatePage(context) {
            @Override
            public void onRetryClick() {
                reloadData();
            }

            @Override
            public void onLoginClick() {
            }
        };
        fl_content.addView(loadingStatePage);

        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(layoutManager);

        //设置Adapter
        ColorDividerItemDecoration colorDividerItemDecoration = new ColorDividerItemDecoration(getResources().getColor(R.color.color_dddddd), 1f);
        rlv.addItemDecoration(colorDividerItemDecoration);
        notes = new ArrayList<>();
        adapter = new NotesAdapter(notes);
        rlv.setAdapter(adapter);

        adapter.setActionListener(new NotesAdapter.OnNotesActionListener() {
            @Override
            public void onExportClick(View view, int position) {
                // Opens the file whose path onSuccess saved under this note's URL, then reports
                // the download record with the class and lesson ids turned into strings.
                NotesBean.InfoBean infoBean = notes.get(position);
                String filePath = UserSettings.getValue(infoBean.getJiangyiUrl());
                CommonUtils.openPdf(filePath, context);
                DownloadRecordUploader.uploadDownloadRecord("" + infoBean.getClassId(), "" + infoBean.getLessonId());
            }

            @Override
            public void onOpenClick(View view, int position) {
                LogUtils.logInfo(TAG, "下载PDF出现错误");
            }

            @Override
            public void onDownloadClick(View view, int position) {

                // No task is created without a network connection.
                if (!CommonUtils.isNetworkConnected(context)) {
                    ToastUtils2.showCenterToast(context, "亲，请检查网络!");
                    return;
                }

                NotesBean.InfoBean infoBean = notes.get(position);

                String title = infoBean.getJiangyiTitle();
                String url = infoBean.getJiangyiUrl();
                String ext = infoBean.getExtension();
                // The saved name is the title followed by the extension as given; for example,
                // title 'Lesson1' and extension '.pdf' give 'Lesson1.pdf' in the download
                // directory.
                String fileName = title + ext;
                File dir = CommonUtils.getDownloadFile(context, getResources().getString(R.string.pdfDownLoadPath));
                if (dir == null) {
                    return;
                }
                String pdfDir = dir.getAbsolutePath();
                String filePath = pdfDir + "/" + fileName;
                // Rejects a name that would resolve outside the download directory, such as a
                // title containing '../'.
                if (!isInsideDir(new File(pdfDir), new File(filePath))) {
                    ToastUtils2.showCenterToast(context, "下载失败!");
                    return;
                }

                //记录任务信息
                downloadTask = new DownloadTask();
                downloadTask.setTaskId(url);
                downloadTask.setUrl(url);
                downloadTask.setFilePath(filePath);
                downloadTask.setCallback(downloadListener);
                downloadTask.setHost(infoBean.getYuMin());
                downloadTask.setTitle(infoBean.getClassId() + "");
                downloadTask.setDesc(infoBean.getLessonId() + "");
                //开始下载文件
                downloadManager = PdfDownloadManager.getInstance();
                downloadManager.startDownload(downloadTask);
                // The record is uploaded as soon as the download is started, whether or not the
                // download later succeeds.
                DownloadRecordUploader.uploadDownloadRecord("" + infoBean.getClassId(), "" + infoBean.getLessonId());
            }
        });

    }

    @Override
    protected void reloadData() {
        // When the state page reports false, no request is sent.
        if (!loadingStatePage.checkAndShowState()) {
            return;
        }
        String userTableIdStr = UserSettings.getUserTableId();
        try {
            // A stored user table id that is not a number is printed, and the list is then never
            // requested.
            Integer userTableId = Integer.valueOf(userTableIdStr);
            notesPresenter.requestNotes(userTableId,this.examId,this.classTypeId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消下载任务，使其停止下载
        if (downloadManager != null) {
            downloadManager.cancelAll();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.showWithMessage(context, "加载中...", true, null);
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void onError(String content) {

    }

    @Override
    public void showNotes(NotesBean notesBean) {

        // A null result keeps the current items. In either case an empty list brings up the
        // no-data state.
        if (notesBean != null) {
            notes.clear();
            List<NotesBean.InfoBean> infos = notesBean.getInfo();
            notes.addAll(infos);
        }

        adapter.notifyDataSetChanged();
        if (notes.size() == 0) {
            loadingStatePage.showEmptyState(context.getResources().getString(R.string.no_data));
        }

    }

    //检索下载线程
    private PdfDownloadManager downloadManager;
    private DownloadTask downloadTask;

    //下载监听器
    private DownloadCallback downloadListener = new DownloadCallback() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onNext(Object info) {
        }

        @Override
        public void onSuccess(Object result) {
            // The result is cast to DownloadTask, so the manager must pass the finished task here.
            // Its id is the note URL, which gives the URL-to-path entry that onExportClick reads.
            DownloadTask downloadTask = (DownloadTask) result;
            String taskId = downloadTask.getTaskId();
            String filePath = downloadTask.getFilePath();
            UserSettings.putString(taskId, filePath);
            //隐藏提示框
            hideProgress();
            //刷新界面
            adapter.notifyDataSetChanged();
            //然后判断是否当前ExportNotes页面在栈顶
            String pdfPath = downloadTask.getFilePath();

            // The file is opened only while this screen is on top, so a download that finishes
            // later does not launch a viewer over another screen.
            if (CommonUtils.isTopActivity(context, ExportNotesActivity.class.getSimpleName())) {
                //调用用户的本地（默认）pdf程序打开文件
                CommonUtils.openPdf(pdfPath, context);
                //停止下载线程
                downloadManager.cancelAll();
            }

        }

        @Override
        public void onProgress(long total, long progress) {
        }

        @Override
        public void onError(Throwable e) {
            LogUtils.logInfo(TAG, e.toString());
            // Both fields must be set before cancelling; downloadTask holds the task from the
            // latest click.
            if (downloadManager != null && downloadTask != null) {
                downloadManager.cancelAll();
            }

            //隐藏提示框
            hideProgress();
            ToastUtils2.showCenterToast(context, "下载失败!");
        }

    };

    private void showProgress() {
        ll_progress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        ll_progress.setVisibility(View.GONE);
    }

    /**
     * Compares canonical paths, which resolve '..' and symbolic links. The separator is appended
     * so that a sibling such as '/x/pdfs2' does not match base '/x/pdfs', and the directory itself
     * does not count as inside it. For example, '/x/pdfs/../a.pdf' becomes '/x/a.pdf' and fails.
     * Any IOException while resolving returns false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
