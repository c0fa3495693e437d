/*
 * Stand-in for the StartApp SDK: ad services are not rebuilt here. It holds only the members that
 * this app calls. Ads go by the id last given to StartAppSDK.init: an empty one gets no ad, any
 * other gets one. Results are posted to the main Looper, never reported inside the call.
 */
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdDisplayListener {

    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
