/*
 * Forwards an AdMob banner load failure to the owning provider's shared callback.
 */
package com.telrilix.mod.addon.ads;

/**
 * The type Ad mob banner listener.
 */
class AdMobBannerListener extends com.google.android.gms.ads.AdListener {

    /**
     * The Provider.
     */
    final AdMobProvider provider;

    /**
     * Instantiates a new Ad mob banner listener.
     *
     * @param provider the provider
     */
    AdMobBannerListener(AdMobProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // The callback starts null in AdProvider, so it must be assigned before a failure arrives,
        // or this line throws NullPointerException.
        this.provider.callback.onBannerFailed();
    }
}
