/*
 * Forwards an Appnext banner error to the owning provider's callback after the base handler runs,
 * so the callback must be assigned beforehand.
 */
package com.telrilix.mod.addon.ads;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextError;

class AppnextBannerListener extends BannerListener {
    final AppnextProvider provider;


    AppnextBannerListener(AppnextProvider provider) {
        this.provider = provider;


    }

    @Override
    public void onError(AppnextError appnextError) {
        super.onError(appnextError);
        this.provider.callback.onBannerFailed();

    }
}
