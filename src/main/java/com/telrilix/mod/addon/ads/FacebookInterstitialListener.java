/*
 * Maps Facebook interstitial events to the provider's callback: a load becomes onAdLoaded, an
 * error becomes onInterstitialFailed and a dismissal becomes onAdClosed. Display, click and
 * impression events are ignored.
 */
package com.telrilix.mod.addon.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookInterstitialListener implements InterstitialAdListener {
    final FacebookProvider provider;

    FacebookInterstitialListener(FacebookProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.provider.callback.onAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // Unlike the other handlers, any exception from the callback here, including one from a
        // null callback, is printed and swallowed rather than propagated.
        try {
            this.provider.callback.onInterstitialFailed();

        } catch( Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {


    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        this.provider.callback.onAdClosed();


    }
}
