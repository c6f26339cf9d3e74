package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The settings screen's update: 立即更新 downloads the server's package and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void updateNow_downloadsThePackageAndHandsItToTheInstaller() throws Exception {
        MockAreaSession.clicksReady();
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("storage");   // a storage volume, for the all-files-access check
        // as on a device, the public Download folder lies in external storage (the FileProvider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.item_check_upgrade).performClick();
        TestServer.await(() -> MockAreaViews.inShownDialog(R.id.btn_upgrade) != null);
        assertEquals("V1.2.0", ((TextView) MockAreaViews.inShownDialog(R.id.tv_version)).getText().toString());
        MockAreaViews.inShownDialog(R.id.btn_upgrade).performClick();

        TestServer.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "hulv/update-1.2.0.apk");
        assertEquals(FileProvider.getUriForFile(app, app.getString(R.string.fileProviderAuthorities), apkFile), install.getData());
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(apkFile))) {
            ZipEntry e;
            while ((e = apk.getNextEntry()) != null && !e.getName().equals("assets/update.txt")) {
                // the package the server built for the offered edition
            }
            assertEquals("edition=1.2.0", new String(apk.readAllBytes(), StandardCharsets.UTF_8).split("\n")[0]);
        }
    }
}
