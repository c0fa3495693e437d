/*
 * Stand-in for the Google Mobile Ads SDK: ad services are not rebuilt here. It holds only the
 * members that this app calls. An empty unit id gets no ad; any other id gets one. Results are
 * posted to the main Looper, never reported inside the call.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // An unset id only fails with no fill here; the real InterstitialAd throws
        // IllegalStateException when loadAd comes before setAdUnitId.
        final boolean filled = !TextUtils.isEmpty(adUnitId);
        mainHandler.post(() -> {
            loaded = filled;
            if (filled) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shown and closed at once, as if the user closed it straight away.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            mainHandler.post(() -> adListener.onAdClosed());
        }
    }
}
