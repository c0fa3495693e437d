/*
 * Watches a StartApp banner and reports only a failed ad receipt, as onBannerFailed, to the
 * provider's callback. Receipts and clicks are ignored.
 */
package com.telrilix.mod.addon.ads;

import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

class StartAppBannerListener implements BannerListener {

    final StartAppProvider provider;

    StartAppBannerListener(StartAppProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {
        this.provider.callback.onBannerFailed();
    }

    @Override
    public void onClick(View view) {

    }
}
