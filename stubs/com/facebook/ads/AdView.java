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
import android.view.View;

public class AdView extends View implements Ad {

    private final String placementId;
    private AdListener adListener;

    /**
     * adSize is ignored in this stub, while the Audience Network AdView takes the banner's height
     * from it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean filled = !TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, AdError.NO_FILL);
            }
        });
    }
}
