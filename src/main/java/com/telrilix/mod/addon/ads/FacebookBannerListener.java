/*
 * Listens to a Facebook Audience Network banner and forwards only errors, as onBannerFailed, to
 * the provider's callback. Load, click and impression events are ignored.
 */
package com.telrilix.mod.addon.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookBannerListener implements AdListener {
    final FacebookProvider provider;

    FacebookBannerListener(FacebookProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.provider.callback.onBannerFailed();
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
