/*
 * Click handler for the map button. It records "MAPA" as MainActivity's chosen option, then shows
 * an interstitial from the current provider when ads are active and no navigation is under way;
 * otherwise, or if showing throws, it opens the next screen.
 */
package com.telrilix.mod.addon;

import android.view.View;

class MapButtonListener implements View.OnClickListener {

    final MainActivity activity;

    MapButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.option = "MAPA";

        if (!activity.navigating && SplashActivity.config != null && SplashActivity.config.isActiveAds()) {
            try {
                activity.showAd(activity.providerNetworks[activity.providerIndex]);
            } catch (Exception e) {
                activity.openNextScreen();
            }
        } else {
            activity.openNextScreen();
        }
    }
}
