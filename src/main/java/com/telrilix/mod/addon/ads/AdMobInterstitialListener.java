/*
 * Maps AdMob interstitial events to the provider's callback: a load failure, a successful load and
 * a close each call the matching method, and other events are not overridden.
 */
package com.telrilix.mod.addon.ads;

class AdMobInterstitialListener extends com.google.android.gms.ads.AdListener {
    final AdMobProvider provider;


    AdMobInterstitialListener(AdMobProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.provider.callback.onInterstitialFailed();
    }

    @Override
    public void onAdLoaded() {
        this.provider.callback.onAdLoaded();
    }

    @Override
    public void onAdClosed() {
        this.provider.callback.onAdClosed();
    }
}
