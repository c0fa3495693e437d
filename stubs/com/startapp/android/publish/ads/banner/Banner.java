/*
 * Stand-in for the StartApp SDK: ad services are not rebuilt here. It holds only the members that
 * this app calls. Ads go by the id last given to StartAppSDK.init: an empty one gets no ad, any
 * other gets one. Results are posted to the main Looper, never reported inside the call.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;

import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;

public class Banner extends BannerStandard {

    public Banner(Context context) {
        super(context);
    }
}
