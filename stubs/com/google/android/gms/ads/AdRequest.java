/*
 * Stand-in for the Google Mobile Ads SDK: ad services are not rebuilt here. It holds only the
 * members that this app calls. An empty unit id gets no ad; any other id gets one. Results are
 * posted to the main Looper, never reported inside the call.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Ignored; the real SDK gives this device test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
