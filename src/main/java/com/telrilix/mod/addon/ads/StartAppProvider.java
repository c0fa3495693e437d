/*
 * Wraps StartApp behind AdProvider. load initializes the SDK with the given id and loads an ad
 * that reports through StartAppAdListener, and show displays it with a new display listener when
 * it is ready.
 */
package com.telrilix.mod.addon.ads;

import android.app.Activity;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * The type Start app provider.
 */
public class StartAppProvider extends AdProvider {

    private StartAppAd startAppAd;

    @Override
    public void load(Activity activityContext, String interId) {

        StartAppSDK.init(activityContext, interId, true);

        startAppAd = new StartAppAd(activityContext);
        startAppAd.loadAd(new StartAppAdListener(this));
    }

    public View createBannerView(Activity activityContext, String bannerId) {
        // The SDK is initialized here too, with the banner id, so a banner can be created without
        // load being called first.
        StartAppSDK.init(activityContext, bannerId, true);

        BannerStandard banner = new Banner(activityContext);
        banner.setBannerListener(new StartAppBannerListener(this));

        return banner;
    }

    @Override
    public void show() {

        // load must run first, since startAppAd is only assigned there.
        if (startAppAd.isReady()) {
            startAppAd.showAd(new StartAppDisplayListener(this));
        }
    }


}
