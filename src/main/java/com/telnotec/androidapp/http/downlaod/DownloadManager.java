/*
 * Resumable downloader keyed by URL. start sends a ranged GET from the task's offset and writes
 * the body into the file at that offset through a memory map on an IO thread. Progress is reported
 * through a ProgressSubscriber, which the ProgressInterceptor is built around. pause and stopTask
 * unsubscribe and drop the URL's subscriber, so start can run again and resume from the offset the
 * subscriber recorded. A singleton holds the subscriber map and the task set.
 */
package com.telnotec.androidapp.http.downlaod;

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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.telnotec.androidapp.http.downlaod.DownLoadListener.ProgressInterceptor;
import com.telnotec.androidapp.http.downlaod.exception.DownloadException;
import com.telnotec.androidapp.http.downlaod.exception.RetryFunction;

public class DownloadManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DownloadManager instance;

    private Set<DownloadTask> tasks = new HashSet<>();

    /**
     * At most one subscriber per URL. An entry here blocks start for that URL until pause,
     * stopTask or a bulk stop removes it.
     */
    private HashMap<String, ProgressSubscriber> subscribers = new HashMap<>();

    private DownloadManager() {}

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 调用开始下载
     */
    public void start(final DownloadTask task) {
        // A null task, or a URL that already has a subscriber, makes start a no-op.
        if (task != null && subscribers.get(task.getUrl()) == null) {
            //进行监听
            final ProgressSubscriber subscriber = new ProgressSubscriber(task);
            subscribers.put(task.getUrl(), subscriber);
            DownloadService apiService;
            // A cached service is reused only for tasks present in the set returned by getTasks.
            if (tasks.contains(task)) {   //从缓存池中取service
                apiService = task.getService();
            } else {        //新建
                ProgressInterceptor interceptor = new ProgressInterceptor(subscriber);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // The connection timeout comes from the task, 6 seconds unless set otherwise.
                builder.connectTimeout(task.getTimeout(), TimeUnit.SECONDS);
                builder.addInterceptor(interceptor);
                Retrofit retrofit = new Retrofit.Builder()
                        .client(builder.build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .baseUrl(task.getBaseUrl())
                        .build();

                apiService = retrofit.create(DownloadService.class);
                // The service is cached on the task so a later start for a task in the set can
                // skip building a client.
                task.setService(apiService);
            }

            // The range begins at the recorded offset. For example, offset 2000 sends
            // "bytes=2000-", so the server returns only the remainder.
            apiService.downloadRange("bytes=" + task.getOffset() + "-", task.getUrl())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .retryWhen(new RetryFunction()) //错误重试
                    .map(new Func1<ResponseBody, DownloadTask>() {
                        @Override
                        public DownloadTask call(ResponseBody response) {
                            try {
                                writeFile(
                                        response,
                                        new File(task.getFilePath()),
                                        task);
                            } catch (IOException e) {
                                // The IOException is wrapped unchecked so that Rx delivers it to
                                // the subscriber's onError.
                                throw new DownloadException(e.getMessage());
                            }
                            return task;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()) //以下在主线程中运行
                    .subscribe(subscriber);
        }
    }

    /**
     * 暂停下载
     */
    public void pause(DownloadTask task) {
        // The PAUSE state makes ProgressSubscriber drop progress updates that are already queued
        // for the main thread. The listener is told onCancel here.
        if (task == null) return;
        task.setState(DownloadState.PAUSE);
        task.getListener().onCancel();
        if (subscribers.containsKey(task.getUrl())) {
            subscribers.get(task.getUrl()).unsubscribe();
            subscribers.remove(task.getUrl());
        }

    }

    /**
     * 停止下载
     */
    public void stopTask(DownloadTask task) {
        // STOP likewise silences queued progress updates, and the listener receives onPause.
        // ProgressSubscriber.onError also calls this to release the URL.
        if (task == null) return;
        task.setState(DownloadState.STOP);
        task.getListener().onPause();
        if (subscribers.containsKey(task.getUrl())) {
            subscribers.get(task.getUrl()).unsubscribe();
            subscribers.remove(task.getUrl());
        }
    }

    /**
     * 调用取消下载
     */
    public void cancel(DownloadTask task) {
        // Cancel is the same as stopTask: the partial file and the offset are left as they are.
        stopTask(task);
    }

    /**
     * 将下载的文件存下来
     */
    public void writeFile(ResponseBody response, File file, DownloadTask task) throws IOException {
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        // A stored total is preferred because a resumed response covers only the remainder.
        // Example: a fresh task with total 0 and contentLength 5000 maps bytes 0 to 5000. A
        // resumed task with total 5000 and offset 2000 maps 3000 bytes starting at 2000. With no
        // stored total and contentLength -1, the size is negative and map rejects it.
        long totalLength = task.getTotalLength() == 0 ? response.contentLength() : task.getTotalLength();
        long mapLocation = task.getOffset();
        RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");
        FileChannel fileChannel = accessFile.getChannel();
        // Mapping from the offset makes the new bytes land directly after those already saved.
        MappedByteBuffer mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, mapLocation, totalLength - mapLocation);

        byte[] buffer = new byte[1024 * 8];
        int len;
        while ((len = response.byteStream().read(buffer)) != -1) {
            mappedByteBuffer.put(buffer, 0, len);
        }
        response.byteStream().close();
        fileChannel.close();
        accessFile.close();
    }

    /**
     * Returns the live set, not a copy, so callers' changes affect start and the bulk operations.
     */
    public Set<DownloadTask> getTasks() {
        return tasks;
    }

    /**
     * 停止全部下载
     */
    public void stopAll() {
        // stopTask changes only the subscriber map, so iterating tasks here cannot hit a
        // concurrent modification.
        for (DownloadTask task : tasks) {
            stopTask(task);
        }
        subscribers.clear();
        tasks.clear();
    }

    /**
     * 暂停全部下载
     */
    public void pauseAll() {
        // Same as stopAll, except that each task is marked PAUSE and its listener receives
        // onCancel.
        for (DownloadTask task : tasks) {
            pause(task);
        }
        subscribers.clear();
        tasks.clear();
    }


}
