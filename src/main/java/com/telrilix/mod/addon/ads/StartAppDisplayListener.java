/*
 * Passed to each StartApp show call, it calls onAdClosed on the provider's callback when the shown
 * ad is hidden. Display, click and not-displayed events are ignored, so a failed show produces no
 * callback.
 */
package com.telrilix.mod.addon.ads;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class StartAppDisplayListener implements AdDisplayListener {

    final StartAppProvider provider;

    StartAppDisplayListener(StartAppProvider provider) {
        this.provider = provider;
    }

    @Override
    public void adHidden(Ad ad) {
        this.provider.callback.onAdClosed();
    }

    @Override
    public void adDisplayed(Ad ad) {

    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {

    }
}
