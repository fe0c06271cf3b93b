/*
 * Drives the in-app update flow against the shared server. Each test puts a version record into
 * the server account, launches MainActivity and checks what the app does with the offer.
 * offerUpdate sets up a full download before launching: the APK bytes under the file name the
 * record's download URL ends with, a signature on the installed package, the archive signature for
 * the path the app saves to, storage block counts and install permission. It then waits for the
 * update dialog and taps its update button. The two download tests differ only in the archive
 * signature they pass, and withdraw removes the record after every test.
 */
package com.jf.woyo.shell;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.jf.lib.util.storage.StorageUtils;
import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.ui.activity.MainActivity;
import com.jf.woyo.ui.view.UpdateAppDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.host.Device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A5: the version check, the download with progress, the signature check and the hand-over to the installer. */
public class UpdateTest extends AppTest {
    /**
     * The exact bytes the server serves for the download; the first test compares the saved file
     * against them byte for byte.
     */
    private static final byte[] APK = "PK-new-version-bytes".getBytes();
    /**
     * Holds the record publish last built, so withdraw can remove that same map and
     * versionPartsCompareAsNumbers can edit its appver in place.
     */
    private Map<String, Object> version;

    /** Publishes an optional update to the given version on the stand-in. */
    private void publish(String appver) {
        version = new LinkedHashMap<>();
        version.put("type", "0");
        version.put("state", "1");
        version.put("appver", appver);
        version.put("forceupgrade", "0");
        version.put("uplog", "修复已知问题");
        version.put("downurl", "/download/woyo-" + appver + ".apk");
        // Account lists are only changed while holding server.store's monitor, the same lock every
        // test here takes before touching server data.
        synchronized (server.store) {
            server.account.versions.add(version);
        }
    }

    /**
     * archiveSignature is what the package manager will report for the downloaded file: "0a1b2c"
     * matches the signature given to the installed package, any other value does not. The method
     * returns right after the tap, so callers wait for their own outcome.
     */
    private MainActivity offerUpdate(String archiveSignature) throws Exception {
        publish("9.0.0");
        synchronized (server.store) {
            server.account.apks.put("woyo-9.0.0.apk", APK);
        }
        PackageManager pm = Device.app().getPackageManager();
        // Gives the installed app a known signature, so the downloaded archive's signature has
        // something to be compared with.
        shadowOf(pm).getInternalMutablePackageInfo(Device.app().getPackageName()).signatures =
                new Signature[]{new Signature("0a1b2c")};
        File dir = new File(StorageUtils.getStorageDir(Device.app()), "apk");
        PackageInfo archive = new PackageInfo();
        archive.signatures = new Signature[]{new Signature(archiveSignature)};
        // Registered for storage dir/apk/woyo.apk, the same path both tests later read or check
        // for deletion, so the download has to land exactly there.
        shadowOf(pm).setPackageArchiveInfo(new File(dir, "woyo.apk").getAbsolutePath(), archive);
        // Registers block counts for the storage directory, so any free-space check made before
        // downloading sees room.
        ShadowStatFs.registerStats(StorageUtils.getStorageDir(Device.app()), 1000, 1000, 1000);
        // Grants the right to request package installs, so the flow can go on to the installer
        // intent.
        shadowOf(pm).setCanRequestPackageInstalls(true);

        MainActivity main = Device.launch(MainActivity.class);
        Device.waitFor("the update dialog", () ->
                main.getSupportFragmentManager().findFragmentByTag("update_app_fragment") != null);
        UpdateAppDialog dialog = (UpdateAppDialog) main.getSupportFragmentManager().findFragmentByTag("update_app_fragment");
        // Runs the looper briefly before the click, so the dialog's pending setup has run when its
        // button is looked up.
        Device.run(100);
        Device.click(dialog.getDialog().findViewById(R.id.tv_update));
        return main;
    }

    /**
     * Runs after each test, so a published record never offers an update to a later test that
     * shares the server.
     */
    @After
    public void withdraw() {
        synchronized (server.store) {
            server.account.versions.remove(version);
        }
    }

    @Test
    public void aNewerVersionIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        MainActivity main = offerUpdate("0a1b2c");
        // Expected hand-over: ACTION_VIEW with the package-archive MIME type, on a URI from the
        // com.jf.woyo.fileprovider authority. The file it points at must equal APK.
        Device.waitFor("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.jf.woyo.fileprovider", install.getData().getAuthority());
        File apk = new File(new File(StorageUtils.getStorageDir(Device.app()), "apk"), "woyo.apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aDownloadSignedByAnotherKeyIsDeletedAndNotInstalled() throws Exception {
        // "ffffff" differs from the installed "0a1b2c", so the check fails: a download-failure
        // toast, the saved file deleted, and no activity started even after 200 ms more.
        MainActivity main = offerUpdate("ffffff");
        waitToast(Device.app().getString(R.string.download_fail));
        assertFalse(new File(new File(StorageUtils.getStorageDir(Device.app()), "apk"), "woyo.apk").exists());
        Device.run(200);
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void versionPartsCompareAsNumbers() {
        // Compared as strings, "1.10.0" sorts before "1.9.0" because '1' < '9' at the third
        // character. Compared part by part, 10 > 9, so an installed 1.9.0 must be offered 1.10.0.
        publish("1.10.0");
        PackageInfo installed = shadowOf(Device.app().getPackageManager())
                .getInternalMutablePackageInfo(Device.app().getPackageName());
        installed.versionName = "1.9.0";
        MainActivity older = Device.launch(MainActivity.class);
        Device.waitFor("the update dialog", () ->
                older.getSupportFragmentManager().findFragmentByTag("update_app_fragment") != null);

        // The reverse case: installed 1.10.1 and server 1.9.0 must not offer an update. The record
        // is edited in place under the lock, and a new MainActivity gets a full second to show
        // that no dialog appears.
        installed.versionName = "1.10.1";
        synchronized (server.store) {
            version.put("appver", "1.9.0");
        }
        MainActivity newer = Device.launch(MainActivity.class);
        Device.run(1000);
        assertEquals(null, newer.getSupportFragmentManager().findFragmentByTag("update_app_fragment"));
    }
}
