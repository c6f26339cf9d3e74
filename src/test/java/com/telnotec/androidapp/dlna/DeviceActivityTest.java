/*
 * Starts DeviceActivity with the extras of a remote stream, waits until its device list holds
 * exactly one entry, clicks that entry, and then expects the control panel to turn visible and the
 * latest toast to read 投屏成功.
 */
package com.telnotec.androidapp.dlna;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Casting a lesson video to the renderer the DLNA stand-in finds on the network. */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    @Test
    public void videoIsCastToTheFoundRenderer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DeviceActivity.class);
        // Only the url names the stream; the test reads none of these four extras back.
        intent.putExtra("url", "https://cdnaliyunv.birchedu.example/video/lesson/low.m3u8");
        intent.putExtra("type", 2);
        intent.putExtra("local", false);
        intent.putExtra("currentTime", 90);
        DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class, intent).setup().get();
        ListView devices = activity.findViewById(R.id.deviceListView);
        // The wait polls until the adapter reports exactly one device, so any other count keeps it
        // waiting.
        TestServer.await(() -> devices.getAdapter().getCount() == 1);

        // performItemClick needs a row view, so the adapter builds one for position 0 with no view
        // to recycle; the id argument 0 matches that position.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        View controls = activity.findViewById(R.id.rl_control);
        TestServer.await(() -> controls.getVisibility() == View.VISIBLE);
        assertEquals("投屏成功", ShadowToast.getTextOfLatestToast());
    }
}
