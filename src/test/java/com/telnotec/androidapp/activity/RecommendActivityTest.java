/*
 * Drives the recommend screen against the test server in two rounds. In the first round the
 * sharing app is absent, so a tap on share only shows the install toast. In the second, the
 * package is registered in the shadow package manager, so the tap shows the loading dialog until
 * the share finishes. The store's red-packet list is read before and after that round, to check
 * that a share ending in an error reports nothing to the server.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.TikuSession;
import com.telnotec.androidapp.customView.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import server.Store;

/** Recommend and share: the gift picture is shared to the WeChat moments, which needs WeChat on the phone. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    /**
     * Reads the store's private redPackets list by reflection and returns its size. The size taken
     * before the second tap is the baseline for the final check, so the store needs no accessor.
     */
    private static int redPackets(Store store) throws Exception {
        Field f = Store.class.getDeclaredField("redPackets");
        f.setAccessible(true);
        return ((List<?>) f.get(store)).size();
    }

    @Test
    public void sharingTellsOfAMissingWeChat_andWithWeChatTheOutcomeClosesTheLoading() throws Exception {
        Store store = TestServer.start().store;
        TikuSession.signIn();
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        // The latest dialog here is the loading dialog of the gift request. Once it hides, the
        // reply has been applied.
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());   // the server's gift data is in
        // Lets posted main-looper work run for a second of virtual time, so the message text is
        // bound before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("我已领取1个红包，快来一起学习吧", ((TextView) recommend.findViewById(R.id.tv_msg)).getText().toString());
        // This instance is held so later checks look at this same loading dialog, not at whatever
        // dialog is newest.
        Dialog loading = ShadowDialog.getLatestDialog();

        recommend.findViewById(R.id.btn_share).performClick();
        assertEquals("请安装最新微信", ShadowToast.getTextOfLatestToast());
        // Without the app, the tap must stop at the toast and leave the loading dialog hidden.
        assertFalse(loading.isShowing());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The shadow package manager now reports the package as installed, so the next tap takes
        // the sharing path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Taken before the tap, so any report made by the share would raise the count compared at
        // the end.
        int packets = redPackets(store);
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes the next tap once the looper has run
        recommend.findViewById(R.id.btn_share).performClick();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        TestServer.await(() -> !loading.isShowing());   // the picture loaded, the share ended in onError
        assertEquals("请安装最新微信", ShadowToast.getTextOfLatestToast());   // no "分享成功了"
        assertEquals(packets, redPackets(store));   // no gift reported to the server
    }
}
