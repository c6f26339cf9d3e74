/*
 * Bound service that downloads PDFs for database records looked up by server id, one running at a
 * time. DownloadBinder.startDownload resolves a record's URL and registers a PdfDownloader and the
 * record in two static maps keyed by that URL. It then starts the downloader, or marks it waiting
 * while another runs. The shared listener mirrors status changes into DownloadDao2. On completion
 * it removes the entry and starts the next record the DAO returns. Binder callers and network
 * callback threads share the maps, so access to them locks on the service instance.
 */
package com.telnotec.androidapp.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.http.AppConfig;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class TGPDFDownloadService extends Service {
    public static final String TAG = "TGPDFDownloadService";

    /**
     * Keyed by the full URL after the WEB_ROOT_URL prefix is applied; being static, both maps live
     * as long as the process, not one service instance.
     */
    public static HashMap<String, PdfDownloader> pdfDownloaders = new HashMap<>();
    public static HashMap<String, DownloadRecord> pdfRecords = new HashMap<>();

    private Context context;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private DownloadBinder binder = new DownloadBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        context.getExternalFilesDir(null);
    }

    @Override
    public void onDestroy() {
        LogUtils.logWarn(TAG, "onDestroy execute");
        super.onDestroy();
    }

    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (android.net.ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    /**
     * Called by PdfDownloader, often on an OkHttp callback thread, which is why the map reads
     * below lock on the service.
     */
    private PdfDownloadListener listener = new PdfDownloadListener() {
        @Override
        public void onStatusChanged(String url, int status) {
            // This broadcast goes out for every status change, even when the URL has no record.
            Intent i = new Intent("com.telnotec.androidapp.service.pdfdownloadstatus");
            sendBroadcast(i);

            DownloadRecord r;
            synchronized (TGPDFDownloadService.this) {
                r = pdfRecords.get(url);
            }
            // A URL whose record was already dropped, for instance by stopAllDownloads, gets no
            // database update.
            if (r == null) {
                return;
            }

            // RUNNING, WAITING and COMPLETED are stored through updatePdfStatus as 1, 3 and 4; any
            // other status only produces the broadcast.
            switch (status) {
                case PdfDownloader.STATUS_RUNNING: // 下载中
                    DownloadDao2.updatePdfStatus
                            (context, r.serverId, 1);
                    LogUtils.logWarn(TAG, "download..." + r.serverId + "..." + url);
                    break;

                case PdfDownloader.STATUS_WAITING: // 等待下载
                    DownloadDao2.updatePdfStatus
                            (context, r.serverId, 3);
                    LogUtils.logWarn(TAG, "padding..." + r.serverId + "..." + url);
                    break;

                case PdfDownloader.STATUS_COMPLETED: // 下载完成

                    DownloadDao2.updatePdfStatus
                            (context, r.serverId, 4);

                    // Dropping both entries lets a later startDownload for the same URL build a
                    // fresh downloader.
                    synchronized (TGPDFDownloadService.this) {
                        pdfDownloaders.remove(url);
                        pdfRecords.remove(url);
                    }

                    // Starts the record the DAO returns next through the same path a client call
                    // uses.
                    notifyCurrentRecord();

                    // 发送该pdf下载完成的通知.
                    Intent intent = new Intent("com.telnotec.androidapp.service.pdfdownloaded");
                    sendBroadcast(intent);
                    LogUtils.logWarn(TAG, "ZYTsPdfDownload finished..." + r.serverId + "..." + url);
                    break;
            }
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onError(String message) {

        }
    };


    /**
     * For every registered URL, stores status 3 for its record and drops the record. A running
     * downloader is also removed and marked waiting. markWaiting calls the listener on this
     * thread, which re-enters the lock, finds no record and sends only the status broadcast. The
     * transfer itself is not cancelled.
     */
    private synchronized void stopAllDownloads() {
        Iterator iter = pdfDownloaders.keySet().iterator();
        LogUtils.logWarn(TAG, "serverId" + "。。stopPdfDownload（）tsPdfdownloaderHashMap.size() = " + pdfDownloaders.size());
        while (iter.hasNext()) {
            String key = (String) iter.next();
            DownloadRecord record = pdfRecords.get(key);
            if (record != null) {
                DownloadDao2.updatePdfStatus
                        (context, record.serverId, 3);
                pdfRecords.remove(key);
            }
            PdfDownloader pdfDownloader = pdfDownloaders.get(key);
            if (pdfDownloader != null && pdfDownloader.status == PdfDownloader.STATUS_RUNNING) {
                iter.remove();
                LogUtils.logWarn(TAG, "stopPdfDownload（）方法，等待serverId = " + record.serverId);
                pdfDownloader.markWaiting();
            }
            Intent i = new Intent("com.telnotec.androidapp.service.downloadstatus");
            sendBroadcast(i);
        }

    }

    /**
     * 开启未完成的下载。
     */
    private synchronized void startPendingDownloads() {
        // Starts at most one downloader, and only while nothing is running and the DAO returns a
        // row from queryPdfDownloading or, failing that, from queryCompleted. The cursor only
        // decides whether to start; which downloader starts follows HashMap iteration order. Once
        // one starts, countRunningDownloads returns 1 and the rest are skipped.
        Iterator iter = pdfDownloaders.keySet().iterator();
        LogUtils.logWarn(TAG, "serverId " + "。。startPdfDownload()tsPdfdownloaderHashMap.size() = " + pdfDownloaders.size());
        while (iter.hasNext()) {
            String key = (String) iter.next();
            PdfDownloader os =
                    pdfDownloaders.get(key);
            if (os != null && countRunningDownloads() < 1) {
                Cursor cursor = DownloadDao2.queryPdfDownloading(context);
                if (!cursor.moveToFirst()) {
                    cursor = DownloadDao2.queryCompleted(context);
                }
                if (cursor != null && cursor.moveToFirst()) {
                    os.start();
                }
            }
            Intent i = new Intent("com.telnotec.androidapp.service.downloadstatus");
            sendBroadcast(i);
        }
    }

    /**
     * 开启下一个PDF下载任务
     */
    private synchronized void notifyCurrentRecord() {
        // With no record from the DAO nothing starts.
        DownloadRecord downloadRecord = DownloadDao2.findFirstPdfCompleted(context);
        if (downloadRecord != null) {
            binder.startDownload(downloadRecord.serverId);
        }
    }

    /**
     * 获取正在下载的任务数量
     */
    private synchronized int countRunningDownloads() {
        // Counts only STATUS_RUNNING; new, waiting and completed downloaders don't count, and
        // callers compare the result with 1 to allow a single active download.
        Iterator iter = pdfDownloaders.keySet().iterator();
        int count = 0;
        while (iter.hasNext()) {
            String key = (String) iter.next();
            PdfDownloader os =
                    pdfDownloaders.get(key);
            if (os != null && os.getStatus() == PdfDownloader.STATUS_RUNNING) {
                count++;
            }
        }
        return count;
    }


    public class DownloadBinder extends Binder {

        // 开启下载PDF
        public void startDownload(int serverId) {
            DownloadRecord r = DownloadDao2.findByServerId(context, serverId);
            if (r == null) {
                return;
            }

            String url = r.downloadPdfUrl;
            // A relative path gets WEB_ROOT_URL in front, so "/pdf/a.pdf" becomes WEB_ROOT_URL +
            // "/pdf/a.pdf". Anything beginning with "http", https included, is used as is, and a
            // null downloadPdfUrl throws here.
            if (!url.startsWith("http")) {
                url = AppConfig.WEB_ROOT_URL + r.downloadPdfUrl;
            }

            synchronized (TGPDFDownloadService.this) {
                // One downloader per URL: repeat calls reuse it, so the saved path, the map
                // entries and the listener are set only on the first call.
                PdfDownloader pdfDownloader = pdfDownloaders.get(url);
                if (pdfDownloader == null) {
                    File dir = CommonUtils.getDownloadFile(context,
                            getResources().getString(R.string.pdfDownLoadPath));
                    if (dir == null) {
                        LogUtils.logWarn(TAG, "pdfDownLoadPath is null");
                        return;
                    }
                    // save localPDFPath
                    DownloadDao2.updateLocalPdfPath
                            (context, serverId, dir.getAbsolutePath() + "/" + CommonUtils.getFileName(url));

                    pdfDownloader = new PdfDownloader(dir, url);
                    pdfDownloaders.put(url, pdfDownloader);
                    // The record is registered before start so the listener can find it for the
                    // STATUS_RUNNING update that start sends.
                    pdfRecords.put(url, r);
                    pdfDownloader.setListener(listener);
                }

                // A downloader that is already running keeps running.
                if (pdfDownloader.getStatus() == PdfDownloader.STATUS_RUNNING) {
                    return;
                }

                // While another download runs this one waits; otherwise a new or waiting
                // downloader starts here, which is how a waiting entry resumes.
                if (countRunningDownloads() >= 1) {
                    pdfDownloader.markWaiting();
                    LogUtils.logWarn(TAG, "pdf等待serverId = " + serverId);
                } else {
                    pdfDownloader.start();
                    LogUtils.logWarn(TAG, "pdf开始serverId = " + serverId);
                }
            }
        }
    }
}
