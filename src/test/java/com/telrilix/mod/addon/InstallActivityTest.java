/*
 * Checks InstallActivity's install button under Robolectric. The first click unzips the bundled
 * map into the external Minecraft worlds folder, relabels the button and shows a rate dialog; a
 * second click opens the home screen and finishes. Each test builds a fresh activity after
 * clearing the static SplashActivity.config, so a config left by another test can't change what it
 * sees. Further tests cover the permission path through request code 2909, a missing archive and
 * both rate dialog buttons.
 */
package com.telrilix.mod.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.Button;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest {

    private InstallActivity install;
    private Button button;

    @Before
    public void setUp() {
        SplashActivity.config = null;
        install = Robolectric.buildActivity(InstallActivity.class).setup().get();
        button = install.findViewById(R.id.buttonInstall);
    }

    /**
     * Where the install should write the map's levelname.txt; whether this file exists tells
     * whether the unzip ran.
     */
    private static File levelName() {
        return new File(Environment.getExternalStorageDirectory(),
                "games/com.mojang/minecraftWorlds/Bundled Map/levelname.txt");
    }

    @Test
    public void installUnzipsMapThenOpensHome() throws Exception {
        // The first click installs and flips the button to its installed state; the same button's
        // second click navigates instead.
        button.performClick();
        assertEquals("Bundled Map\n", new String(Files.readAllBytes(levelName().toPath()), StandardCharsets.UTF_8));
        assertEquals("MAP INSTALLED!", button.getText().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        button.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(install).getNextStartedActivity().getComponent().getClassName());
        assertTrue(install.isFinishing());
    }

    @Test
    public void installWaitsForPermissionWhereSettingsCannotBeWritten() {
        // Marking WRITE_SETTINGS as errored for this app makes the click ask for a runtime
        // permission with code 2909 instead of unzipping.
        shadowOf(install.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), install.getPackageName(), AppOpsManager.MODE_ERRORED);
        button.performClick();
        assertEquals(2909, shadowOf(install).getLastRequestedPermission().requestCode);
        assertFalse(levelName().exists());

        String[] permissions = shadowOf(install).getLastRequestedPermission().requestedPermissions;
        // The result is delivered by calling the callback directly with the same code and
        // permissions; a denial only shows the permission_needed toast.
        install.onRequestPermissionsResult(2909, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(install.getString(R.string.permission_needed), ShadowToast.getTextOfLatestToast());
        assertFalse(levelName().exists());

        // A grant with the same code resumes the install that the first click put off.
        install.onRequestPermissionsResult(2909, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(levelName().exists());
        assertEquals("MAP INSTALLED!", button.getText().toString());
    }

    @Test
    public void unreadableArchiveShowsError() {
        // Called directly with a name that is not among the assets, so the read fails; the
        // activity shows error_installed and leaves mapInstalled false.
        install.unzipAsset("missing.zip");
        assertEquals(install.getString(R.string.error_installed), ShadowToast.getTextOfLatestToast());
        assertFalse(install.mapInstalled);
    }

    @Test
    public void rateDialogOpensStorePageOrIsDismissed() {
        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's handling runs through posted work, so the looper is idled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.telrilix.mod.addon",
                shadowOf(install).getNextStartedActivity().getDataString());

        // A second activity is built so a fresh install raises a fresh dialog, which becomes the
        // latest one.
        InstallActivity other = Robolectric.buildActivity(InstallActivity.class).setup().get();
        other.findViewById(R.id.buttonInstall).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
