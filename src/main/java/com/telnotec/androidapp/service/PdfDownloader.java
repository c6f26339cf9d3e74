/*
 * Downloads one PDF URL into a directory over the shared OkHttp client and reports through a
 * PdfDownloadListener. start() sets status to STATUS_RUNNING and markWaiting sets STATUS_WAITING.
 * It becomes STATUS_COMPLETED when the stream reaches 100 percent, or when it ends with an unknown
 * length. reset() returns it to STATUS_NONE and drops the listener. status and listener are used
 * on the OkHttp callback thread while callers may change them, so each listener use first copies
 * the field into a local.
 */
package com.telnotec.androidapp.service;

import com.telnotec.androidapp.http.RetrofitFactory;
import com.telnotec.androidapp.utils.CommonUtils;
import com.telnotec.androidapp.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class PdfDownloader {
    public static final int STATUS_NONE = 100;//刚刚被创建
    public static final int STATUS_RUNNING = 200;//运行状态
    public static final int STATUS_COMPLETED = 400;
    public static final int STATUS_WAITING = 500;//等待状态

    private static String TAG = "ZYDownloadPdfListener";


    private String url = "";
    /**
     * Public, and also read directly by TGPDFDownloadService; it is written both from caller
     * threads and from the network callback thread.
     */
    public int status = STATUS_NONE;
    private File saveDir;
    private PdfDownloadListener listener = null;

    /**
     * A thread per instance, released when idle. The runnable only submits the request; the body is
     * read in the Callback.
     */
    ExecutorService executor = Executors.newCachedThreadPool();

    public PdfDownloader(File file, String zytspdfurl) {
        saveDir = file;
        url = zytspdfurl;
    }

    /**
     * Does not stop a transfer in flight; that transfer's later callbacks simply find no listener.
     */
    public void reset() {
        listener = null;
        status = STATUS_NONE;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only changes status and notifies; a request already in flight keeps downloading.
     */
    public void markWaiting() {
        status = STATUS_WAITING;
        if (listener != null) {
            listener.onStatusChanged(url, STATUS_WAITING);
        }
    }

    public void markRunning() {
        status = STATUS_RUNNING;
        if (listener != null) {
            listener.onStatusChanged(url, STATUS_RUNNING);
        }
    }

    public void setListener(PdfDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the downloader running before the work is queued. setListener should be called first,
     * so that the start is reported.
     */
    public void start() {

        markRunning();
        LogUtils.logWarn(TAG, "下载开始");

        executor.execute(new Runnable() {
            @Override
            public void run() {

                LogUtils.logWarn(TAG, "开始下载" + url);
                final String fileSaveRoot = saveDir.getAbsolutePath();
                final Request request = new Request.Builder().url(url).build();

                RetrofitFactory.getOkHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A connection failure is only reported; status stays STATUS_RUNNING.
                        PdfDownloadListener current = listener;
                        if (current != null) {
                            current.onError(e.toString());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;

                        try {

                            // A non-2xx response closes the body and throws before any file is
                            // created. The catch below then reports it, for example
                            // "java.io.IOException: HTTP 404".
                            if (!response.isSuccessful()) {
                                response.body().close();
                                throw new IOException("HTTP " + response.code());
                            }
                            is = response.body().byteStream();
                            // contentLength is -1 when the server sends no length; that case is
                            // completed after the loop instead.
                            final long total = response.body().contentLength();

                            long sum = 0;
                            // The name comes from CommonUtils.getFileName(url), the same call
                            // TGPDFDownloadService uses to store the local path, so both point at
                            // the same file.
                            File file = new File(new File(fileSaveRoot), CommonUtils.getFileName(url));
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                PdfDownloadListener current = listener;
                                // Truncated percent of bytes so far. With total 4096 and 2048-byte
                                // reads, the first read gives 50 and the second 100. At 100 the
                                // status becomes STATUS_COMPLETED and continue skips onProgress,
                                // so 100 is never sent as progress. With total -1 the value is
                                // negative and never reaches 100.
                                int progress = (int) (sum * 1.0f / total * 100);

                                if (progress == 100) {
                                    status = STATUS_COMPLETED;
                                    if (current != null) {
                                        current.onStatusChanged(url, status);
                                    }
                                    continue;
                                }
                                // total > 0 keeps values computed from an unknown length from
                                // being reported.
                                if (current != null && total > 0) {
                                    current.onProgress(progress);
                                }

                            }
                            fos.flush();
                            // Without a known length the percent check can never reach 100, so
                            // completion is reported here once the stream ends.
                            if (total <= 0) {
                                status = STATUS_COMPLETED;
                                PdfDownloadListener current = listener;
                                if (current != null) {
                                    current.onStatusChanged(url, status);
                                }
                            }

                        } catch (Exception e) {
                            // Any write failure or HTTP status failure lands here; status is left
                            // as it was, normally STATUS_RUNNING.
                            PdfDownloadListener current = listener;
                            if (current != null) {
                                current.onError(e.toString());
                            }
                        } finally {
                            // Both streams are closed separately, and a failed close is ignored,
                            // so it cannot replace the outcome already reported.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }
                        }


                    }
                });
            }
        });


    }
}
