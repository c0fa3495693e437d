/*
 * Shows the install screen: a full-screen layout with an install button and, when the splash
 * configuration turns ads on, a banner that falls back through comma-separated network and id
 * lists. Banner providers report back through the callback methods this class implements, and a
 * failed banner moves the shared adIndex on to the next network/id pair. When the permission
 * request with code 2909 is granted, the map.zip asset is extracted into a minecraftWorlds folder
 * under external storage. A successful extraction sets mapInstalled and changes the button text.
 */
package com.telrilix.mod.addon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrilix.mod.addon.ads.AdMobProvider;
import com.telrilix.mod.addon.ads.AppnextProvider;
import com.telrilix.mod.addon.ads.FacebookProvider;
import com.telrilix.mod.addon.ads.StartAppProvider;
import com.telrilix.mod.addon.model.BlogDownloadCallback;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class InstallActivity extends Activity implements BlogDownloadCallback {

    private Button installButton;

    private RelativeLayout bannerLayout;

    /**
     * Parallel lists built by splitting the config strings on commas: adNetworks[i] is served with
     * adIds[i].
     */
    private String[] adNetworks;
    private String[] adIds;

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onInterstitialFailed() {

    }

    /**
     * Becomes true only after every archive entry has been extracted without an exception; a
     * failed extraction leaves it false.
     */
    boolean mapInstalled = false;

    /**
     * Restarts the fallback chain at the first pair, and only when both config strings are
     * non-null and non-empty. Example: networks "facebook,admob" with ids "A,B" first add a
     * facebook banner with A; a later onBannerFailed moves on to admob with B.
     */
    private void loadAds() {
        adIndex = 0;
        if (SplashActivity.config.getBannersNetwork() != null && !SplashActivity.config.getBannersNetwork().equals("") && SplashActivity.config.getBannersIds() != null && !SplashActivity.config.getBannersIds().equals("")) {
            adNetworks = SplashActivity.config.getBannersNetwork().split(",");
            adIds = SplashActivity.config.getBannersIds().split(",");

            // A list such as "," splits to an empty array, so index 0 throws; the catch only logs
            // it, and no banner is added.
            try {
                addBannerAd(adNetworks[0], adIds[0]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Position of the pair being tried, shared by loadAds and onBannerFailed.
     */
    private int adIndex = 0;

    private void addBannerAd(String network, String id) {

        // Maps the network name to a provider code. Names match case-sensitively, and any other
        // name keeps -1, so no view is added and no provider exists to call back, which ends the
        // chain.
        int type = -1;
        switch (network) {
            case "admob":
                type = 1;
                break;
            case "facebook":
                type = 0;
                break;
            case "startapp":
                type = 3;
                break;
            case "appnext":
                type = 2;
                break;
        }

        switch (type) {
            case 0: {


                FacebookProvider facebookProvider = new FacebookProvider();
                facebookProvider.callback = this;
                // Each provider gets this activity as its callback so it can report through
                // onBannerFailed and the other callback methods; the view it returns goes into the
                // banner container.
                bannerLayout.addView(facebookProvider.createBannerView(this, id));
                break;
            }
            case 1: {
                AdMobProvider adMobProvider = new AdMobProvider();
                adMobProvider.callback = this;
                // Only for AdMob does this class load the view itself: the provider's view is cast
                // to AdView and loaded with a request that lists a test device before it is added.
                AdView banner = (AdView) adMobProvider.createBannerView(this, id);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                banner.loadAd(requestBuilder.build());
                bannerLayout.addView(banner);
                break;
            }
            case 2: {
                AppnextProvider appnextProvider = new AppnextProvider();
                appnextProvider.callback = this;
                bannerLayout.addView(appnextProvider.createBannerView(this, id));
                break;
            }
            case 3: {
                StartAppProvider startAppProvider = new StartAppProvider();
                startAppProvider.callback = this;
                bannerLayout.addView(startAppProvider.createBannerView(this, id));
                break;
            }
        }

    }


    @Override
    public void onBannerFailed() {
        try {
            // Advances before indexing, so when the last pair fails the index runs past the
            // arrays; the exception is caught and logged, and no further banner is tried. With two
            // pairs, a second failure makes adIndex 2 and stops the chain. Lists of unequal length
            // stop at the shorter one.
            adIndex++;
            addBannerAd(adNetworks[adIndex], adIds[adIndex]);

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed() {

    }

    public void showRateDialog() {
        // Both dialog listeners receive this activity: MarketDialogListener handles the positive
        // choice and CancelDialogListener the negative one.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle("Please, vote app.")
                .setMessage(getResources().getString(R.string.sucessfull))
                .setPositiveButton(getResources().getString(R.string.yes_rate), new MarketDialogListener(this))
                .setNegativeButton(getResources().getString(R.string.no_rate), new CancelDialogListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Lets the StartApp SDK handle the back press before super, which finishes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, because requesting a window feature
        // after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_install);

        installButton = findViewById(R.id.buttonInstall);
        installButton.setOnClickListener(new InstallButtonListener(this));

        bannerLayout = findViewById(R.id.layout_banner);
        // Ads load only when the splash screen has left a configuration with ads active. A null
        // config skips them, which matters because loadAds reads the config without a null check.
        if (SplashActivity.config != null && SplashActivity.config.isActiveAds()) {
            loadAds();

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Must match the request code used when the permission was requested; other codes are
            // ignored.
            case 2909: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.e("Permission", "Granted");

                    // Extraction runs only on a grant in the first result slot. A denial shows a
                    // toast and leaves the button text unchanged.
                    unzipAsset("map.zip");

                } else {

                    Log.e("Permission", "Denied");
                    Toast.makeText(this, getResources().getString(R.string.permission_needed), Toast.LENGTH_SHORT).show();
                }

                return;
            }
        }
    }

    /**
     * Streams the named asset through a ZipInputStream and recreates each entry at path + entry
     * name. Directory entries are made with mkdirs, but a file entry is opened directly, so its
     * parent folders must already exist, for example from an earlier directory entry. Any
     * exception stops the loop, logs it and shows the error toast; entries written before the
     * failure stay on disk and mapInstalled stays false.
     */
    final void unzipAsset(String name) {

        AssetManager assetManager = getApplicationContext().getAssets();

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path = root + "/games/com.mojang/minecraftWorlds/";

        try {
            InputStream is = assetManager.open(name);
            ZipInputStream zipInput = new ZipInputStream(is);

            ZipEntry zipEntry = null;
            while ((zipEntry = zipInput.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + zipEntry.getName());

                if (zipEntry.isDirectory()) {
                    ensureDirectory(zipEntry.getName(), path);
                } else {
                    String outPathName = path + zipEntry.getName();
                    FileOutputStream fileOutput = new FileOutputStream(outPathName);
                    BufferedOutputStream bufferOut = new BufferedOutputStream(fileOutput);
                    byte[] buffer = new byte[1024];
                    int read = 0;
                    // Reads the current entry in chunks of up to 1024 bytes; read returns -1 at
                    // the end of this entry, not at the end of the whole archive.
                    while ((read = zipInput.read(buffer)) != -1) {
                        bufferOut.write(buffer, 0, read);
                    }
                    bufferOut.close();
                    // closeEntry moves the stream past this entry so that getNextEntry can start
                    // the next one.
                    zipInput.closeEntry();

                    fileOutput.close();

                }

            }

            zipInput.close();

            Log.d("Unzip", "Unzipping complete. path :  " + path);
            mapInstalled = true;
            // Success is shown to the user only through this button text.
            installButton.setText("MAP INSTALLED!");

        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
            System.out.println(e);
            Toast.makeText(this, getResources().getString(R.string.error_installed), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates path + rootDir together with any missing parents; an existing directory is left as
     * it is.
     */
    private void ensureDirectory(String rootDir, String path) {
        File file = new File(path + rootDir);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

}
