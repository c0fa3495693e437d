/*
 * Handles the install button. While the map is not installed, it extracts the bundled map.zip
 * asset, first requesting storage permissions on Android M and later when system-settings write
 * access is missing, and then shows the rate dialog. Once the map is installed, it opens
 * MainActivity and finishes itself.
 */
package com.telrilix.mod.addon;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class InstallButtonListener implements View.OnClickListener {

    final InstallActivity activity;

    InstallButtonListener(InstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.mapInstalled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(activity)) {
                    // Request code 2909 comes back in the activity's permission result; on this
                    // path no extraction starts from this click.
                    activity.requestPermissions(new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            2909);
                } else {
                    activity.unzipAsset("map.zip");
                }
            } else {
                activity.unzipAsset("map.zip");
            }

            activity.showRateDialog();
        } else {
            Intent mapIntent = new Intent(activity, MainActivity.class);
            activity.startActivity(mapIntent);
            activity.finish();
        }
    }
}
