/*
 * Static Android helpers that check network, service and keyboard state, open PDF files, find
 * storage paths, create download and video folders, measure space in MB and validate input
 * strings. The app download path comes from getDownloadPath, which calls getAppDownloadPath, which
 * calls getExternalFilesPath; ensureDirectoryExists then creates the folder, and getDownloadFile
 * and createVideoDir build on that result. A secondary storage root is found by getSdCardPath,
 * cached in sdCardPath, and used by getSdCardDownloadPath and the getSdCard space methods. Sizes
 * come either from StatFs block counts or from the recursive getFolderSize, and are shown in MB.
 * The cached root is the only state shared between calls.
 */
package com.telnotec.androidapp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.telnotec.androidapp.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import logger.AppLogger;

public class CommonUtils {
    private static final String LOG_TAG = "CommonUtils";

    /**
     * Cache for the secondary storage root found by getSdCardPath. An empty value means nothing
     * has been found yet, so each call scans again until a non-empty path is stored; after that
     * the value stays fixed for the process.
     */
    private static String sdCardPath = "";

    /**
     * 检查网络是否连接
     *
     * @param context 上下文对象
     * @return true 网络已连接
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null)
            return false;

        // Only the Wi-Fi and mobile entries are checked, and the result is true when either
        // reports CONNECTED. A device whose only link is of another type returns false.
        boolean hasConnectedNetwork = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);


        boolean isWiFiConnected = false;
        NetworkInfo wifiNetworkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetworkInfo != null) {
            NetworkInfo.State wifiState = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    .getState();
            if (NetworkInfo.State.CONNECTED == wifiState)
                isWiFiConnected = true;
        }

        boolean isMobileConnected = false;
        NetworkInfo mobileNetworkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetworkInfo != null) {

            NetworkInfo.State mobileState = mobileNetworkInfo.getState();
            if (NetworkInfo.State.CONNECTED == mobileState)
                isMobileConnected = true;
        }
        if (isMobileConnected || isWiFiConnected)
            hasConnectedNetwork = true;

        return hasConnectedNetwork;
    }

    /**
     * 判断集合非空
     *
     * @param list 集合
     * @return 判断结果
     */
    public static boolean isCollectionNotEmpty(Collection<?> list) {
        return null != list && !list.isEmpty();
    }

