/*
 * Stand-in for the StartApp SDK: ad services are not rebuilt here. It holds only the members that
 * this app calls. Ads go by the id last given to StartAppSDK.init: an empty one gets no ad, any
 * other gets one. Results are posted to the main Looper, never reported inside the call.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    /**
     * Does nothing here; the real call turns off the splash ad.
     */
    public static void disableSplash() {
    }

    /**
     * Does nothing here; the real call may show an ad on leaving.
     */
    public static void onBackPressed(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        final boolean filled = !TextUtils.isEmpty(StartAppSDK.getAppId());
        mainHandler.post(() -> {
            ready = filled;
            if (filled) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Displayed and hidden at once, as if the user closed it straight away.
     */
    public void showAd(AdDisplayListener listener) {
        if (ready) {
            ready = false;
            mainHandler.post(() -> {
                listener.adDisplayed(this);
                listener.adHidden(this);
            });
        }
    }
}
