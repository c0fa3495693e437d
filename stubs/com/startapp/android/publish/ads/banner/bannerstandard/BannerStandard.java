/*
 * Stand-in for the StartApp SDK: ad services are not rebuilt here. It holds only the members that
 * this app calls. Ads go by the id last given to StartAppSDK.init: an empty one gets no ad, any
 * other gets one. Results are posted to the main Looper, never reported inside the call.
 */
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Loads when it is attached to a window.
 */
public class BannerStandard extends View {

    private BannerListener bannerListener;

    public BannerStandard(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final boolean filled = !TextUtils.isEmpty(StartAppSDK.getAppId());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                bannerListener.onReceiveAd(this);
            } else {
                bannerListener.onFailedToReceiveAd(this);
            }
        });
    }
}
