/*
 * Wraps the FileDownloader library in a lazily created singleton that builds MP4 download tasks.
 * Each task's target path is folderPath, a separator, fileName and ".mp4". The holder class
 * creates the instance on the first getInstance call. Only that constructor sets the static
 * fileDownloader field, so both methods rely on getInstance having run.
 */
package com.telnotec.androidapp.service;

import com.telnotec.androidapp.utils.LogUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

public class Mp4Downloader {

    private static FileDownloader fileDownloader;

    private Mp4Downloader() {
        fileDownloader = FileDownloader.getImpl();
    }

    private static class SingletonHolder {
        private static Mp4Downloader instance = new Mp4Downloader();
    }

    /***
     * 单例方法
     */
    public static Mp4Downloader getInstance() {
        return SingletonHolder.instance;
    }

    /***
     * 下载MP4
     * @param folderPath MP4文件存放路径
     */
    public void downloadMp4(String url, String folderPath, String fileName) {
        // Builds the task, logs its id and calls pause on that id; the task is not started here,
        // and only downloadMp4WithListener calls start.
        int downloadId = fileDownloader.create(url)
                .setPath(folderPath + File.separator + fileName + ".mp4").getId();
        LogUtils.logWarn("MP4Downloader", "下载mp4任务id " + downloadId);
        fileDownloader.pause(downloadId);
    }

    /***
     * 下载MP4(带监听器)
     * @param folderPath MP4文件存放路径
     */
    public void downloadMp4WithListener(String url, String folderPath, String fileName, FileDownloadListener downloadListener) {
        fileDownloader.create(url)
                .setPath(folderPath + File.separator + fileName + ".mp4")
                .setListener(downloadListener).start();
    }


}
