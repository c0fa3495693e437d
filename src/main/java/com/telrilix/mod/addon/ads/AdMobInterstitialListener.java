package com.telrilix.mod.addon.ads;

class AdMobInterstitialListener extends com.google.android.gms.ads.AdListener {
    final AdMobProvider provider;


    AdMobInterstitialListener(AdMobProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        this.provider.callback.onInterstitialFailed();
    }

    @Override
    public void d() {
        this.provider.callback.onAdLoaded();
    }

    @Override
    public void a() {
        this.provider.callback.onAdClosed();
    }
}
