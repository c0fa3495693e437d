/*
 * Relays the Appnext interstitial close event to the provider's callback as onAdClosed, and is
 * registered by AppnextProvider.load.
 */
package com.telrilix.mod.addon.ads;

import com.appnext.core.callbacks.OnAdClosed;

class AppnextClosedListener implements OnAdClosed {
    final AppnextProvider provider;

    AppnextClosedListener(AppnextProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdClosed() {
        this.provider.callback.onAdClosed();
    }
}