    /**
     * 判断服务是否运行
     *
     * @param context      上下文对象
     * @param serviceClass 服务名称
     * @return 判断结果
     */
    public static boolean isServiceRunning(Context context, String serviceClass) {
        if ("".equals(serviceClass) || null == serviceClass) {
            return false;
        }
        // 获取系统的activity管理器控制权
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // 获取正在运行的服务列表
        ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) actManager
                .getRunningServices(30);
        // Each name from the at most 30 running services that the system returns is compared for
        // exact equality. serviceClass must therefore be a fully qualified class name, such as the
        // value of Class.getName().
        for (int i = 0; i < serviceList.size(); i++) {
            String serviceName = serviceList.get(i).service.getClassName()
                    .toString();
            if (serviceName.equals(serviceClass)) {
                return true;
            }
        }
        return false;
    }


    /***
     * 软键盘是否显示
     *
     * @param activity 当前页面
     * @return 是/否
     */
    public static boolean isKeyboardShowing(Activity activity) {
        // All three conditions must hold: a decor view exists, the input method manager reports
        // active, and the window has a focused view. The keyboard's own visibility is never
        // measured.
        return activity.getWindow().peekDecorView() != null
                && ((InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE)).isActive()
                && activity.getWindow().getCurrentFocus() != null;
    }


    /**
     * 判断字符串是否为空
     *
     * @param str 字符串
     * @return 判断结果
     */
    public static boolean isStringEmpty(String str) {
        // Every clause reduces to null or zero length, so a string holding only spaces counts as
        // non-empty.
        return str == null || TextUtils.isEmpty(str) || str == "" || str.length() <= 0;
    }

    /**
     * 检查Wifi是否连接
     *
     * @param context 上下文对象
     * @return true 已连接
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null)
            return false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Only the Wi-Fi entry is checked, through isConnected(); when the device has no Wi-Fi
        // entry the result is false.
        return wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
    }

    /**
     * 显示输入法键盘
     */
    public static void showSoftInput(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void openPdf(String pdfPath, Context context) {
        // From API 24 the file is passed as a FileProvider content URI whose authority comes from
        // a string resource, with read and write grant flags, and started directly with no
        // chooser. NEW_TASK lets a non-Activity context start it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(pdfPath);
            Uri uri = FileProvider.getUriForFile(context, context.getResources().getString(R.string.fileProviderAuthorities), file);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 写入权限

            context.startActivity(intent);
        } else {
            // Older releases use a plain file URI. createPdfIntent returns null when the file is
            // missing, and then nothing is shown.
            File file = new File(pdfPath);
            // 创建打开PDF文件的intent
            final Intent intent = createPdfIntent(file);
            if (intent == null) {
                return;
            }

            // 查询所有能够打开 PDF 文件的应用程序
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent, 0);

            // When no activity can handle the intent, the method ends without any feedback.
            if (!resInfoList.isEmpty()) {
                // 如果存在可用的应用程序来打开 PDF 文件
                List<Intent> targetedShareIntents = new ArrayList<>();

                for (ResolveInfo resInfo : resInfoList) {
                    Intent targetedShareIntent = new Intent(Intent.ACTION_VIEW);
                    targetedShareIntent.setDataAndType(Uri.fromFile(file), "application/pdf");
                    ActivityInfo info = resInfo.activityInfo;
                    // Handlers whose package name contains this fixed string are left out of the
                    // chooser.
                    if (info.packageName.contains("com.tencent.mobileqq")){
                        continue;
                    }

                    targetedShareIntent.setPackage(info.packageName);
                    targetedShareIntents.add(targetedShareIntent);
                }

                if (targetedShareIntents.size() != 0) {
                    // 创建“Open with”选择器
                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "打开方式");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));

                    context.startActivity(chooserIntent);
                } else {
                    // Reached only when every resolved handler was excluded.
                    Toast.makeText(context, "没有可选程序", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * 确保指定路径的目录存在
     * 路径不存在时逐级创建目录, 途中遇到同名文件则删除后创建目录
     * 路径存在但不是目录时, 删除后重新创建目录
     *
     * @param path 文件路径
     */
    public static boolean ensureDirectoryExists(String path) {
        if (null == path || path.isEmpty())
            return false;
        // Paths under the primary external storage are refused while it is not mounted; other
        // paths, such as internal storage, still go ahead.
        if (!isExternalStorageMounted() && path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            return false;
        }
        // 先判断路径是否存在, 不管是文件还是目录
        File fileOrDirectory = new File(path);
        if (!fileOrDirectory.exists()) {
            // 不存在, 则创建它
            String[] arr = path.split(File.separator);
            String temp = "";
            for(String s: arr){
                if(TextUtils.isEmpty(s)){
                    temp = temp + File.separator;
                }else {
                    temp = temp + s +  File.separator;
                    File f = new File(temp);
                    if (f.exists() && !f.isDirectory()) {
                        f.delete();
                    }
                    f.mkdirs();
                }
            }
        } else if (!fileOrDirectory.isDirectory()) {
            // 存在, 但不是目录, 则删除它, 重新创建目录
            fileOrDirectory.delete();
            fileOrDirectory.mkdirs();
        }
        // Returns true even when a mkdirs call fails. It returns false only for a null or empty
        // path or for a path on the primary external storage while it is unmounted.
        return true;
    }

    /**
     * 隐藏输入法键盘
     *
     * @param et      编辑框视图
     * @param context 上下文
     */
    public static void hideSoftInput(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    public static File getDownloadFile(Context context, String fileName) {
        // A null download path or a folder that cannot be written shows a long toast and returns
        // null.
        String audioFileName = getDownloadPath(context); // 一级目录 必须存在
        File audioFile = audioFileName == null ? null : new File(audioFileName);
        if (audioFile == null || !audioFile.canWrite()) {
            Toast.makeText(context, "手机存储不可用 ", Toast.LENGTH_LONG).show();
            return null;
        }

        File downloadFile = new File(audioFile, fileName);
        // mkdirs is tried first, so fileName normally ends up as a directory. Only when mkdirs
        // returns false, because the entry already exists or cannot be made, is an empty file
        // attempted. An IOException is printed, and the File is still returned.
        if (!downloadFile.mkdirs()) {
            try {
                downloadFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return downloadFile;
    }

    public static File createVideoDir(Context context, String videoPath, String fileId) {
        String audioFileName = getDownloadPath(context); // 一级目录 必须存在
        File audioFile = audioFileName == null ? null : new File(audioFileName);
        // The download root must be writable even when videoPath points somewhere else; otherwise
        // a toast is shown and null is returned.
        if (audioFile == null || !audioFile.canWrite()) {
            Toast.makeText(context, "手机存储不可用 ", Toast.LENGTH_LONG).show();
            return null;
        }

        String realVideoDirPath ;
        // Chooses the directory. An empty videoPath gives the download root plus "video" and
        // fileId, so fileId "42" gives ".../downloads/video42". A path ending in .m3u8 or .mp4
        // gives its parent, so "/x/y/index.m3u8" gives "/x/y". Any other value is used as the
        // directory itself.
        if (TextUtils.isEmpty(videoPath)) {
            // 视频目录是空的
            // 用传进来的fileId创建
            realVideoDirPath = audioFile + File.separator + "video" + fileId;
        } else if (videoPath != null && videoPath.endsWith(".m3u8")) {
            // 这个地址是m3u8的地址 需要得到这个地址的父目录
            realVideoDirPath = new File(videoPath).getParent();
        } else if (videoPath != null && videoPath.endsWith(".mp4")) {
            // mp4文件 取其父目录
            realVideoDirPath = new File(videoPath).getParent();
        } else {
            // 直接创建到路径
            realVideoDirPath = videoPath;
        }

        // 创建目录
        ensureDirectoryExists(realVideoDirPath);
        // An empty .nomedia file tells the Android media scanner to skip the folder. A failure to
        // create it is only logged.
        File newNomedia = new File(realVideoDirPath + "/.nomedia");

        AppLogger.info("CommonUtils 带nomedia的文件目录== " + newNomedia.getAbsolutePath());
        if (!newNomedia.exists()) {
            //不存在 创建
            boolean isMediaCreate = false;
            try {
                isMediaCreate = newNomedia.createNewFile();
                AppLogger.info("CommonUtils  createTsVideoDir() 创建 .nomedia  是否成功= " + isMediaCreate);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.info("CommonUtils  createTsVideoDir() 创建 .nomedia文件出错 " + e.getMessage());
            }
        }

        // 创建realVideoDirPath这个地址的目录
        File realVideoDir = new File(realVideoDirPath);
        // A second mkdirs guard. The chosen directory is returned whether or not creation
        // succeeded.
        if (!realVideoDir.exists()) {
            //不存在 创建
            realVideoDir.mkdirs();
        }

        AppLogger.info("CommonUtils  createTsVideoDir() 最终返回 路径==" + realVideoDir.getAbsolutePath());
        //返回这个地址
        return realVideoDir;
    }


    public static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        // The result of delete is not checked, so a missing file or a non-empty directory passes
        // without notice.
        file.delete();
    }

    /**
     * 得到APP下载文件的地址
     *
     * @param context 上下文
     * @return 下载目录路径
     */
    public static String getDownloadPath(Context context) {
        //得到app下载文件的地址
        return getAppDownloadPath(context);
    }

    public static long getFolderSize(File folder) {
        long size = 0;
        // File lengths are summed recursively, and directory entries add nothing themselves. If
        // listFiles returns null, for example for a path that is not a directory, the exception
        // from the loop is caught and 0 is returned.
        File[] fileList = folder.listFiles();
        try {
            for (int i = 0; i < fileList.length; i++) {
                size += fileList[i].isDirectory() ? getFolderSize(fileList[i])
                        : fileList[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * 得到APP的下载地址: 最外层存储路径下的 downloads 目录, 并确保其存在
     *
     * @param context 上下文
     * @return 下载目录路径, 获取存储路径失败时返回 null
     */
    public static String getAppDownloadPath(Context context) {
        //得到最外层的存储路径
        String path = getExternalFilesPath(context);
        // An empty base path shows a centered toast and returns null, which getDownloadFile and
        // createVideoDir treat as unavailable storage.
        if (TextUtils.isEmpty(path)) {
            ToastUtils2.showCenterToast(context, "获取存储路径失败");
            return null;
        }
        // The result always ends with a separator, so ".../files" becomes ".../files/downloads/".
        // The directory is created as a side effect of every call.
        String downloadsPath = path + File.separator + "downloads" + File.separator;
        AppLogger.info("CommonUtils  getDownloadPath() 拼接后的路径==" + downloadsPath);
        //确保这个路径存在
        ensureDirectoryExists(downloadsPath);
        return downloadsPath;
    }


    /**
     * 获取Sd卡可用空间(MB)
     */
    public static long getSdCardAvailableMb() {
        String path = getSdCardPath();
        // Returns 0 when no secondary storage root is found. Otherwise statistics are read for
        // that cached root.
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String absolutePath = externalStorageDirectory.getPath();
        File dir = new File(getSdCardPath());
        StatFs memorySpace = new StatFs(dir.getPath());
        long blockSize = memorySpace.getBlockSize();//每个block的字节数
        long availableBlocks = memorySpace.getAvailableBlocks(); //可用block数量
        // Bytes are divided by 1024 twice with integer division, so the result is truncated. For
        // example, 1,000,000 available blocks of 4096 bytes give 4,000,000 KB, which is 3906 MB.
        long freeMem = (availableBlocks * blockSize) / 1024;//sd卡可用空间
        freeMem = freeMem / 1024;//转化为MB单位
        return freeMem;
    }

    /**
     * 获取Sd卡总空间(MB)
     */
    public static long getSdCardTotalMb() {
        String path = getSdCardPath();
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File dir = new File(getSdCardPath());
        StatFs memorySpace = new StatFs(dir.getPath());
        long blockSize = memorySpace.getBlockSize();//每个block的字节数
        long totalBlocks = memorySpace.getBlockCount(); //总block数量
        // Same conversion as the available-space method, but over all blocks, free or used.
        long totalMem = (totalBlocks * blockSize) / 1024;//sd卡总空间
        totalMem = totalMem / 1024;//转化为MB单位
        return totalMem;
    }

    private static final String ANDROID_DATA_DIR = "/Android/data";

    private static final String DOWNLOAD_DIR = "/Download";

    /**
     * 得到最外层的存储路径
     * 外部存储已挂载时使用 context.getExternalFilesDir(null), 否则使用 context.getFilesDir()
     *
     * @param context 上下文对象
     * @return 存储路径, 出错时返回 ""
     */
    public static String getExternalFilesPath(Context context) {
        String path;
        try {
            // Uses the app-specific external files directory when storage is mounted, and the
            // internal files directory otherwise. Any exception yields "", which
            // getAppDownloadPath treats as failure.
            if (CommonUtils.isExternalStorageMounted()) {
                path = context.getExternalFilesDir(null).getAbsolutePath();
            } else {
                path = context.getFilesDir().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            path = "";
        }
        AppLogger.info("CommonUtils getExternalStoragePath() 获取最外层的存储路径=  " + path);
        return path;
    }

    /**
     * 计算sdcard上下载目录的大小(MB)
     *
     * @return 下载目录大小
     */
    public static float getSdCardDownloadSize() {
        //得到SDCARD android的下载地址
        String path = getSdCardDownloadPath();
        if (path == null) {
            return 0;
        }
        long size = getFolderSize(new File(path));
        // size / 1024 is long division and only the second step is float, so partial kilobytes are
        // dropped. For example, 5,000,000 bytes give 4882 KB, which is about 4.77 MB.
        return size / 1024 / 1024f;
    }

    @NonNull
    public static String getFileName(String path) {
        // Returns the text after the last "/". A string with no slash is returned whole, because
        // lastIndexOf gives -1 and substring then starts at 0.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * 得到打开PDF的意图
     *
     * @param pdfFile PDF文件
     * @return 文件不存在时返回 null
     */
    public static Intent createPdfIntent(File pdfFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file must exist before a file URI is built; otherwise the caller gets null.
        if (pdfFile.exists()) {
            Uri uri = Uri.fromFile(pdfFile);
            intent.setDataAndType(uri, "application/pdf");
            return intent;
        }
        return null;
    }

    /**
     * 得到SDCARD里面的下载目录, 并确保其存在
     *
     * @return 下载目录路径, 没有SDCARD时返回 null
     */
    public static String getSdCardDownloadPath() {
        String sdCardPath = CommonUtils.getSdCardPath();
        if (sdCardPath == null || sdCardPath.isEmpty())
            return null;
        // The path is built under "Android/data" of the secondary root from fixed segments, with
        // no trailing separator, and the directory is created on each call.
        String audioFileName = sdCardPath + ANDROID_DATA_DIR + File.separator + "com.hulv" + File.separator + "androidapp" + File.separator + "downloads";
        AppLogger.info("CommonUtils  getSDCardDownloadPath()  audioPath==" + audioFileName);
        ensureDirectoryExists(audioFileName);
        return audioFileName;
    }

    /**
     * 得到SDCard的根目录
     *
     * @return
     */
    public static String getSdCardPath() {
        // Once a non-empty root has been found, it is returned without running mount again.
        if (sdCardPath.length() > 0) return sdCardPath;
        //默认从SDCARD获取
        File sdcardFilePath = Environment.getExternalStorageDirectory();
        Process process = null;
        try {
            // Runs the "mount" command and reads its output line by line. A line is kept only if
            // it mentions fat, fuse or storage and contains none of the excluded words.
            process = Runtime.getRuntime().exec("mount");
            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;

            while ((line = br.readLine()) != null) {
                if (!(line.contains("fat") || line.contains("fuse") || line.contains("storage"))) {
                    continue;
                }
                if (line.contains("asec") || line.contains("firmware") || line.contains("shell") || line.contains("obb") || line.contains("legacy") || line.contains("data")) {
                    continue;
                }
                String[] lineInfo = line.split(" ");
                if (1 >= lineInfo.length) {
                    continue;
                }
                // The second space-separated field is taken as the mount point. It must contain
                // "/" and must not contain "data" or "Data".
                String mountPath = lineInfo[1];
                if (!mountPath.contains("/") || mountPath.contains("data") || mountPath.contains("Data")) {
                    continue;
                }
                // 第二列(index=1)是挂载路径, 取可写入的目录
                File newStorageFile = new File(mountPath);
                // A candidate must be an existing, writable directory with a non-zero length that
                // differs from the primary external storage root. When several lines qualify, the
                // last one read wins.
                if (newStorageFile.exists() && newStorageFile.isDirectory() && newStorageFile.canWrite() && newStorageFile.length() != 0 && !mountPath.equals(sdcardFilePath.getAbsolutePath())) {
                    sdCardPath = mountPath;
                }
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.error("创建存储目录失败：" + e.getMessage());
        } finally {
            if (process != null) {
                // Destroying the process in finally ends it even when reading fails.
                process.destroy();
            }
        }
        // When the mount output gave nothing, the second entry of the storage-volume list is used
        // if the list has at least two entries. Otherwise "" is returned and is not cached.
        if ((sdCardPath.equals("") || sdCardPath == null)) {
            //mount中没有找到时, 从存储卷列表中取第二个
            if (StorageUtils.getStorageVolumes().size() > 1) {
                sdCardPath = StorageUtils.getStorageVolumes().get(1).path;
            }
        }
        return sdCardPath;
    }

    //获取app下载文件大小
    public static float getAppDownloadSize(Context context) {
        // getAppDownloadPath also creates the downloads directory, so measuring its size has that
        // side effect.
        String downloadPath = getAppDownloadPath(context);
        if (downloadPath == null) {
            return 0;
        }
        long size = getFolderSize(new File(downloadPath));
        return size / 1024 / 1024f;
    }

    /**
     * 计算手机上的可用空间
     */
    public static long getExternalAvailableMb() {
        // Measures the primary external storage, while the getSdCard methods measure the secondary
        // root. The MB value is truncated in the same way.
        StatFs memorySpace = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = memorySpace.getBlockSize();
        long availableBlocks = memorySpace.getAvailableBlocks();
        long freeMem = (availableBlocks * blockSize) / 1024;//单位为KB
        freeMem = freeMem / 1024;//转化为MB单位
        return freeMem;
    }

    /**
     * 计算手机中的总空间
     */
    public static long getExternalTotalMb() {
        StatFs memorySpace = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = memorySpace.getBlockSize();
        long totalBlocks = memorySpace.getBlockCount();
        long totalMem = (totalBlocks * blockSize) / 1024;//单位为KB
        totalMem = totalMem / 1024;//转化为MB单位
        return totalMem;
    }

    /**
     * 得到string 如果为空 就返回""
     *
     * @param context
     * @param id
     * @return
     */
    public static String getStringOrEmpty(Context context, int id) {
        String str = context.getResources().getString(id);
        return str == null ? "" : str;
    }

    // 1.判断文件存储根目录是否可用
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            //说明是存在外存的
            return true;
        }
        return false;
    }


    public static void hideKeyboard(Activity activity) {
        // Does nothing when no view has focus, because the window token is taken from the focused
        // view.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static boolean isTouchInsideView(final View view, final MotionEvent event) {
        final int[] leftTop = {0, 0};
        //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(leftTop);
        final int left = leftTop[0], top = leftTop[1];
        LogUtils.logError("位置", event.getX() + "---" + event.getY() + "$$$$" + left + "---" + top);
        // Edges count as inside because every comparison is strict. With left 100 and width 50, x
        // values 100 and 150 are inside and 151 is outside.
        if (event.getX() < left) return false;
        if (event.getX() > left + view.getWidth()) return false;
        if (event.getY() < top) return false;
        if (event.getY() > top + view.getHeight()) return false;
        return true;
    }

    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        return new File(path).exists();
    }

    public static boolean isTopActivity(Context context, String activityName) {
        if (null == context || TextUtils.isEmpty(activityName)) {
            return false;
        }

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is checked, and the match is a substring test on the short
        // class name, so "Main" matches ".ui.MainActivity".
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo task :tasksInfo) {
            if (task.topActivity.getShortClassName().contains(activityName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPhoneNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // matches() requires the whole string to fit: 11 digits, starting with 1, with a second
        // digit from 3 to 8. A string starting "15" followed by nine digits passes; a "12" prefix
        // or a 12-digit string fails.
        String regex = "[1][345678]\\d{9}";
        //第一位是1，第二位是345678中的一个，后面跟着9位数字，共11位手机号
        return str.matches(regex);
    }

}
