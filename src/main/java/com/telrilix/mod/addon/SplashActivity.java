/*
 * Splash screen that fetches a remote JSON config, can show a cross-promotion panel, and then
 * tries a list of interstitial networks before opening MainActivity. onCreate decrypts the config
 * URL from resources and starts ConfigTask, whose result lands in the static config that other
 * screens' listeners also read. If the config names a promoted package, the panel is shown and its
 * close button starts the ad chain; otherwise the chain starts at once. The chain loads one
 * provider at a time and advances networkIndex on each failure. The first successful load starts a
 * three-second DelayTask that shows the ad, and closing the ad opens main.
 */
package com.telrilix.mod.addon;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telrilix.mod.addon.ads.AdMobProvider;
import com.telrilix.mod.addon.ads.AesDecryptor;
import com.telrilix.mod.addon.ads.AdProvider;
import com.telrilix.mod.addon.ads.AppnextProvider;
import com.telrilix.mod.addon.ads.FacebookProvider;
import com.telrilix.mod.addon.ads.StartAppProvider;
import com.telrilix.mod.addon.model.BlogDownloadCallback;
import com.telrilix.mod.addon.model.BlogEntity;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.lang.reflect.Type;
import java.net.URL;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class SplashActivity extends Activity implements BlogDownloadCallback {
    public BlogDownloadCallback callback = null;
    RelativeLayout loadingLayout;

    /**
     * Written on ConfigTask's background thread and left unchanged when the download or parse
     * fails; the button listeners check it for null before reading it.
     */
    static BlogEntity config;

    /**
     * Index into networks and placementIds of the provider being tried; MainOpenRunnable uses it
     * to pick which network to show.
     */
    int networkIndex = 0;

    /**
     * Network names split from the config's comma list by startAdChain; null until then.
     */
    String[] networks;

    private String[] placementIds;
    private AdProvider adProvider;

    /**
     * Guards onAdLoaded so that only the first loaded ad starts the delay timer.
     */
    private boolean canStartTimer = true;

    /**
     * Finishing the splash removes it from the back stack, so pressing back from main does not
     * return here.
     */
    final void openMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate and setContentView, because
        // requestWindowFeature must come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, getResources().getString(R.string.startapp_id), true);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_splash);

        callback = this;
        loadingLayout = findViewById(R.id.relativeLayoutLoading);

        // The config URL is decrypted with the key resource; a decryption or malformed-URL failure
        // skips the config and opens main.
        AesDecryptor decryptor = new AesDecryptor(getResources().getString(R.string.url_key));
        String encryptedUrl = getResources().getString(R.string.url);

        try {
            URL url = new URL(decryptor.decrypt(encryptedUrl));

            try {
                // execute only hands the URL to the background task. Download failures are handled
                // inside ConfigTask, so this catch covers only starting the task.
                new ConfigTask().execute(url.toString());
            } catch (Exception e) {
                e.printStackTrace();
                openMain();
            }
        } catch (Exception e) {
            openMain();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With no config, with ads turned off, or with no interstitial listed, this opens main at
     * once. Networks and ids are
     * parallel comma lists: "admob,facebook" with "id1,id2" pairs admob with id1.
     */
    final void startAdChain() {
        if (config == null || !config.isActiveAds()) {
            openMain();
        } else if (config.getInterstitialsNetwork() != null &&
                !config.getInterstitialsNetwork().equals("") &&
                config.getInterstitialsIds() != null &&
                !config.getInterstitialsIds().equals("")) {

            // Both arrays are kept in fields so onInterstitialFailed can step through them by the
            // same index.
            networks = config.getInterstitialsNetwork().split(",");
            placementIds = config.getInterstitialsIds().split(",");

            // If the ids list is empty or shorter than the network list, indexing past its end
            // throws and the chain ends by opening main.
            try {
                createAdProvider(networks[0], placementIds[0]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                openMain();
            }
        } else {
            openMain();
        }
    }

    @Override
    public void onBannerFailed() {

    }

    @Override
    public void onInterstitialFailed() {
        try {
            // Advances to the next network and its paired id. For example, with three networks,
            // failures at indexes 0, 1 and 2 raise the index to 3; the lookup then throws and main
            // opens.
            ++networkIndex;
            createAdProvider(networks[networkIndex], placementIds[networkIndex]);
        } catch (ArrayIndexOutOfBoundsException e) {
            openMain();
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed() {
        // Closing the shown interstitial is the normal way out of the splash.
        openMain();
    }

    /**
     * Builds the provider for a network name, sets this activity as its callback, and starts
     * loading with the placement id.
     */
    private void createAdProvider(String network, String placementId) {

        switch (network) {
            case "admob":
                adProvider = new AdMobProvider();
                break;
            case "facebook":
                adProvider = new FacebookProvider();
                break;
            case "appnext":
                adProvider = new AppnextProvider();
                break;
            case "startapp":
                adProvider = new StartAppProvider();
                break;
            default:
                // An unrecognised name counts as a failed load, so the next network is tried.
                onInterstitialFailed();
                return;
        }

        // The callback is assigned before load, so a result reported during loading can still
        // reach this activity.
        adProvider.callback = this;
        adProvider.load(this, placementId);
    }

    /**
     * Shows the provider loaded by createAdProvider; every listed network is handled the same way.
     */
    final void showAd(String network) {

        // A name outside the four cases does nothing here, so no ad is shown and main is not
        // opened from this method.
        switch (network) {
            case "admob":
                adProvider.show();
                break;
            case "facebook":
                adProvider.show();
                break;
            case "appnext":
                adProvider.show();
                break;
            case "startapp":
                adProvider.show();
                break;
        }
    }

    @Override
    public void onAdLoaded() {
        if (canStartTimer) {
            canStartTimer = false;
            // After 3000 ms, MainOpenRunnable shows the ad on the UI thread.
            new DelayTask().execute(3000);
        }
    }

    /**
     * Starts the delay thread and returns at once; the wait itself runs on DelayRunnable's own
     * thread, not on this task's background thread.
     */
    class DelayTask extends AsyncTask<Integer, String, String> {
        // Outer activity, reached by the runnables started from this task
        final SplashActivity activity = SplashActivity.this;

        private DelayTask() {
        }

        @Override
        protected String doInBackground(Integer... delays) {
            new Thread(new DelayRunnable(this, delays[0])).start();
            return null;
        }
    }

    /**
     * Downloads the config page, extracts the JSON after the marker, and parses it into the static
     * config. On the UI thread it then either shows the promotion panel or starts the ad chain.
     */
    class ConfigTask extends AsyncTask<String, String, BlogEntity> {
        // Outer activity, reached by the listeners created from this task
        final SplashActivity activity = SplashActivity.this;

        @Override
        protected BlogEntity doInBackground(String... urls) {

            try {
                Connection request = Jsoup.connect(urls[0]);
                // The request sends a query parameter, a fixed user agent and a 10-second timeout;
                // ignoreContentType lets non-HTML responses be read.
                request.data("query", "JavaScript");
                request.userAgent("Chrome");
                request.ignoreContentType(true);
                request.timeout(10000);
                String response = request.get().text();
                // text() flattens the page to plain text, and the segment after the first "#JSON#"
                // (up to any second one) is parsed. For example, "head #JSON# {...}" yields "
                // {...}". A page without the marker throws on index 1, so the task returns null.
                response = response.split("#JSON#")[1];

                // The TypeToken subclass supplies the BlogEntity type that Gson parses into.
                Type type = new BlogEntityType(this).getType();

                config = new Gson().fromJson(response, type);
                return config;
            } catch (Exception e) {
                // valueOf turns a null exception message into the text "null" before logging.
                Log.e("Configuration", String.valueOf(e.getMessage()));
                return null;
            }
        }

        @Override
        protected void onPostExecute(BlogEntity result) {
            super.onPostExecute(result);

            loadingLayout.setVisibility(View.VISIBLE);

            // A null result or an empty app package skips promotion and starts the ad chain
            // straight away.
            if (result == null || result.getAppPackage().length() <= 0) {
                startAdChain();
            } else {
                // The loading layout is hidden while the panel shows; CrossCloseListener makes it
                // visible again when the panel is closed.
                loadingLayout.setVisibility(View.GONE);
                LinearLayout closeFrame = findViewById(R.id.frameClose);
                RelativeLayout crossFrame = findViewById(R.id.frameCrossPromotion);
                ImageView closeImage = findViewById(R.id.closeCrossPromotion);
                Button promoButton = findViewById(R.id.buttonCross);
                ImageView imageView = findViewById(R.id.imageCross);

                Picasso.with(activity).load(result.getAppLogoUrl()).into(imageView);

                // The promo button opens the store for the promoted package; the close image hides
                // the panel and only then starts the ad chain.
                promoButton.setOnClickListener(new MarketLinkListener(this, result));
                closeImage.setOnClickListener(new CrossCloseListener(this, closeFrame, crossFrame, imageView));

                closeFrame.setVisibility(View.VISIBLE);
                crossFrame.setVisibility(View.VISIBLE);
            }
        }
    }
}
