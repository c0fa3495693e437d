/*
 * Stand-in for the Facebook Audience Network SDK: ad services are not rebuilt here. It holds only
 * the members that this app calls. An empty placement id gets no ad; any other id gets one.
 * Results are posted to the main Looper, never reported inside the call.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class InterstitialAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    /**
     * This stub ignores the context, which the Audience Network SDK uses to show the ad.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean filled = !TextUtils.isEmpty(placementId);
        mainHandler.post(() -> {
            loaded = filled;
            if (filled) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Displayed and dismissed at once, as if the user closed it straight away.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            mainHandler.post(() -> {
                adListener.onInterstitialDisplayed(this);
                adListener.onInterstitialDismissed(this);
            });
        }
    }
}
