/*
 * Downloads one video into saveDir, either as an mp4 handed to Mp4Downloader or as an HLS playlist
 * whose segments are fetched here. For a playlist, startDownload runs on the single-thread
 * taskExecutor. It fetches output1.m3u8 unless a non-empty copy is already cached, downloads the
 * key, and renames each matched segment to a random .ts file. It then writes the rewritten
 * output.m3u8 plus a hash.video resume file and queues one downloadFile task per segment on pool.
 * The public state field is shared by all threads: pause, cancel and markFailed change it, and the
 * transfer loops poll it to stop. hash.video shrinks as segments finish, so a later startDownload
 * resumes with only the pending ones.
 */
package com.telnotec.androidapp.service;

import android.text.TextUtils;

import com.telnotec.androidapp.utils.FileUtils2;
import com.telnotec.androidapp.utils.LogUtils;
import com.telnotec.androidapp.utils.UserSettings;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import logger.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoDownloader {


    /**
     * Set from the first field of hash.video on resume, or counted from playlist matches on a
     * fresh start; the completion check compares doneSegments against it.
     */
    private int totalSegments;// ts总段数
    /**
     * On resume this is totalSegments minus the pending hash.video entries, e.g. 10 total with 7
     * pending gives 3; each finished segment adds one.
     */
    private int doneSegments;//已完成段数
    /**
     * Written from the caller's thread and from pool threads; transfers check it between 4096-byte
     * reads and stop once it is IDLE, PAUSED or FAILED.
     */
    public int state = STATE_IDLE;//下载任务状态标志位
    UUID segmentId = UUID.randomUUID();//ts段文件名随机数格式
    /**
     * Maps a segment name found in the playlist to its local random file name; after a resume it
     * holds only the segments still pending.
     */
    public ConcurrentHashMap<String, String> segmentMap = new ConcurrentHashMap<>();//ts原文件--ts随机段文件哈希表
    /**
     * One core thread, one maximum, so playlist preparations queued by repeated startDownload
     * calls run strictly one after another.
     */
    ExecutorService taskExecutor = new SegmentThreadPool(1, 1, 1, TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>());//m3u8顶层下载线程池
    ExecutorService segmentExecutor = Executors.newFixedThreadPool(2);
    private String baseUrl;
    private DownloadListener listener = null;
    private File saveDir;
    private String url = "";
    private boolean finished = false;
    public static final int STATE_IDLE = 100;//下载任务几种状态
    public static final int STATE_STARTED = 200;
    public static final int STATE_PAUSED = 300;
    public static final int STATE_COMPLETED = 400;
    public static final int STATE_FAILED = 500;
    private static String TAG = "ZYTsDownloader";
    private String fileName;
    /**
     * Layout is "count;name,file;name,file;" once built; the bare ";" means nothing was loaded,
     * which is why startDownload tests for a length above 1.
     */
    private String hashData = ";";
    /**
     * Core size 1 with an unbounded queue: ThreadPoolExecutor only grows past the core size when
     * the queue refuses a task, so segment tasks run one at a time.
     */
    private SegmentThreadPool pool;

    private class SegmentThreadPool extends ThreadPoolExecutor {

        /**
         * allowCoreThreadTimeOut lets even the core thread exit after keepAliveTime idle, so a
         * finished downloader keeps no threads alive.
         */
        private SegmentThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
            allowCoreThreadTimeOut(true);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
        }


        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
        }

        @Override
        protected void terminated() {
            super.terminated();
        }
    }

    /**
     * baseUrl stays empty, so url must already be a full address for the playlist, key and segment
     * requests built from it.
     */
    public VideoDownloader(File saveDir, String url, String fileName) {
        this.baseUrl = "";

        this.saveDir = saveDir;
        this.url = url;
        this.fileName = fileName;
        pool = new SegmentThreadPool(1, 5, 1, TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>());

    }

    /**
     * baseUrl is prefixed to url when building the playlist, relative key and segment addresses.
     */
    public VideoDownloader(String baseUrl, File saveDir, String url, String fileName) {
        this.baseUrl = baseUrl;

        this.saveDir = saveDir;
        this.url = url;
        this.fileName = fileName;
        pool = new SegmentThreadPool(1, 5, 1, TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>());

    }

    /**
     * Relays Mp4Downloader events for the mp4 branch to the DownloadListener, tagging each with
     * url.
     */
    private FileDownloadListener fileListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtils.logWarn(TAG, "下载进度 " + soFarBytes + "===" + totalBytes);
            if (listener != null) {
                listener.onProgress(soFarBytes, totalBytes, url);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(final BaseDownloadTask task) {
            LogUtils.logWarn(TAG, "下载完成了");

            if (listener != null) {
                listener.onStatusChanged(url, STATE_COMPLETED);
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            LogUtils.logWarn(TAG, "下载错误 " + e.getMessage());
            markFailed();
        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }


    /**
     * Reports STARTED first, then either hands an mp4 url to Mp4Downloader on the calling thread
     * or queues playlist work on taskExecutor.
     */
    public void startDownload() {
        state = STATE_STARTED;
        if (listener != null) {
            listener.onStatusChanged(url, STATE_STARTED);
        }
        LogUtils.logWarn(TAG, "下载开始");
        if (url.endsWith(".mp4")) {
            File dir = saveDir;
            String localPath = dir.getAbsolutePath();
            File df = new File(localPath + "/" + fileName + ".mp4");
            // An existing file ends the call with state still STARTED and no finish or completion
            // callback.
            if (df.exists()) {
                LogUtils.logWarn(TAG, "mp4文件已下载" + url);
                return;
            } else {
                LogUtils.logWarn(TAG, "开始下载mp4文件" + url);

            }

            try {
                Mp4Downloader.getInstance().downloadMp4WithListener(baseUrl + url, localPath, fileName, fileListener);

                // Called right after the hand-off returns; an exception from either call is only
                // printed.
                listener.onFinished(url);
                return;

            } catch (Exception e) {
                e.printStackTrace();
            }


            return;

        }
        // Everything below runs on the taskExecutor thread, so the caller returns immediately.
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.logWarn(TAG, "开始下载 初始== " + url);

//指定目录存放下载的hash值等+m38文件
                File dir = saveDir;
                String localPath = dir.getAbsolutePath();

                // Reset so a restarted download does not add to counts or hash entries left from
                // an earlier run.
                hashData = ";";
                totalSegments = 0;
                File hf = new File(localPath + "/" + "hash.video");
                if (hf.exists()) {//如果存在hash文件 则读取
                    LogUtils.logWarn(TAG, "存在 hash.video 文件，并读取");
                    hashData = FileUtils2.readFileToString(localPath + "/" + "hash.video");

                }

                doneSegments = 0;

                // Resume path: hash.video exists and holds more than the bare separator.
                if (hashData.length() > 1) {
                    LogUtils.logWarn(TAG, "读取 hash.video 文件，并将相关 ts 文件相关数据存放 downloaderHashMap");

                    segmentMap.clear();
                    // For example "3;a,b;c,d" splits into "3", "a,b" and "c,d": a total of 3 with
                    // two segments pending.
                    String[] hashArr = hashData.split(";");

                    for (int i = 0; i < hashArr.length; i++) {

                        // Only an entry that is exactly a newline is skipped; other entries are
                        // trimmed before the comma split.
                        if (hashArr[i].equals("\n")) {
                            continue;
                        }
                        if (i == 0) {
                            try {
                                // A count that is not a number means the resume file is unusable:
                                // it is deleted and startDownload queues a fresh task behind this
                                // one.
                                totalSegments = Integer.valueOf(hashArr[0]);
                            } catch (Exception e) {
                                hf.delete();

                                startDownload();
                                return;
                            }

                            continue;
                        }
                        String s = hashArr[i];


                        if (s.length() > 0) {
                            String[] hashs = s.trim().split(",");
                            if (hashs.length == 2) {
                                // Only entries with exactly one comma are kept, and the first
                                // entry for a given name wins.
                                if (segmentMap.containsKey(hashs[0].trim()) == false)
                                    segmentMap.put(hashs[0].trim(), hashs[1].trim());
                            }

                        }
                    }
                    //成员变量，下载完成段数
                    doneSegments = totalSegments - segmentMap.size();

                } else {
                    // Fresh path: no usable hash.video, so the playlist is parsed and the resume
                    // data rebuilt.
                    LogUtils.logWarn(TAG, "不存在 hash.video 文件");
                    File output1 = new File(localPath + "/" + "output1.m3u8");
                    // A missing or empty output1.m3u8 clears the whole directory before
                    // refetching; a non-empty one is reused as is.
                    if (false == output1.exists() || output1.length() == 0) {
                        FileUtils2.deleteDirectoryContents(new File(localPath));
                        String downloadURL;
                        // A url ending in /output.m3u8 is fetched directly; any other url is
                        // treated as a folder holding low.m3u8.
                        if (url.endsWith("/output.m3u8")) {
                            downloadURL = baseUrl + url;
                        } else {
                            downloadURL = baseUrl + url + "/low.m3u8";
                        }
                        LogUtils.logWarn(TAG, "hash.vedio不存在 下载地址  output1.m3u8的下载url==  " + downloadURL);

                        // The app name, user id and current time are appended as query parameters
                        // before the playlist fetch.
                        downloadURL = new String(MessageFormat.format("{0}?app=android&ukey={1}{2}", downloadURL, UserSettings.getUserTableId(), System.currentTimeMillis()));
                        LogUtils.logWarn(TAG, "hash.vedio不存在 下载地址  output1.m3u8的下载url处理后==  " + downloadURL);

                        splitUrl(downloadURL);

                        finished = false;
                        LogUtils.logWarn(TAG, "hash.vedio不存在，准备下载 output1.m3u8");
                        // Runs until a complete copy of the playlist has been written; a failed
                        // fetch marks the download failed, and a pause or cancel ends the task.
                        while (!finished) {
                            if (state != STATE_STARTED)
                                return;
                            // fetchToFile returns the shared finished flag; markFailed moves state
                            // off STARTED, so the next pass returns at the state check instead of
                            // retrying.
                            if (!fetchToFile(localPath, downloadURL, "output1.m3u8", "") && state == STATE_STARTED)
                                markFailed();
                        }
                        // Reset after the fetch loop so segment entries are added to a clean
                        // separator.
                        hashData = ";";
                    }


                    String m3u8data = FileUtils2.readFileToString(localPath + "/" + "output1.m3u8");
                    // An empty playlist wipes the directory and queues a fresh start, which
                    // refetches it.
                    if (m3u8data.length() == 0) {
                        FileUtils2.deleteDirectoryContents(new File(localPath));
                        startDownload();
                        return;

                    }
                    // Without the HLS EXT-X-ENDLIST tag the playlist is treated as incomplete and
                    // the download restarts from scratch.
                    if (!m3u8data.contains("EXT-X-ENDLIST")) {
                        FileUtils2.deleteDirectoryContents(new File(localPath));
                        startDownload();
                        return;
                    }

                    if (m3u8data.length() > 0) {
                        // Matches the quoted text ending in "key" just before a closing quote, the
                        // key URI in the playlist's key tag.
                        Pattern heder = Pattern.compile("(?<=\").*?.key(?=\")");//查找key
                        LogUtils.logWarn(TAG, "查找读取的 .m3u8 文件，查找 myKey.key");
                        Matcher headerm = heder.matcher(m3u8data);
                        if (headerm.find()) {
                            String keyPath = UserSettings.getInnerStorage();

                            // The key is stored once under inner storage and reused by later
                            // downloads if mykey.key is already there.
                            if (new File(keyPath + "/mykey.key").exists() == false) {
                                String downloadkeyurl;
                                // A key given with the download site's protocol is used as is;
                                // otherwise it is taken as relative to baseUrl.
                                if (headerm.group().startsWith(UserSettings.getDownloadSiteProtocol() + "://")) {
                                    downloadkeyurl = headerm.group();
                                } else {
                                    downloadkeyurl = baseUrl + "" + headerm.group();

                                }

                                LogUtils.logWarn(TAG, " 读取 /output1.m3u8格式文件后  downloadkeyurl== " + downloadkeyurl);
                                splitUrl(downloadkeyurl);
                                // The address ends in .key, so downloadFile adds no query
                                // parameters, and the empty key argument skips hash bookkeeping.
                                downloadFile(keyPath, downloadkeyurl, "mykey.key", "");
                            }


                            // Points the playlist at the local key file so playback reads it from
                            // disk.
                            m3u8data = m3u8data.replace(headerm.group(), keyPath + "/mykey.key");
                        }
                        Pattern mModelPattern;
                        // Direct playlists list bare outputN.ts names; folder playlists list a
                        // UUID-style folder followed by outputN.ts.
                        if (url.endsWith("/output.m3u8")) {
                            mModelPattern = Pattern.compile("output\\d+.ts");
                        } else {
                            mModelPattern = Pattern.compile("[a-f0-9]{8}(-[a-f0-9]{4}){3}-[a-f0-9]{12}/output\\d+.ts");

                        }
                        Matcher segmentMatch = mModelPattern.matcher(m3u8data);

                        // The matcher scans the original text, so rewriting m3u8data inside the
                        // loop does not shift later matches.
                        while (segmentMatch.find()) {
                            totalSegments++;
                            segmentId = UUID.randomUUID();

                            String fn = segmentId.toString() + ".ts";

                            segmentMap.put(segmentMatch.group(), fn);

                            // replace changes every occurrence of the name, and the pair is
                            // appended as "name,file;" to the resume data.
                            m3u8data = m3u8data.replace(segmentMatch.group(), fn);
                            hashData += segmentMatch.group() + "," + fn + ";";

                        }


                        // With three segments, ";a,x;b,y;c,z;" becomes "3;a,x;b,y;c,z;", the
                        // layout the resume path parses.
                        hashData = String.valueOf(totalSegments) + hashData;


                        File modm3u8 = new File(localPath + "/" + "output.m3u8");
                        if (modm3u8.exists()) {
                            modm3u8.delete();
                        }
                        FileUtils2.writeFile(m3u8data, localPath + "/output.m3u8");


                        File mm3u8 = new File(localPath + "/" + "output.m3u8");
                        // If output.m3u8 could not be written, the download restarts; hash.video
                        // is written only after the playlist exists, so a resume finds both.
                        if (mm3u8.exists() == false) {
                            startDownload();
                            return;

                        } else {
                            FileUtils2.writeFile(hashData, localPath + "/hash.video");

                        }

                        File dm3u8 = new File(localPath + "/" + "output1.m3u8");

                        if (listener != null) {
                            // Nominal progress of one 600 KiB unit, e.g. 10 segments report 614400
                            // of 6144000.
                            listener.onProgress(600 * 1024, totalSegments * 600 * 1024, url);
                        }

                    }
                }


                // Queues one task per pending segment and stops queuing as soon as state leaves
                // STARTED.
                for (Object key : segmentMap.keySet()) {
                    Object value = segmentMap.get(key);
                    if (state == STATE_IDLE || state == STATE_PAUSED || state == STATE_FAILED)
                        break;
                    String fn = String.valueOf(value);
                    String downloadURL;
                    finished = false;
                    // For url "v/1/output.m3u8" and key "output7.ts" this builds baseUrl +
                    // "v/1/output7.ts"; otherwise the key is appended under url itself.
                    if (url.endsWith("/output.m3u8")) {
                        int spos = url.lastIndexOf("/");
                        String parentPath = url.substring(0, spos);
                        String vname = key.toString();
                        downloadURL = baseUrl + parentPath + File.separator + vname;
                    } else {
                        downloadURL = baseUrl + url + File.separator + key;
                    }

                    // localPath, downloadURL, fn and key are captured per iteration, so each
                    // queued task keeps its own segment.
                    pool.execute(new Runnable() {


                        @Override
                        public void run() {
                            downloadFile(localPath, downloadURL, fn, String.valueOf(key));
                        }
                    });


                }
            }
        });


    }

    /**
     * Every transfer loop and the segment-queuing loop see FAILED and stop at their next check.
     */
    public void markFailed() {
        state = STATE_FAILED;
        if (listener != null) {
            listener.onStatusChanged(url, STATE_FAILED);
        }
    }


    /**
     * Sets STARTED and notifies the listener; no download is queued here.
     */
    public void markQueued() {
        state = STATE_STARTED;
        if (listener != null) {
            listener.onStatusChanged(url, STATE_STARTED);
        }
    }


    /**
     * The listener is cleared first, so running tasks stop sending callbacks; IDLE stops their
     * loops at the next check.
     */
    public void cancel() {
        listener = null;
        state = STATE_IDLE;
        Mp4Downloader.getInstance().downloadMp4(url, saveDir.getAbsolutePath(), fileName);

    }

    protected List<String> splitUrl(String sUrl) {
        List<String> result = new ArrayList<>();
        int pos = sUrl.indexOf("://");


        String szPrefix = "";

        if (pos != -1) {
            pos += 3;
            szPrefix = sUrl.substring(0, pos);
            sUrl = sUrl.substring(pos);
        }

        pos = sUrl.indexOf("/");
        if (pos != -1) {
            pos++;

            String host = szPrefix + sUrl.substring(0, pos);
            String newPath = sUrl.substring(pos);
            result.add(host);
            result.add(newPath);
        }
        return result;


    }

    /**
     * Streams one file to localP and returns the shared finished flag; a non-empty key marks a
     * playlist segment whose completion updates hash.video and progress.
     */
    private boolean downloadFile(String localP, String urlstr, String localfilename, String key) {

        if (state == VideoDownloader.STATE_IDLE || state == VideoDownloader.STATE_PAUSED || state == VideoDownloader.STATE_FAILED)
            return false;
        int byteread = 0;

        OutputStream outStream = null;
        InputStream inStream = null;
        HttpURLConnection conn = null;


        String filename = localfilename;

        try {
            URL url;
            // Key requests go out unchanged; all other addresses get the same query parameters as
            // the playlist fetch.
            if (urlstr.endsWith(".key")) {
                url = new URL(urlstr);

            } else {
                url = new URL(MessageFormat.format("{0}?app=android&ukey={1}{2}", urlstr, UserSettings.getUserTableId(), System.currentTimeMillis()));

            }

            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-type", "text/html");
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("contentType", "utf-8");


            // Any earlier partial copy is removed, so each attempt rewrites the file from the
            // start.
            File file = new File(localP + "/" + filename);
            if (file.exists()) {
                file.delete();
            }

            inStream = conn.getInputStream();

            file.createNewFile();
            outStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            while ((byteread = inStream.read(buffer)) != -1) {
                // Stopping mid-stream returns false and leaves a partial file; the finally block
                // still closes the streams and connection.
                if (state == STATE_IDLE || state == STATE_PAUSED || state == STATE_FAILED) {
                    return false;
                }
                outStream.write(buffer, 0, byteread);
            }

            outStream.flush();
            outStream.close();
            // The flag is shared with other downloads, so it can already be true from an earlier
            // transfer.
            finished = true;


            // Removes this segment's "name,file;" pair and rewrites hash.video, so a resume will
            // skip it; e.g. 3 of 10 done reports 1536000 of 5120000.
            if (!TextUtils.isEmpty(key)) {

                hashData = hashData.replace(key + "," + filename + ";", "");
                FileUtils2.writeFile(hashData, localP + "/hash.video");
                doneSegments++;

                if (listener != null) {
                    listener.onProgress(doneSegments * 500 * 1024, totalSegments * 500 * 1024, this.url);
                }
                // Completion is reported by whichever segment brings doneSegments up to
                // totalSegments, unless the download was cancelled to IDLE.
                if (state != STATE_IDLE && doneSegments >= totalSegments) {
                    state = STATE_COMPLETED;
                    if (listener != null) {
                        listener.onStatusChanged(this.url, STATE_COMPLETED);
                    }
                }
            }

            return finished;
        } catch (
                MalformedURLException e) {
        } catch (IOException e) {
            // Failure is reported only while STARTED, so errors caused by a pause or cancel do not
            // mark the download failed.
            AppLogger.log(e.toString());
            if (state == STATE_STARTED)
                markFailed();
        } finally {
            try {
                if (outStream != null)
                    outStream.close();
            } catch (IOException e) {
            }
            try {
                if (inStream != null)
                    inStream.close();
            } catch (IOException e) {
            }
            if (conn != null)
                conn.disconnect();
        }
        return finished;

    }

    /**
     * Fetches urlstr exactly as given and is used for the playlist, whose address already carries
     * its query parameters; errors are swallowed, leaving the caller to react to a false result.
     */
    private boolean fetchToFile(String localP, String urlstr, String localfilename, String key) {
        if (state == VideoDownloader.STATE_IDLE || state == VideoDownloader.STATE_PAUSED || state == VideoDownloader.STATE_FAILED)
            return false;
        int byteread = 0;
        URL url;
        OutputStream outStream = null;
        InputStream inStream = null;
        HttpURLConnection conn = null;

        String filename = localfilename;

        try {

            url = new URL(urlstr);


            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-type", "text/html");
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("contentType", "utf-8");


            File file = new File(localP + "/" + filename);
            if (file.exists()) {
                file.delete();
            }

            int totalLength = conn.getContentLength();

            inStream = conn.getInputStream();

            file.createNewFile();
            outStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            while ((byteread = inStream.read(buffer)) != -1) {
                if (state == STATE_IDLE || state == STATE_PAUSED || state == STATE_FAILED) {
                    return false;
                }
                outStream.write(buffer, 0, byteread);
            }
            outStream.flush();
            outStream.close();
            finished = true;


            // The shown caller passes an empty key, so there only finished is set and no hash
            // bookkeeping runs.
            if (!TextUtils.isEmpty(key)) {

                hashData = hashData.replace(key + "," + filename + ";", "");
                FileUtils2.writeFile(hashData, localP + "/hash.video");
                doneSegments++;

                if (listener != null) {
                    listener.onProgress(doneSegments * 500 * 1024, totalSegments * 500 * 1024, this.url);
                }
                if (state != STATE_IDLE && doneSegments >= totalSegments - 1) {
                    state = STATE_COMPLETED;
                    if (listener != null) {
                        listener.onStatusChanged(this.url, STATE_COMPLETED);
                    }
                }
            }

            return finished;
        } catch (
                MalformedURLException e) {
        } catch (IOException e) {
        } finally {
            try {
                if (outStream != null)
                    outStream.close();
            } catch (IOException e) {
            }
            try {
                if (inStream != null)
                    inStream.close();
            } catch (IOException e) {
            }
            if (conn != null)
                conn.disconnect();
        }
        return finished;

    }

    public int getState() {
        return state;
    }

    /**
     * Running transfers see PAUSED at their next read and stop; hash.video still lists unfinished
     * segments, so startDownload resumes from them.
     */
    public void pause() {

        state = STATE_PAUSED;
        if (listener != null) {
            listener.onStatusChanged(url, STATE_PAUSED);
        }

        Mp4Downloader.getInstance().downloadMp4(url, saveDir.getAbsolutePath(), fileName);


    }


}
