/*
 * Stand-in for the StartApp SDK: ad services are not rebuilt here. It holds only the members that
 * this app calls. Ads go by the id last given to StartAppSDK.init: an empty one gets no ad, any
 * other gets one. Results are posted to the main Looper, never reported inside the call.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    private static String appId;

    private StartAppSDK() {
    }

    /**
     * Keeps only the id; the real SDK also honours returnAds.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    /**
     * The id that the ads of this stand-in go by.
     */
    public static String getAppId() {
        return appId;
    }
}
