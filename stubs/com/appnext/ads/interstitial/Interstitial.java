/*
 * Stand-in for the Appnext SDK: ad services are not rebuilt here. It holds only the members that
 * this app calls. An empty placement id gets no ad; any other id gets one. Results are posted to
 * the main Looper, never reported inside the call.
 */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public final class Interstitial {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnAdClosed onAdClosed;
    private boolean loaded;

    /**
     * The context is ignored in this stub, while the Appnext SDK uses it to load and show the ad.
     */
    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void loadAd() {
        final boolean filled = !TextUtils.isEmpty(placementId);
        mainHandler.post(() -> {
            loaded = filled;
            if (filled) {
                onAdLoaded.adLoaded(placementId, AppnextAdCreativeType.STATIC);
            } else {
                onAdError.adError(AppnextError.NO_ADS);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Shown and closed at once, as if the user closed it straight away.
     */
    public void showAd() {
        if (loaded) {
            loaded = false;
            mainHandler.post(() -> onAdClosed.onAdClosed());
        }
    }
}
