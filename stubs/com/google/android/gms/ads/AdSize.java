/*
 * Stand-in for the Google Mobile Ads SDK: ad services are not rebuilt here. It holds only the
 * members that this app calls. An empty unit id gets no ad; any other id gets one. Results are
 * posted to the main Looper, never reported inside the call.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * No dimensions, unlike the real constant.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
