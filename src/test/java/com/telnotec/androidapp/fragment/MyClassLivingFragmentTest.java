/*
 * Drives the live and replay pages of class 402 against the test server. Each test signs in, hosts
 * a page in a bare activity through hostClass402, waits for list rows and for download records
 * looked up by server id, and then taps a row or rebinds the adapter. handoutButton and
 * handoutText find the first row that holds a btn_right and read its tv_right label. The PDF test
 * also registers a service built by hand, so the page's bind reaches that instance.
 */
package com.telnotec.androidapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.activity.MediaPlayerActivity;
import com.telnotec.androidapp.adapter.PlayBackAdapter;
import com.telnotec.androidapp.been.LuBoAndHuiFangListBean;
import com.telnotec.androidapp.provider.CourseContract;
import com.telnotec.androidapp.provider.DownloadDao2;
import com.telnotec.androidapp.provider.DownloadRecord;
import com.telnotec.androidapp.service.TGPDFDownloadService;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The live pages of a purchased class (pages of MyClassLiveActivity, hosted here on their own): downloading
 * a session's handout PDF through the PDF download service, and playing a replay.
 */
@RunWith(RobolectricTestRunner.class)
public class MyClassLivingFragmentTest {

    @Test
    public void handoutPdfDownloadsIntoTheHandoutFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // External storage is reported as mounted before the page or the service reads its state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CourseSession.signIn(app);
        // Unlike the first-login replay test, an exam is chosen here before the page loads.
        UserSettings.setExamId("11");
        // A service built by Robolectric is not started by bindService on its own, so its binder
        // is registered for this component name, and any bind to TGPDFDownloadService then
        // connects to this very instance.
        TGPDFDownloadService service = Robolectric.buildService(TGPDFDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TGPDFDownloadService.class),
                service.onBind(new Intent(app, TGPDFDownloadService.class)));

        MyClassLivingFragment page = hostClass402(MyClassLivingFragment.newInstance());

        RecyclerView list = page.getView().findViewById(R.id.live_recyclerview);
        // Each poll reads the row titles again before it looks for a handout button, and it also
        // needs a record for server id 8003, because the later wait and the assertion read that
        // record.
        TestServer.await(() -> {
            CourseSession.rowTexts(list, R.id.tv_class_name);
            return handoutButton(list) != null && DownloadDao2.findByServerId(app, 8003) != null;
        });
        handoutButton(list).performClick();

        // A downloadPdf of 4 counts as finished here, and the rebind test shows the same value
        // makes a row read 查看讲义.
        TestServer.await(() -> DownloadDao2.findByServerId(app, 8003).downloadPdf == 4);
        DownloadRecord record = DownloadDao2.findByServerId(app, 8003);
        // The finished record must point at a real file whose first five bytes are the PDF header
        // %PDF-. The path is the assertion message, so a failure names the file.
        byte[] pdf = Files.readAllBytes(new File(record.localPdfPath).toPath());
        assertEquals(record.localPdfPath, "%PDF-", new String(pdf, 0, 5, StandardCharsets.US_ASCII));
    }

    /** A session row that showed its finished handout, bound again while the session has no download record, shows it not downloaded. */
    @Test
    public void aRowReboundWithoutADownloadRecordShowsTheHandoutNotDownloaded() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CourseSession.signIn(app);
        UserSettings.setExamId("11");
        RecyclerView list = hostClass402(MyClassLivingFragment.newInstance()).getView().findViewById(R.id.live_recyclerview);
        TestServer.await(() -> {
            CourseSession.rowTexts(list, R.id.tv_class_name);
            return handoutButton(list) != null && DownloadDao2.findByServerId(app, 8003) != null;
        });
        // Status 4 is written straight into the record and the rows are rebound, so the label
        // reaches 查看讲义 without any download taking place.
        DownloadDao2.updatePdfStatus(app, 8003, 4);
        list.getAdapter().notifyDataSetChanged();
        TestServer.await(() -> "查看讲义".equals(handoutText(list)));
        // as if the session's record had not been saved yet
        app.getContentResolver().delete(CourseContract.CONTENT_URI, "server_id=8003", null);
        // The rebind after the delete checks that the row sets its label again rather than keeping
        // the one it showed before.
        list.getAdapter().notifyDataSetChanged();
        assertEquals("下载讲义", handoutText(list));
    }

    /** PlayBackAdapter (no screen builds it today): a row of a downloaded class, bound again to a class without a record, shows no download. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aPlayBackRowReboundToAClassWithoutARecordShowsNoVideoAndNoHandout() {
        // The bare activity only serves as the Context for the record insert and the adapter.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DownloadRecord done = new DownloadRecord();
        done.serverId = 8002;
        done.playUrl = "replay.mp4";
        done.downloadPdfUrl = "handout.pdf";
        // Both the video status and the PDF status are 4, so class 8002 counts as fully
        // downloaded.
        done.downloadStatus = 4;
        done.downloadPdf = 4;
        done.insert(host);
        ArrayList<LuBoAndHuiFangListBean.ClassList> classes = new ArrayList<>();
        // This test inserts a record for 8002 only, so position 1 (8003) has none.
        for (String id : new String[] {"8002", "8003"}) {
            LuBoAndHuiFangListBean.ClassList c = new LuBoAndHuiFangListBean.ClassList();
            c.ClassId = id;
            classes.add(c);
        }
        RecyclerView.Adapter adapter = new PlayBackAdapter(host, classes);
        // Parent is a plain FrameLayout and view type 0, as the adapter is driven by hand with no
        // list around it.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("查看讲义", ((TextView) row.itemView.findViewById(R.id.tv_right)).getText().toString());
        // Binding the same holder to position 1 stands in for a recycled row, so both labels must
        // be reset, not left over from 8002.
        adapter.onBindViewHolder(row, 1);
        assertEquals("暂无视频", ((TextView) row.itemView.findViewById(R.id.tv_left)).getText().toString());
        assertEquals("暂无讲义", ((TextView) row.itemView.findViewById(R.id.tv_right)).getText().toString());
    }

    @Test
    public void replayPlaysRightAfterAFirstLogin() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CourseSession.signIn(app);   // no exam chosen yet: the launcher asks only at the next launch
        MyClassPlayBackFragment page = hostClass402(MyClassPlayBackFragment.newInstance());

        RecyclerView list = page.getView().findViewById(R.id.live_recyclerview);
        // The wait also needs record 8002, which the replay click depends on.
        TestServer.await(() -> CourseSession.rowTexts(list, R.id.tv_class_name).contains("直播冲刺第一课")
                && DownloadDao2.findByServerId(app, 8002) != null);
        // The row is clicked at the index its title has among the list's texts.
        list.getChildAt(CourseSession.rowTexts(list, R.id.tv_class_name).indexOf("直播冲刺第一课")).performClick();

        // The started activity is looked up on the host activity, because the page itself starts
        // nothing of its own.
        Intent play = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void replayListFillsAgainWhenThePageViewIsRecreated() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CourseSession.signIn(app);
        MyClassPlayBackFragment page = hostClass402(MyClassPlayBackFragment.newInstance());
        // The list is read through page.getView() on each poll, because after the detach the old
        // view is gone.
        TestServer.await(() -> CourseSession.rowTexts(page.getView().findViewById(R.id.live_recyclerview),
                R.id.tv_class_name).contains("直播冲刺第一课"));

        // a pager drops the page's view and attaches it again later, keeping the fragment instance
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        // commitNow on both steps means the detach has destroyed the view and the attach has built
        // a new one before getView is read below.
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();

        // This is the new view's list; the wait proves the page loads its rows again for it.
        RecyclerView list = page.getView().findViewById(R.id.live_recyclerview);
        TestServer.await(() -> CourseSession.rowTexts(list, R.id.tv_class_name).contains("直播冲刺第一课"));
    }

    /** Shows a page of MyClassLiveActivity on its own, for class 402, as the screen's pager hands it its class. */
    private static <T extends Fragment> T hostClass402(T page) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        // The class id is passed as the string "402" under the key classID.
        args.putString("classID", "402");
        page.setArguments(args);
        // android.R.id.content is the activity's root container, and commitNow runs the page
        // through onCreateView, so getView is not null on return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static String handoutText(RecyclerView list) {
        CourseSession.rowTexts(list, R.id.tv_class_name);
        // This throws if no row holds a handout button yet, so callers wait for the button first.
        return ((TextView) handoutButton(list).findViewById(R.id.tv_right)).getText().toString();
    }

    /**
     * Returns the first child that holds btn_right, or null while no row has one.
     */
    private static View handoutButton(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(R.id.btn_right);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
