/*
 * Signals onAdLoaded on the provider's callback when Appnext finishes loading the interstitial,
 * ignoring the placement id and creative type it receives.
 */
package com.telrilix.mod.addon.ads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

class AppnextLoadedListener implements OnAdLoaded {
    final AppnextProvider provider;

    AppnextLoadedListener(AppnextProvider provider) {
        this.provider = provider;


    }


    @Override
    public void adLoaded(String placementId, AppnextAdCreativeType appnextAdCreativeType) {
        this.provider.callback.onAdLoaded();
    }
}
