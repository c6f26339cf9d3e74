/*
 * Shows an update prompt and downloads the new APK through the app's own DownloadManager and
 * DownloadTask into the public Downloads folder, showing progress in megabytes on the upgrade
 * button. A NetworkWatcher registered on the shared NetworkChange observable pauses the download
 * when the connection turns mobile or drops, and relabels the button so the user can resume. The
 * observer is added in the constructor and onStart and removed in onStop, and the observing flag
 * prevents double registration. When the task succeeds, or when the button is tapped after it has
 * finished, installApk opens the system installer on the same file path.
 */
package com.telnotec.androidapp.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.NetworkChange;
import com.telnotec.androidapp.been.NetworkWatcher;
import com.telnotec.androidapp.been.VersionBeen;
import com.telnotec.androidapp.http.downlaod.DownLoadListener.DownloadCallback;
import com.telnotec.androidapp.http.downlaod.DownloadState;
import com.telnotec.androidapp.http.downlaod.DownloadTask;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.NetworkUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.math.BigDecimal;
import java.util.Observable;

public class UpgradeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView ivClose;
    private TextView tvVersion, tvContent, tvError;
    private TextView btnUpgrade;

    /**
     * fileName is derived from edition in initDownloader, and both the download and installApk
     * depend on it.
     */
    private String edition, contents, fileSize, downloadUrl, fileName;
    private int mandatory;

    private com.telnotec.androidapp.http.downlaod.DownloadManager downloadManager;
    private com.telnotec.androidapp.http.downlaod.DownloadTask downloadTask;

    /**
     * Set on the first tap of the upgrade button and never cleared in this class, so the network
     * callbacks act only once a download has been requested.
     */
    private boolean upgrading = false;
    private boolean observing;
    /**
     * Reacts to network changes pushed by NetworkChange; it touches views directly, so updates
     * must arrive on the main thread.
     */
    private NetworkWatcher netWatcher = new NetworkWatcher() {
        @Override
        public void update(Observable o, Object arg) {
            super.update(o, arg);
            // The notification argument has to be an Integer network type, or this cast throws.
            int netChange = (int) arg;
            LogUtils.logWarn("NetChange", "网络变化：" + netChange);
            // On Wi-Fi the warning is cleared and the button is offered as a resume, but the
            // download is not restarted until the user taps it.
            if (netChange == NetworkUtils.NETWORK_WIFI) {
                if (upgrading){
                    tvError.setText("");
                    String btnStr = (String) btnUpgrade.getText();
                    // Keeps everything from the first "(" onward: for example, "(3.2/20.0MB)"
                    // becomes the resume label followed by "(3.2/20.0MB)".
                    int index = btnStr.indexOf("(");
                    if (index >= 0) {
                        String cacheBuffer = btnStr.substring(index);
                        btnUpgrade.setText("继续下载" + cacheBuffer);
                    }
                }
            }else if (netChange == NetworkUtils.NETWORK_MOBILE) {
                tvError.setText(R.string.no_wifi_upgrade);
                // On mobile data the running task is paused so no cellular data is spent, and the
                // button shows the same resume label.
                if (upgrading){
                    downloadManager.pause(downloadTask);
                    String btnStr = (String) btnUpgrade.getText();
                    int index = btnStr.indexOf("(");
                    if (index >= 0) {
                        String cacheBuffer = btnStr.substring(index);
                        btnUpgrade.setText("继续下载" + cacheBuffer);
                    }
                }
            } else if (netChange == NetworkUtils.NETWORK_NONE) {
                tvError.setText(R.string.no_network_upgrade);
                // With no network the task is paused but the button label is left unchanged.
                if (upgrading) downloadManager.pause(downloadTask);
            }
            // netState always records the latest type, whichever branch ran.
            netState = netChange;
        }
    };
    private int netState;

    /**
     * context must be an Activity because initViews and the back-key handler cast it; initViews
     * must run before initDownloader only for the view fields, and edition must be set before
     * initDownloader builds fileName.
     */
    public UpgradeDialog(@NonNull Context context, VersionBeen versionBeen) {
        super(context, R.style.Dialog);
        this.context = context;
        edition = versionBeen.getEdition().trim();
        contents = versionBeen.getContents();
        fileSize = versionBeen.getFileSize().trim();
        downloadUrl = versionBeen.getDownloadUrl();
        mandatory = versionBeen.getMandatoryupdating();
        initViews();
        initDownloader();
        if (!observing){
            NetworkChange.getInstance().addObserver(netWatcher);
            observing = true;
        }
    }

    /**
     * Registers again after an onStop, for example when the dialog is shown a second time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!observing){
            NetworkChange.getInstance().addObserver(netWatcher);
            observing = true;
        }
    }

    /**
     * Unregisters so the shared observable no longer holds this dialog while it is not shown.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (observing){
            NetworkChange.getInstance().deleteObserver(netWatcher);
            observing = false;
        }
    }

    /**
     * Receives DownloadTask events; only success and progress change the UI, and the other
     * callbacks keep the base behaviour.
     */
    DownloadCallback<DownloadTask> downloadListener = new DownloadCallback<DownloadTask>() {

        @Override
        public void onStart() {
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onSuccess(DownloadTask result) {
            // Installation starts automatically on success; the relabelled button lets the user
            // start it again through onClick.
            btnUpgrade.setText("立即安装");
            installApk();
        }

        @Override
        public void onProgress(long cacheBuffer, long totalBuffer) {
            // Both byte counts go through formatSize: 3355443 of 20971520 bytes shows
            // "(3.2/20.0MB)".
            String upgradeText = "("+ formatSize(cacheBuffer) + "/" + formatSize(totalBuffer) + "MB)";
            btnUpgrade.setText(upgradeText);
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * A second download path using FileDownloader, saving to the same Downloads path and showing
     * the same progress format and install step.
     */
    private void downloadWithFileDownloader() {
        FileDownloader.getImpl().create(downloadUrl)
                .setPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) { }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // FileDownloader reports sizes as int here, so byte counts above
                        // Integer.MAX_VALUE cannot be represented.
                        String upgrading = "("+ formatSize(soFarBytes) + "/" + formatSize(totalBytes) + "MB)";
                        btnUpgrade.setText(upgrading);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtils.logWarn("UpgradeDialog", "下载错误 " + e.getMessage());
                    }
                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        LogUtils.logWarn("UpgradeDialog", "下载完成了");
                        btnUpgrade.setText("立即安装");
                        installApk();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                }).start();
    }

    /**
     * For edition "2.1.0" the file is "hulv2.1.0.apk" in the public Downloads directory;
     * installApk rebuilds this same path, so the two must stay in step.
     */
    private void initDownloader() {
        fileName = "hulv"+ edition + ".apk";
        File saveFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);

        downloadTask = new com.telnotec.androidapp.http.downlaod.DownloadTask(downloadUrl);
        downloadTask.setFilePath(saveFile.getAbsolutePath());
        downloadTask.setListener(downloadListener);

        // The manager is a shared singleton, so tasks from other screens may be running alongside
        // this one.
        downloadManager = com.telnotec.androidapp.http.downlaod.DownloadManager.getInstance();
    }

    private void initViews() {
        setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null);
        addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();

        // Assumes the context is an Activity, as the constructor requires.
        WindowManager wm = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        //设置宽度为屏幕的0.8
        attributes.width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(attributes);
        setContentView(view);

        //设置滚动条
        TextView tvDescription = findViewById(R.id.tv_content);
        tvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());

        ivClose = view.findViewById(R.id.iv_close);
        tvVersion = view.findViewById(R.id.tv_version);
        tvContent = view.findViewById(R.id.tv_content);
        tvError = view.findViewById(R.id.tv_error);
        btnUpgrade = view.findViewById(R.id.btn_upgrade);

        ivClose.setOnClickListener(this);
        btnUpgrade.setOnClickListener(this);

        tvVersion.setText(("V") + edition);
        tvContent.setText(contents);
        // The file size is wrapped in parentheses so the network watcher can keep it when
        // relabelling, for example "(12MB)".
        btnUpgrade.setText("立即更新(" + fileSize + ")");

        // For a mandatory update there is no close icon, and back finishes the activity; returning
        // true consumes every key event.
        if (mandatory == 1) {
            ivClose.setVisibility(View.GONE);
            setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    ((Activity) context).finish();
                }
                return true;
            });
        }

        // The initial warning comes from this one reading; later changes arrive through
        // netWatcher.
        netState = NetworkUtils.getNetworkType(context);
        if (netState == NetworkUtils.NETWORK_MOBILE){
            tvError.setText(R.string.no_wifi_upgrade);
        } else if ((netState == NetworkUtils.NETWORK_NONE)){
            tvError.setText(R.string.no_network_upgrade);
        }
    }

    /**
     * Rebuilds the path from fileName rather than taking it from the task, so it must match the
     * path set in initDownloader.
     */
    private void installApk() {
        File savePath = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            Uri fileUri = FileProvider.getUriForFile(context,
                "com.telnotec.androidapp.fileprovider", savePath);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(fileUri, "application/vnd.android.package-archive");
            context.startActivity(install);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(savePath), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Converts bytes to megabytes rounded half-up to one decimal: 1310720 bytes is 1.25 MB, which
     * gives "1.3".
     */
    public String formatSize(long size) {
        double megabytes = size / (1024.0d * 1024.0d);
        String megabytesText = Double.toString(megabytes);
        // Going through Double.toString makes BigDecimal round the printed decimal rather than the
        // exact binary value of the double.
        BigDecimal bigDecimal = new BigDecimal(megabytesText).setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toPlainString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upgrade://更新
                // A finished task skips the download and installs the file already on disk; in
                // every other state the manager is asked to start the task.
                if (downloadTask.getState() == DownloadState.FINISH) {
                    installApk();
                } else {
                    downloadManager.start(downloadTask);
                }
                upgrading = true;
                break;
            case R.id.iv_close://关闭
                // Stops the task before closing so no download keeps running without its dialog.
                downloadManager.stopTask(downloadTask);
                this.dismiss();
                break;
        }
    }
}
