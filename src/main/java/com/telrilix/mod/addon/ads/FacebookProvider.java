/*
 * Wraps Facebook Audience Network behind AdProvider. load requests an interstitial with its
 * listener, show displays it once it has loaded, and createBannerView returns a fixed 50dp-high
 * banner that is already requesting an ad.
 */
package com.telrilix.mod.addon.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

/**
 * The type Facebook provider.
 */
public class FacebookProvider extends AdProvider {

    private InterstitialAd interstitialAd;

    @Override
    public void load(Activity activityContext, String interId) {

        interstitialAd = new InterstitialAd(activityContext, interId);
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new FacebookInterstitialListener(this));


    }

    public View createBannerView(Activity activityContext, String bannerId) {
        AdView adView = new AdView(activityContext, bannerId, AdSize.BANNER_HEIGHT_50);

        // Request an ad
        adView.loadAd();
        adView.setAdListener(new FacebookBannerListener(this));

        return adView;
    }


    @Override
    public void show() {
        // Does nothing before load is called or while the ad is still loading.
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }
}
