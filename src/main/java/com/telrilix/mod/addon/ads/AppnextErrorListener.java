/*
 * Reports any Appnext interstitial error as onInterstitialFailed on the provider's callback, and
 * the error text is discarded.
 */
package com.telrilix.mod.addon.ads;

import com.appnext.core.callbacks.OnAdError;

class AppnextErrorListener implements OnAdError {
    final AppnextProvider provider;

    AppnextErrorListener(AppnextProvider provider) {
        this.provider = provider;
    }

    @Override
    public void adError(String error) {
        this.provider.callback.onInterstitialFailed();
    }
}
