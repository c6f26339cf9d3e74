/*
 * Shows an update prompt for a new app version and, after the user taps the upgrade button, walks
 * a storage-permission chain before downloading the APK with XUpdate and launching the system
 * installer. The flow is onClick, then requestStoragePermission, then
 * checkManageStoragePermission, then startXUpdateDownload, then installApk. On Android R and later
 * the chain can leave the dialog for the all-files-access settings screen, and it resumes only
 * when the host activity passes its result to handleActivityResult. The downloading flag is shared
 * by these steps and keeps repeated taps from starting a second download.
 */
package com.telnotec.androidapp.customView;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.been.VersionBeen;
import com.telnotec.androidapp.utils.NetworkUtils;
import com.telnotec.androidapp.utils.ToastUtils2;
import com.permissionx.guolindev.PermissionX;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.listener.impl.DefaultInstallListener;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class StorageUpgradeDialog extends Dialog implements View.OnClickListener {

    /**
     * Request code for the all-files-access settings screen; handleActivityResult ignores results
     * carrying any other code.
     */
    public static final int REQUEST_MANAGE_STORAGE = 10001;

    private static final int REQUEST_CODE_BASE = 10000;

    private FragmentActivity activity;
    private int netState;

    private TextView ivClose, tvVersion, tvContent, tvError;
    private TextView btnUpgrade;

    private String edition, contents, fileSize, downloadUrl;
    private int mandatory;

    /**
     * True from the moment a download is handed to XUpdate until it completes or fails;
     * startXUpdateDownload returns early while it is set.
     */
    private boolean downloading = false;

    private String downloadPath;

    /**
     * versionBeen must supply a non-null edition and file size because both are trimmed here; the
     * views are built at once, so the dialog is ready as soon as it is shown.
     */
    public StorageUpgradeDialog(@NonNull FragmentActivity activity, VersionBeen versionBeen) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        edition = versionBeen.getEdition().trim();
        contents = versionBeen.getContents();
        fileSize = versionBeen.getFileSize().trim();
        downloadUrl = versionBeen.getDownloadUrl();
        mandatory = versionBeen.getMandatoryupdating();
        initViews();
    }

    /**
     * 动态请求存储权限
     * READ_EXTERNAL_STORAGE和WRITE_EXTERNAL_STORAGE为危险权限
     */
    private void requestStoragePermission() {
        // Below Android M these permissions are granted at install time, so the code skips
        // straight to the all-files check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            PermissionX.init(activity).permissions(permissions)
                    .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList,
                            "为了保证程序正常工作，请您同意以下权限申请",
                            "我已明白"))
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                            "您需要去应用程序设置当中手动开启权限",
                            "我已明白",
                            "取消"))
                    .explainReasonBeforeRequest()
                    .request(((allGranted, grantedList, deniedList) -> {
                        // The chain continues only if every requested permission was granted; any
                        // denial ends in the manual-settings prompt instead.
                        if (allGranted) {
                            checkManageStoragePermission();
                        } else {
                            showPermissionSettingsDialog();
                        }
                    }));
        } else {
            checkManageStoragePermission();
        }
    }

    private void initViews() {
        setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade, null);
        addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();

        WindowManager wm = activity.getWindowManager();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        //设置宽度为屏幕的0.8
        attributes.width = (int) (wm.getDefaultDisplay().getWidth() * 0.8);
        window.setAttributes(attributes);
        setContentView(view);

        //设置滚动条
        TextView tvDescription = findViewById(R.id.tv_content);
        // Lets long release notes scroll inside the fixed-size dialog.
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
        btnUpgrade.setText("立即更新");

        // For a mandatory update the close icon is hidden, and the back key closes both the dialog
        // and the activity, so the user cannot keep using the app.
        if (mandatory == 1) {
            ivClose.setVisibility(View.GONE);
            setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    activity.finish();
                }
                // Returning true consumes every key event the dialog receives, so back never
                // reaches the default cancel handling.
                return true;
            });
        }

        // The network type is read only once, here; Wi-Fi or any other type leaves the error line
        // as the layout defines it.
        netState = NetworkUtils.getNetworkType(activity);
        if (netState == NetworkUtils.NETWORK_MOBILE) {
            tvError.setText(R.string.no_wifi_upgrade);
        } else if ((netState == NetworkUtils.NETWORK_NONE)) {
            tvError.setText(R.string.no_network_upgrade);
        }
    }

    private void installApk(File file) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of its configured paths.
            Uri fileUri = FileProvider.getUriForFile(activity,
                    "com.telnotec.androidapp.fileprovider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(fileUri, "application/vnd.android.package-archive");
            activity.startActivity(install);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    private void showPermissionSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("部分功能需要您的“存储权限”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                // Opens this app's system details page so the user can grant storage permission by
                // hand; NO_HISTORY and EXCLUDE_FROM_RECENTS keep that page out of the back stack
                // and the recents list.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void checkManageStoragePermission() {
        // Android R and later also need all-files access before the download starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                startXUpdateDownload();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // The result is delivered to the activity, not the dialog, so the host has to
                // forward it to handleActivityResult for the download to start.
                activity.startActivityForResult(intent, REQUEST_MANAGE_STORAGE);
            }
        } else {
            startXUpdateDownload();
        }
    }

    private void startXUpdateDownload() {
        // Stops a second tap from starting a parallel download of the same APK.
        if (downloading) {
            return;
        }
        // Files go under a "hulv" folder in the public Downloads directory, which is passed to
        // XUpdate as its APK cache directory.
        File saveFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "hulv");
        // The listener is set on the shared instance that XUpdate.get() returns, so installs
        // requested through it go to this dialog's installApk.
        XUpdate.get().setOnInstallListener(new DefaultInstallListener() {
            @Override
            public boolean onInstallApk(@NonNull Context context, @NonNull File file, @NonNull DownloadEntity downloadEntity) {
                installApk(file);
                return true;
            }
        });
        XUpdate.newBuild(activity).apkCacheDir(saveFile.getAbsolutePath()).build().download(downloadUrl, new OnFileDownloadListener() {
            @Override
            public void onStart() { }

            @Override
            public void onProgress(float v, long l) {
                // v is treated as a fraction, so 0.437 shows as "44%".
                btnUpgrade.setText(Math.round(v * 100) + "%");
            }

            @Override
            public boolean onCompleted(File file) {
                // Clearing the flag lets a later tap download again.
                downloading = false;
                _XUpdate.startInstallApk(activity, file);
                return false;
            }

            @Override
            public void onError(Throwable throwable) {
                // The flag is cleared so the user can tap again to retry; the error message is
                // appended to the toast text.
                downloading = false;
                ToastUtils2.showCenterToast(activity, "App更新异常" + throwable.getMessage());
            }

        });
        downloading = true;
    }

    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The download starts only for this dialog's request code, on R or later, and only if
        // access was actually granted; otherwise the dialog stays idle until the next tap.
        if (requestCode == REQUEST_MANAGE_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Environment.isExternalStorageManager()) {
            startXUpdateDownload();
        }
    }

    @Override
    public void onClick(View v) {
        // The upgrade button starts the permission chain; the close icon, hidden for mandatory
        // updates, only dismisses.
        switch (v.getId()) {
            case R.id.btn_upgrade://更新
                requestStoragePermission();
                break;
            case R.id.iv_close://关闭
                this.dismiss();
                break;
        }
    }
}
