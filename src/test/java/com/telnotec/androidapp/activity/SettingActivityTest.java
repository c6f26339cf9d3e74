/*
 * Tests the settings screen against the test server. The update check either shows an upgrade
 * dialog filled from the store's version object, or shows a toast. The dialog's upgrade button
 * leads to an install intent for a package downloaded to external storage, and clearing the cache
 * empties the cache directory. The download test prepares mounted storage, permissions and the
 * public directory before the screen is built, because the package is written under the Download
 * folder and passed through a FileProvider uri. The version test edits the store's version object
 * in place by reflection and restores it in a finally block, so later tests see the original.
 */
package com.telnotec.androidapp.activity;

import static com.telnotec.androidapp.activity.StartPathTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.customView.StorageUpgradeDialog;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import server.Store;

/**
 * The settings screen, opened from the mine tab: the update check (the server's newer version, else "已是最新版本"),
 * 立即更新 downloading the server's package and handing it to the installer, and clearing the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Opens the settings the way the mine tab's settings button does. */
    private static SettingActivity settingsFromMineTab() {
        // Started before any screen is built, so the main screen's first requests get answers.
        TestServer.start();
        UserSettings.setSelectGxqIdList("11");   // an interest picked, as the question-bank tab needs
        UserSettings.setSelectGxqNameList("行政职业能力测验");
        // Position 3 selects the mine tab, whose fragment holds the settings button.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("PARAS_Position", 3);
        // The main controller is closed on return. The settings screen is built from the captured
        // intent and is used after that close.
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, open).setup()) {
            main.get().myFragment.getView().findViewById(R.id.btn_setting).performClick();
            // awaitStarted waits for the started intent and checks that it targets SettingActivity
            // before the screen is built from it.
            return Robolectric.buildActivity(SettingActivity.class, awaitStarted(main.get(), SettingActivity.class)).setup().get();
        }
    }

    @Test
    public void updateNow_downloadsThePackageAndHandsItToTheInstaller() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Mounted external storage and both storage permissions let the update write its package
        // outside the app's private files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("storage");   // a storage volume, for the all-files-access check
        // as on a device, the public Download folder lies in external storage (the FileProvider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.item_check_upgrade).performClick();
        // The dialog, and so its button, exists only after the server's version reply arrives.
        TestServer.await(() -> MockAreaViews.inShownDialog(R.id.btn_upgrade) != null);
        // The label is "V" plus the offered edition, here 1.2.0.
        assertEquals("V1.2.0", ((TextView) MockAreaViews.inShownDialog(R.id.tv_version)).getText().toString());
        MockAreaViews.inShownDialog(R.id.btn_upgrade).performClick();

        // The download finishes asynchronously, so the test waits until the install activity start
        // has been recorded.
        TestServer.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // This is where the package is expected, under the public Download folder that was placed
        // inside external storage above.
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "hulv/update-1.2.0.apk");
        // The intent must carry the FileProvider uri of that file; the uri resolves only because
        // the folder lies under the provider's external path.
        assertEquals(FileProvider.getUriForFile(app, app.getString(R.string.fileProviderAuthorities), apkFile), install.getData());
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(apkFile))) {
            ZipEntry e;
            // Skips entries until assets/update.txt, which leaves the stream at the start of that
            // entry, so readAllBytes reads only it. If there is no such entry, the loop ends at
            // null, the read is empty and the check fails.
            while ((e = apk.getNextEntry()) != null && !e.getName().equals("assets/update.txt")) {
                // the package the server built for the offered edition
            }
            // Only the first line is compared; for example, "edition=1.2.0\n…" splits to
            // "edition=1.2.0".
            assertEquals("edition=1.2.0", new String(apk.readAllBytes(), StandardCharsets.UTF_8).split("\n")[0]);
        }
    }

    @Test
    public void updateCheck_offersTheServersNewerVersion_elseSaysItIsTheLatest() throws Exception {
        // The store's private version object is the live instance the server answers from, so the
        // edit below changes the next reply.
        Field f = Store.class.getDeclaredField("version");
        f.setAccessible(true);
        JsonObject version = (JsonObject) f.get(TestServer.start().store);
        String latest = version.get("Edition").getAsString();
        SettingActivity settings = settingsFromMineTab();
        settings.findViewById(R.id.item_check_upgrade).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof StorageUpgradeDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("V" + latest, ((TextView) offer.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(version.get("Contents").getAsString(), ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        // Closing the offer first lets the second check show that no new dialog appeared: the
        // closed offer is still the latest.
        offer.findViewById(R.id.iv_close).performClick();

        try {
            version.addProperty("Edition", "1.1.3");   // the server's latest is the edition the app sends
            settings.findViewById(R.id.item_check_upgrade).performClick();
            TestServer.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            // Same instance as before, so the "latest version" case showed only the toast.
            assertEquals(offer, ShadowDialog.getLatestDialog());
            assertFalse(offer.isShowing());
        } finally {
            // Restored even when an assertion fails, so later tests still see the original
            // edition.
            version.addProperty("Edition", latest);
        }
    }

    @Test
    public void clearingTheCache_emptiesIt() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File page = new File(cache, "page.tmp");
        // 4096 zero bytes make the cache size nonzero when the screen opens.
        Files.write(page.toPath(), new byte[4096]);
        SettingActivity settings = settingsFromMineTab();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        // The size shown on opening must count the file just written.
        assertNotEquals("0K", size.getText().toString());
        settings.findViewById(R.id.item_clear_cache).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定清除缓存？", ((TextView) confirm.findViewById(R.id.tv_body)).getText().toString());
        // The checks below follow with no wait, so the delete, the size label and the toast must
        // all happen within this click.
        confirm.findViewById(R.id.btn_ok).performClick();

        assertEquals("0K", size.getText().toString());
        assertFalse(page.exists());
        assertEquals("缓存清除完成", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();   // lets ButterKnife take taps again (its re-enable is posted)
    }
}
