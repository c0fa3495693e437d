/*
 * Receives the result of a StartApp interstitial load and reports it to the provider's callback as
 * onAdLoaded or onInterstitialFailed.
 */
package com.telrilix.mod.addon.ads;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class StartAppAdListener implements AdEventListener {
    final StartAppProvider provider;

    StartAppAdListener(StartAppProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        this.provider.callback.onInterstitialFailed();
    }

    @Override
    public void onReceiveAd(Ad ad) {
        this.provider.callback.onAdLoaded();
    }
}
