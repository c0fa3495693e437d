/*
 * Shows the detail screen chosen by the "option" extra, with a banner strip and an interstitial
 * shown before going to InstallActivity. The install button is made visible only for the map
 * option. When the splash configuration turns ads on, it loads an interstitial and then a banner,
 * each walking its own comma-separated network and id lists. Providers report through the callback
 * methods, which advance providerIndex or bannerIndex. Closing the interstitial, or failing to
 * index the first interstitial pair, calls goToInstall; the install button's clicks go to
 * NextButtonListener, which gets this activity.
 */
package com.telrilix.mod.addon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrilix.mod.addon.ads.AdMobProvider;
import com.telrilix.mod.addon.ads.AdProvider;
import com.telrilix.mod.addon.ads.AppnextProvider;
import com.telrilix.mod.addon.ads.FacebookProvider;
import com.telrilix.mod.addon.ads.StartAppProvider;
import com.telrilix.mod.addon.model.BlogDownloadCallback;

public class NextActivity extends Activity implements BlogDownloadCallback {

    /**
     * Cleared in goToInstall; no code in this class sets it to true.
     */
    boolean navigating = false;
    private RelativeLayout bannerLayout;

    /**
     * Parallel interstitial lists: providerNetworks[i] is loaded with providerIds[i].
     */
    String[] providerNetworks;
    private String[] providerIds;
    /**
     * The most recent interstitial provider. It is replaced at each fallback step, is shown by
     * showAd, and stays null until createAdProvider builds one.
     */
    private AdProvider adProvider;

    int providerIndex = 0;


    /**
     * Reached when the interstitial closes or when a tap finds no interstitial to show.
     */
    final void goToInstall() {
        // Starts InstallActivity with no extras; this screen is not finished, so it stays on the
        // back stack.
        navigating = false;
        Intent intent = new Intent(this, InstallActivity.class);
        startActivity(intent);
    }

    /**
     * Starts the banner chain at pair 0. The config is read without a null check, so onCreate's
     * check must come first.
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

    private void loadProviderAds() {

        if (SplashActivity.config.getInterstitialsNetwork() != null && !SplashActivity.config.getInterstitialsNetwork().equals("") && SplashActivity.config.getInterstitialsIds() != null && !SplashActivity.config.getInterstitialsIds().equals("")) {
            providerNetworks = SplashActivity.config.getInterstitialsNetwork().split(",");
            providerIds = SplashActivity.config.getInterstitialsIds().split(",");

            try {
                // An exception reaching this catch can only come from indexing pair 0, for example
                // when the ids "," split to an empty array. The screen then moves on to install at
                // once, during onCreate.
                createAdProvider(providerNetworks[0], providerIds[0]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                goToInstall();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_next);

        bannerLayout = findViewById(R.id.layout_banner);


        // The option extra selects the text. For "HOWTO" and "INFO", the install button keeps the
        // visibility set in the layout.
        //getting optionString from intent
        String optionString = getIntent().getStringExtra("option");

        //Buttons findings
        Button goToInstallButton = findViewById(R.id.buttonGoToInstall);

        //TextView settings
        TextView tvText = findViewById(R.id.tvText);
        // A null extra would make this switch throw, so callers must always pass "option". Any
        // value other than the three cases leaves the text as the layout sets it.
        switch (optionString) {
            case "MAPA":
                goToInstallButton.setVisibility(View.VISIBLE);
                tvText.setText(getText(R.string.tv_mapa));
                break;
            case "HOWTO":
                tvText.setText(getText(R.string.tv_howto));
                break;
            case "INFO":
                tvText.setText(getText(R.string.tv_info));
                break;
        }
        // Both kinds of ad are skipped when there is no config or ads are turned off; the
        // interstitial chain starts first.
        if (SplashActivity.config != null && SplashActivity.config.isActiveAds()) {
            loadProviderAds();
            loadBannerAds();

        }


        goToInstallButton.setOnClickListener(new NextButtonListener(this));
    }

    /**
     * Creates the provider that matches the name and starts loading it with id. Names match
     * case-sensitively. Example: "admob" maps to code 1 and an AdMobProvider.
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

        // The callback is set before load so that this load can report to this activity.
        adProvider.callback = this;
        adProvider.load(this, id);
    }

    /**
     * Tries the next interstitial pair; once the lists are used up, the chain stops and the
     * install button's tap goes straight to the install screen.
     */
    @Override
    public void onInterstitialFailed() {
        try {
            providerIndex++;
            // Example: with pairs "facebook,admob", a failed facebook load moves to admob at index
            // 1. A second failure makes the index 2, the access throws, and the chain ends.
            createAdProvider(providerNetworks[providerIndex], providerIds[providerIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed() {
        // Closing the shown interstitial leads on to the install screen.
        goToInstall();
    }

    @Override
    public void onAdLoaded() {

    }

    /**
     * Any recognised name shows the current adProvider, whichever one it is, and an unknown name
     * shows nothing. adProvider is null until createAdProvider has built one.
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
     * Builds the banner for one pair. An unrecognised name adds nothing and sets up no callback,
     * which ends the fallback chain.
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

                // Only for AdMob does this class load the banner itself: the view is cast to
                // AdView and given a request that lists a test device before it is added.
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
            // Advances first. Once the index is past the shorter of the two lists the access
            // throws, the catch logs it, and no more banners are tried.
            bannerIndex++;
            addBannerAd(bannerNetworks[bannerIndex], bannerIds[bannerIndex]);

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


}
