/*
 * Stand-in for the Appnext SDK: ad services are not rebuilt here. It holds only the members that
 * this app calls. An empty placement id gets no ad; any other id gets one. Results are posted to
 * the main Looper, never reported inside the call.
 */
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.appnext.core.AppnextError;

/**
 * Loads when it is attached to a window; only a failure is reported.
 */
public class BaseBannerView extends View {

    private String placementId;
    private BannerListener bannerListener;

    public BaseBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Ignored in this stub, whereas the Appnext SDK sizes the banner by it.
     */
    public void setBannerSize(BannerSize bannerSize) {
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (TextUtils.isEmpty(placementId)) {
            new Handler(Looper.getMainLooper()).post(() -> bannerListener.onError(AppnextError.NO_FILL));
        }
    }
}
