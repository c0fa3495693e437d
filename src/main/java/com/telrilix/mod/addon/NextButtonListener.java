/*
 * Click handler for NextActivity's button. It shows an interstitial from the current provider when
 * ads are active and no navigation is under way; otherwise, or if showing throws, it goes to the
 * install screen.
 */
package com.telrilix.mod.addon;

import android.view.View;

class NextButtonListener implements View.OnClickListener {

    final NextActivity activity;

    NextButtonListener(NextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.navigating && SplashActivity.config != null && SplashActivity.config.isActiveAds()) {
            try {
                activity.showAd(activity.providerNetworks[activity.providerIndex]);
            } catch (Exception e) {
                activity.goToInstall();
            }
        } else {
            activity.goToInstall();
        }
    }
}
