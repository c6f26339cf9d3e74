/*
 * Lists lecture-note files for one class and type, requested through NotesNewPresenter with the
 * stored user id and auth key, and lets a logged-in user download and open each file. onCreate
 * binds the views, builds the list and state page in initViews, then calls reloadData; the
 * presenter reports back through showLoading, hideLoading and showNotesNew. A download click
 * builds a DownloadTask whose id is the file URL and starts it on the shared PdfDownloadManager.
 * downloadListener saves the finished path under that URL in UserSettings, the same key
 * onExportClick reads to open the file.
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
import com.telnotec.androidapp.adapter.NotesNewAdapter;
import com.telnotec.androidapp.base.BaseActivity;
import com.telnotec.androidapp.been.NotesNewBean;
import com.telnotec.androidapp.customView.ColorDividerItemDecoration;
import com.telnotec.androidapp.customView.LoadingDialog;
import com.telnotec.androidapp.customView.LoadingStatePage;
import com.telnotec.androidapp.http.PdfDownload.DownloadCallback;
import com.telnotec.androidapp.http.PdfDownload.DownloadTask;
import com.telnotec.androidapp.http.PdfDownload.PdfDownloadManager;
import com.telnotec.androidapp.presenter.NotesNewPresenter;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import contract.NotesNewContract;

public class ExportNotesNewApiActivity extends BaseActivity implements NotesNewContract.View {

    private static final String TAG = ExportNotesNewApiActivity.class.getSimpleName();
    private Context context;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.x_recyclerview_notes)
    RecyclerView rlv;
    /**
     * Shared with the adapter by reference; showNotesNew refills it in place before notifying.
     */
    private List<NotesNewBean.DataDTO> notes;
    @BindView(R.id.fl_content)
    FrameLayout fl_content; //主要内容布局，用于展示若成成功或失败的状态
    private LoadingStatePage loadingStatePage; //加载页面状态
    private LoadingDialog loadingDialog;
    private NotesNewPresenter notesPresenter;
    private NotesNewAdapter adapter;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    /**
     * Starts as "1", but initViews replaces it with the intent extra, which is null when the extra
     * is absent.
     */
    private String typeId="1";
    private String classId;
    /**
     * 启动本Activity的方法
     *
     * @param context
     */
    public static void start(Context context,String className,String typeId,String class_id) {
        // A null context starts nothing; the extra keys used here must match the ones initViews
        // reads.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ExportNotesNewApiActivity.class);
        intent.putExtra("typeId",typeId);
        intent.putExtra("classId",class_id);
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
        // initViews needs the bound views and creates loadingStatePage, so it must run after bind
        // and before reloadData.
        initViews();
        loadingDialog = new LoadingDialog(context);
        notesPresenter = new NotesNewPresenter(this);
        reloadData();
    }

    private void initViews() {

        final Intent intent = getIntent();
        typeId = intent.getStringExtra("typeId");
        classId = intent.getStringExtra("classId");
        String className = intent.getStringExtra("classname");
        tv_title.setText(className);
        // Retry on the state page repeats the request through reloadData.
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
        adapter = new NotesNewAdapter(notes);
        rlv.setAdapter(adapter);

        adapter.setActionListener(new NotesNewAdapter.OnNotesActionListener() {
            @Override
            public void onExportClick(View view, int position) {
                // Looks up the path that onSuccess saved under this item's URL and opens it.
                NotesNewBean.DataDTO infoBean = notes.get(position);
                String filePath = UserSettings.getValue(infoBean.getJiangYiUrl());
                CommonUtils.openPdf(filePath, context);
            }

            @Override
            public void onOpenClick(View view, int position) {
                LogUtils.logInfo(TAG, "下载PDF出现错误");
            }

            @Override
            public void onDownloadClick(View view, int position) {

                //网络检查
                if (!CommonUtils.isNetworkConnected(context)) {
                    ToastUtils2.showCenterToast(context, "亲，请检查网络!");
                    return;
                }

                //登录检查
                if (!UserSettings.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                    return;
                }

                NotesNewBean.DataDTO infoBean = notes.get(position);

                String title = infoBean.getJiangYiTitle();
                String url = infoBean.getJiangYiUrl();
                String ext = infoBean.getExtension();
                // For example, title 'Unit 3' and extension '.pdf' give 'Unit 3.pdf' in the
                // download directory.
                String fileName = title + ext;
                File dir = CommonUtils.getDownloadFile(context, getResources().getString(R.string.pdfDownLoadPath));
                if (dir == null) {
                    return;
                }
                String pdfDir = dir.getAbsolutePath();
                String filePath = pdfDir + "/" + fileName;
                // Stops a name whose '..' parts would resolve outside the download directory.
                if (!isInsideDir(new File(pdfDir), new File(filePath))) {
                    ToastUtils2.showCenterToast(context, "下载失败!");
                    return;
                }

                //记录任务信息
                downloadTask = new DownloadTask();
                // Using the URL as the id lets onSuccess store the path under the same key that
                // onExportClick looks up.
                downloadTask.setTaskId(url);
                downloadTask.setUrl(url);
                downloadTask.setFilePath(filePath);
                downloadTask.setCallback(downloadListener);
                downloadTask.setHost("");
                //开始下载文件
                downloadManager = PdfDownloadManager.getInstance();
                downloadManager.startDownload(downloadTask);
            }
        });

    }

    @Override
    protected void reloadData() {
        // If the state page reports false, no request is made.
        if (!loadingStatePage.checkAndShowState()) {
            return;
        }
        String userTableIdStr = UserSettings.getUserTableId();
        String authKey = UserSettings.getAuthKey();
        // Sends the stored user id and auth key as strings, together with typeId, classId and the
        // two fixed string arguments.
        notesPresenter.requestNotesNew(userTableIdStr,authKey,typeId,classId,"1","100");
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
    public void showNotesNew(NotesNewBean notesBean) {

        // A null result leaves the list as it was. An empty list afterwards shows the no-data
        // state.
        if (notesBean != null) {
            notes.clear();
            List<NotesNewBean.DataDTO> infos = notesBean.getData();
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
            // The manager must pass the finished DownloadTask as the result. Its id is the file
            // URL, so the saved entry maps that URL to the local path.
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

            // Opens the file only while this screen is on top, so a late finish does not open a
            // viewer over another screen.
            if (CommonUtils.isTopActivity(context, ExportNotesNewApiActivity.class.getSimpleName())) {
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
            // downloadTask refers to the task from the most recent click; cancelling needs both
            // fields set.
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
     * Canonical paths resolve '..' and symbolic links before the prefix test. The added separator
     * keeps '/d/notes2' from matching base '/d/notes' and excludes the directory itself. For
     * example, '/d/notes/../b.pdf' resolves to '/d/b.pdf' and returns false, as does any
     * IOException.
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
