package com.telnotec.androidapp.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Download status transitions of the video download queue (0 none, 1 downloading, 2 paused, 3 waiting, 4 done). */
@RunWith(RobolectricTestRunner.class)
public class TGDownloadServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private TGDownloadService.DownloadBinder binder;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a fresh process: no downloader left from an earlier test
        TGDownloadService.tsDownloaderMap.clear();
        TGDownloadService.downloadInfoMap.clear();
        CourseSession.signIn(context);
        CourseSession.trustStandInCertificate();
        UserSettings.setInnerStorage(context.getFilesDir().getAbsolutePath()); // as MainActivity does at start
        binder = (TGDownloadService.DownloadBinder) Robolectric.buildService(TGDownloadService.class).create().get()
                .onBind(new Intent(context, TGDownloadService.class));
    }

    /** A lesson row the way the course list saves it, with the chosen quality path. */
    private void lesson(int lessonId, String folder) {
        DownloadRecord r = new DownloadRecord();
        r.serverId = lessonId;
        r.examId = 11;
        r.classId = 401;
        r.name = "lesson " + lessonId;
        r.playUrl = folder;
        r.insert(context);
    }

    private int status(int lessonId) {
        return DownloadDao2.findByServerId(context, lessonId).downloadStatus;
    }

    @Test
    public void withoutAnAllowedNetworkADownloadWaitsAndAPauseHolds() {
        lesson(7001, "video/00001b59-0000-4000-8000-000000000001");
        binder.startDownload("https://cdnaliyunv.birchedu.example/", 7001);
        assertEquals("waiting", 3, status(7001));
        binder.pauseDownload(7001);
        assertEquals("paused", 2, status(7001));
    }

    @Test
    public void secondDownloadWaitsForTheFirstAndThenRuns() {
        UserSettings.setFourGDownload(true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        String cdn = "https://cdnaliyunv.birchedu.example/";
        lesson(7001, "video/00001b59-0000-4000-8000-000000000001");
        lesson(7002, "video/00001b5a-0000-4000-8000-000000000001");

        binder.startDownload(cdn, 7001);
        binder.startDownload(cdn, 7002);
        assertEquals("queued behind the first", 3, status(7002));

        TestServer.await(() -> status(7001) == 4 && status(7002) == 4);
    }

    /** With the external storage unmounted, a lesson downloads to the internal storage. */
    @Test
    public void withExternalStorageUnmountedALessonDownloadsToInternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        UserSettings.setFourGDownload(true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        lesson(7001, "video/00001b59-0000-4000-8000-000000000001");
        binder.startDownload("https://cdnaliyunv.birchedu.example/", 7001);
        TestServer.await(() -> status(7001) == 4);
    }

    /** A playlist the server cannot give ends the task: the download waits instead of refetching it forever. */
    @Test
    public void aPlaylistTheServerCannotGiveEndsTheTaskAndWaits() {
        UserSettings.setFourGDownload(true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        lesson(7003, "video/missing");   // the CDN answers 404 for video/missing/low.m3u8
        binder.startDownload("https://cdnaliyunv.birchedu.example/", 7003);
        assertEquals("downloading", 1, status(7003));
        TestServer.await(() -> status(7003) == 3);
    }

    /** The phone's network becomes Wi-Fi (or none, for a negative type), as the system announces it. */
    private void network(int type) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A download cut off by a lost network resumes once Wi-Fi returns. */
    @Test
    public void aDownloadCutOffByALostNetworkResumesWhenWifiReturns() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        lesson(7001, "video/00001b59-0000-4000-8000-000000000001");
        binder.startDownload("https://cdnaliyunv.birchedu.example/", 7001);
        VideoDownloader download = TGDownloadService.tsDownloaderMap.values().iterator().next();

        network(-1);
        assertEquals("waiting for a network", 3, status(7001));
        download.taskExecutor.submit(() -> { }).get();   // the cut-off run ends while the network is gone
        network(ConnectivityManager.TYPE_WIFI);
        TestServer.await(() -> status(7001) == 4);
    }
}
