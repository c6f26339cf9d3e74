/*
 * Downloads a PDF over Retrofit and RxJava and writes it to the task's file path. startDownload
 * builds a new client and service, requests the whole file from byte 0, and writes the body on an
 * IO thread inside map. Events are delivered to a PdfDownloadSubscriber on the main thread. The
 * subscriber and task are recorded so that cancelAll can unsubscribe and may delete the partial
 * file.
 */
package com.telnotec.androidapp.http.PdfDownload;

import android.text.TextUtils;

import com.gensee.utils.FileUtil;
import com.telnotec.androidapp.http.downlaod.DownloadService;
import com.telnotec.androidapp.http.downlaod.exception.DownloadException;
import com.telnotec.androidapp.http.downlaod.exception.RetryFunction;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PdfDownloadManager {
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile PdfDownloadManager instance;

    private PdfDownloadSubscriber currentSubscriber;
    /**
     * Keyed by task url. Whether this map is empty also decides whether startDownload does
     * anything.
     */
    private HashMap<String, PdfDownloadSubscriber> subscribers = new HashMap<>();
    private Set<DownloadTask> tasks = new HashSet<>();

    private PdfDownloadManager() {}

    public static PdfDownloadManager getInstance() {
        if (instance == null) {
            synchronized (PdfDownloadManager.class) {
                if (instance == null) {
                    instance = new PdfDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 下载文件
     */
    public void startDownload(final DownloadTask task) {
        // A download starts only when no subscriber is registered. Entries are removed only by
        // cancelAll, so after one start, later calls do nothing until cancelAll has run.
        if (subscribers.size() == 0) {
            currentSubscriber = new PdfDownloadSubscriber<>(task);
            subscribers.put(task.getUrl(), currentSubscriber);
            tasks.add(task);
            // 手动创建一个OkHttpClient并设置超时时间
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Only connection setup is limited, to 3 seconds; the other OkHttp timeouts keep their
            // defaults.
            builder.connectTimeout(3, TimeUnit.SECONDS);
            builder.addInterceptor(logging);
            String host;
            if(TextUtils.isEmpty(task.getHost())){
                host = "http://images.learning.example/";
            }else {
                host = "https://"+ task.getHost()+"/";
            }

            Retrofit retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(host)
                    .build();

            DownloadService apiService = retrofit.create(DownloadService.class);
            // The range "bytes=0-" asks for the entire file from its first byte. The url goes
            // through @Url, so it resolves against the base chosen above.
            apiService.downloadRange("bytes=" + 0 + "-", task.getUrl())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .retryWhen(new RetryFunction())
                    .map(new Func1<ResponseBody, DownloadTask>() {
                        @Override
                        public DownloadTask call(ResponseBody response) {
                            // 下载完毕后在这里存储文件
                            try {
                                // contentLength may be -1 when the server does not send it, in
                                // which case writeFile writes the body without mapping.
                                writeFile(
                                        response,
                                        new File(task.getFilePath()),
                                        response.contentLength());
                            } catch (IOException e) {
                                // The IOException is rethrown unchecked so that Rx routes it to
                                // the subscriber's onError.
                                throw new DownloadException(e.getMessage());
                            }
                            // Returning the task makes the subscriber's onNext receive the task
                            // once the file has been written.
                            return task;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(currentSubscriber);
        }

    }

    /**
     * 调用取消下载
     */
    public void cancelAll() {
        // Only tasks that still have a registered subscriber are unsubscribed and removed. The
        // file is deleted only when the setting stored under the task id is empty.
        for (DownloadTask task : tasks) {
            if (subscribers.containsKey(task.getUrl())) {
                subscribers.get(task.getUrl()).unsubscribe();
                subscribers.remove(task.getUrl());
                // Only tasks with no value stored under their id have their file path passed to
                // FileUtil.deleteFile.
                if(TextUtils.isEmpty(UserSettings.getValue(String.valueOf(task.getTaskId())))){
                    FileUtil.deleteFile(task.getFilePath());
                }
            }
        }
        // Clearing both collections here, together with the removals above, empties subscribers so
        // that startDownload can run again.
        tasks.clear();
        currentSubscriber = null;
    }

    /**
     * Creates the parent directories if needed and copies the body in 8 KB chunks. A known length
     * goes through a memory map covering bytes 0 to totalLength. An unknown (negative) length is
     * written with plain sequential writes.
     */
    public void writeFile(ResponseBody response, File file, long totalLength) throws IOException {
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        // Mode "rwd" writes file content through to the device synchronously on each update.
        RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");
        FileChannel fileChannel = accessFile.getChannel();
        try {
            byte[] buffer = new byte[1024 * 8];
            int len;
            if (totalLength < 0) {
                // Unknown length: the body is written sequentially from position 0.
                while ((len = response.byteStream().read(buffer)) != -1) {
                    accessFile.write(buffer, 0, len);
                }
            } else {
                // Mapping READ_WRITE with size totalLength grows the file to that size. A body
                // longer than totalLength would make put throw BufferOverflowException.
                MappedByteBuffer mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, totalLength);

                while ((len = response.byteStream().read(buffer)) != -1) {
                    mappedByteBuffer.put(buffer, 0, len);
                }
            }
        } finally {
            // The nested finally blocks make each close run even when an earlier close throws.
            try {
                response.byteStream().close();
            } finally {
                try {
                    fileChannel.close();
                } finally {
                    accessFile.close();
                }
            }
        }
    }
}
