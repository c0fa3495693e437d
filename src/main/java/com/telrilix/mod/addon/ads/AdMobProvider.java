/*
 * Builds AdMob ads for the shared AdProvider flow. load creates and requests an interstitial, show
 * displays it only once it has loaded, and createBannerView returns a configured banner without
 * requesting an ad. The listeners report back through the inherited callback.
 */
package com.telrilix.mod.addon.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The type Ad mob provider.
 */
public class AdMobProvider extends AdProvider {

    private InterstitialAd interstitialAd;

    @Override
    public void load(Activity activityContext, String interId) {

        interstitialAd = new InterstitialAd(activityContext);
        interstitialAd.setAdUnitId(interId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdMobInterstitialListener(this));
    }

    public View createBannerView(Activity activityContext, String bannerId) {


        AdView adView = new AdView(activityContext);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(bannerId);
        adView.setAdListener(new AdMobBannerListener(this));

        return adView;
    }

    @Override
    public void show() {
        // Does nothing if load was never called or the ad is still loading, and no callback fires
        // in that case.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

}
