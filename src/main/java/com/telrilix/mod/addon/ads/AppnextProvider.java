/*
 * Wraps Appnext behind AdProvider. load initializes the SDK, requests an interstitial and
 * registers error, loaded and closed callbacks. show displays the ad only when it is ready, and
 * createBannerView builds a standard-size banner with a failure listener.
 */
package com.telrilix.mod.addon.ads;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.banners.BaseBannerView;
import com.appnext.base.Appnext;

/**
 * The type Appnext provider.
 */
public class AppnextProvider extends AdProvider {

    private Interstitial interstitialAd;

    @Override
    public void load(Activity activityContext, String interId) {
        Appnext.init(activityContext);
        // Each load call replaces the stored interstitial, so show always targets the most recent
        // request.
        interstitialAd = new Interstitial(activityContext, interId);
        interstitialAd.loadAd();

        interstitialAd.setOnAdErrorCallback(new AppnextErrorListener(this));
        interstitialAd.setOnAdLoadedCallback(new AppnextLoadedListener(this));
        interstitialAd.setOnAdClosedCallback(new AppnextClosedListener(this));

    }

    public View createBannerView(Activity activityContext, String bannerId) {

        BaseBannerView bannerView = new BannerView(activityContext);
        // No ad is requested on the banner here, and the placement id comes straight from the
        // caller.
        bannerView.setPlacementId(bannerId);
        bannerView.setBannerSize(BannerSize.BANNER);
        bannerView.setBannerListener(new AppnextBannerListener(this));

        return bannerView;
    }

    @Override
    public void show() {
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.showAd();
            }
        }
    }
}
