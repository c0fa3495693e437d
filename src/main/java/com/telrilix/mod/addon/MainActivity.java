/*
 * Runs the home screen: four buttons, a banner strip and a preloaded interstitial that is shown
 * before moving on to NextActivity. In onCreate it starts the StartApp SDK and binds one listener
 * per button. If the splash configuration turns ads on, it also loads an interstitial and a
 * banner, each falling back through comma-separated network and id lists. Failures come back
 * through the callback methods and advance providerIndex or bannerIndex. A closed interstitial
 * calls openNextScreen, which passes the current option string as an extra.
 */
package com.telrilix.mod.addon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrilix.mod.addon.ads.AdMobProvider;
import com.telrilix.mod.addon.ads.AdProvider;
import com.telrilix.mod.addon.ads.AppnextProvider;
import com.telrilix.mod.addon.ads.FacebookProvider;
import com.telrilix.mod.addon.ads.StartAppProvider;
import com.telrilix.mod.addon.model.BlogDownloadCallback;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends Activity implements BlogDownloadCallback {

    private Button mapButton;
    private Button infoButton;
    private Button howToButton;
    private Button rateButton;

    private RelativeLayout bannerLayout;

    /**
     * Sent as the "option" extra. It starts as "MAPA", which NextActivity treats as the map screen
     * and shows its install button for.
     */
    String option = "MAPA";

    /**
     * Cleared in openNextScreen before the next screen starts; nothing in this class sets it to
     * true.
     */
    boolean navigating = false;

    private void bindClickListeners() {
        // Each listener receives this activity so it can reach the package-visible members such as
        // option, navigating, showAd and openNextScreen.
        mapButton.setOnClickListener(new MapButtonListener(this));
        infoButton.setOnClickListener(new InfoButtonListener(this));
        howToButton.setOnClickListener(new HowtoButtonListener(this));
        rateButton.setOnClickListener(new RateButtonListener(this));

    }

    /**
     * Reached when an interstitial closes or when a tap finds no interstitial to show, so
     * navigation goes ahead with or without an ad.
     */
    final void openNextScreen() {
        navigating = false;
        Intent intent = new Intent(this, NextActivity.class);
        // NextActivity switches on this extra to choose its text.
        intent.putExtra("option", option);
        startActivity(intent);
    }

    private void findViews() {
        mapButton = findViewById(R.id.buttonMap);
        infoButton = findViewById(R.id.buttonInfo);
        howToButton = findViewById(R.id.buttonHowTo);
        rateButton = findViewById(R.id.buttonRate);
        bannerLayout = findViewById(R.id.layout_banner);
    }

    /**
     * Parallel interstitial lists: providerNetworks[i] is loaded with providerIds[i].
     */
    String[] providerNetworks;
    private String[] providerIds;
    /**
     * Holds the latest interstitial provider. Each fallback step replaces it, and showAd calls
     * show on whichever one it holds.
     */
    private AdProvider adProvider;

    int providerIndex = 0;

    /**
     * Resets bannerIndex and adds the first banner pair. It reads SplashActivity.config without a
     * null check, so it relies on onCreate having checked the config first.
     */
    private void loadBannerAds() {
        bannerIndex = 0;
        if (SplashActivity.config.getBannersNetwork() != null && !SplashActivity.config.getBannersNetwork().equals("") && SplashActivity.config.getBannersIds() != null && !SplashActivity.config.getBannersIds().equals("")) {
            bannerNetworks = SplashActivity.config.getBannersNetwork().split(",");
            bannerIds = SplashActivity.config.getBannersIds().split(",");

            try {
                addBannerAd(bannerNetworks[0], bannerIds[0]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the interstitial chain at pair 0 when both config strings are set. It uses
     * providerIndex as it stands, which is 0 on a newly created activity because only
     * onInterstitialFailed changes it.
     */
    private void loadProviderAds() {

        if (SplashActivity.config.getInterstitialsNetwork() != null && !SplashActivity.config.getInterstitialsNetwork().equals("") && SplashActivity.config.getInterstitialsIds() != null && !SplashActivity.config.getInterstitialsIds().equals("")) {
            providerNetworks = SplashActivity.config.getInterstitialsNetwork().split(",");
            providerIds = SplashActivity.config.getInterstitialsIds().split(",");

            try {
                // Only indexing pair 0 can throw here, since failures inside createAdProvider are
                // handled in onInterstitialFailed. Example: a network list of "," splits to an
                // empty array, so the catch opens the next screen at once, straight from onCreate.
                createAdProvider(providerNetworks[0], providerIds[0]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                openNextScreen();
            }
        }
    }

    /**
     * Tries the next pair. Once the lists are used up, the chain stops; a button's tap then finds
     * the index past the lists and opens the next screen without an ad.
     */
    @Override
    public void onInterstitialFailed() {
        try {
            // Example: with lists "admob,startapp", the first failure moves to index 1. A second
            // failure makes the index 2, the array access throws, and no further provider is
            // created.
            providerIndex++;
            createAdProvider(providerNetworks[providerIndex], providerIds[providerIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed() {
        // Closing the interstitial lets navigation continue to the next screen.
        openNextScreen();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The SDK is initialised with the app id from resources before the layout is set, and its
        // splash ad is turned off.
        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_main);
        findViews();
        bindClickListeners();

        // Repeats the lookup done in findViews, so the field holds the same view as before.
        bannerLayout = findViewById(R.id.layout_banner);

        // Interstitial loading starts before the banner. Both are skipped when there is no config
        // or ads are turned off.
        if (SplashActivity.config != null && SplashActivity.config.isActiveAds()) {
            loadProviderAds();
            loadBannerAds();

        }

    }

    /**
     * Builds the provider for a network name and starts loading it with the given id. Names match
     * case-sensitively, and adProvider is replaced on every call. Example: "startapp" maps to code
     * 3 and a StartAppProvider.
     */
    private void createAdProvider(String network, String id) {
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
            case 0:
                adProvider = new FacebookProvider();
                break;
            case 1:
                adProvider = new AdMobProvider();
                break;
            case 2:
                adProvider = new AppnextProvider();
                break;
            case 3:
                adProvider = new StartAppProvider();
                break;
            default:
                // An unrecognised name counts as a failed load, so the next pair is tried.
                onInterstitialFailed();
                return;
        }

        // The callback is set before load so that the results of this load can reach this
        // activity.
        adProvider.callback = this;
        adProvider.load(this, id);
    }

    /**
     * Every recognised name calls show on the current adProvider, whichever provider it holds, and
     * an unrecognised name does nothing. So the provider last built decides which ad appears, not
     * the name passed in.
     */
    final void showAd(String network) {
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
            case 0:
                adProvider.show();
                break;
            case 1:
                adProvider.show();
                break;
            case 2:
                adProvider.show();
                break;
            case 3:
                adProvider.show();
                break;
        }
    }

    private String[] bannerNetworks;
    private String[] bannerIds;
    private int bannerIndex = 0;




    /**
     * Uses the same banner fallback as the install screen: a known name adds its provider's view
     * to bannerLayout, with the AdMob view loaded here by a request that lists a test device. An
     * unknown name adds nothing and ends the chain.
     */
    private void addBannerAd(String network, String id) {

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
                bannerLayout.addView(facebookProvider.createBannerView(this, id));
                break;
            }
            case 1: {
                AdMobProvider adMobProvider = new AdMobProvider();
                adMobProvider.callback = this;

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
            // With two banner pairs, a second failure makes bannerIndex 2; the out-of-range access
            // is caught and logged, and the banner area stays as it is.
            bannerIndex++;
            addBannerAd(bannerNetworks[bannerIndex], bannerIds[bannerIndex]);

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

}
