/*
 * Receives ad outcomes from every AdProvider's listeners: a successful load, a banner or
 * interstitial failure, and the dismissal of a shown ad.
 */
package com.telrilix.mod.addon.model;

public interface BlogDownloadCallback {

    /**
     * On ad loaded.
     */
    void onAdLoaded();

    /**
     * On banner failed.
     */
    void onBannerFailed();

    /**
     * On interstitial failed.
     */
    void onInterstitialFailed();

    /**
     * On ad closed.
     */
    void onAdClosed();
}
